/*
 * Checks the number gate that IndexActivity shows at startup, with Robolectric's
 * ConnectivityManager shadow reporting no active network. The shared helper enterNumber fills in
 * and confirms the latest dialog. A wrong number must leave the dialog open and the welcome view
 * absent. The accepted number closes the dialog and, once the main looper runs, leads to the
 * no-network error state.
 */
package com.zenrotor.cls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obsania.android.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Acts on whichever dialog was shown last, so a dialog holding numberInput and confirmButton
     * must be the latest one when this is called; VideoRulesTest reuses it to get past the gate.
     */
    static void enterNumber(String number) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.numberInput)).setText(number);
        dialog.findViewById(R.id.confirmButton).performClick();
    }

    @Test
    public void numberDialogGuardsTheWelcomeScreen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();

        enterNumber("1234");
        assertEquals("wrong password!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A null here means the welcome layout has not been set while the number is wrong.
        assertNull(activity.findViewById(R.id.welcome_image));

        // Spaces around the number are still accepted, so the input is trimmed before it is
        // compared.
        enterNumber(" 6868 ");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The error state is reached through posted main-looper work, so the looper is idled
        // before the views are read.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.load_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_container).getVisibility());
        assertEquals("No Network!", ((TextView) activity.findViewById(R.id.text_load_prompt)).getText().toString());
        assertTrue(activity.findViewById(R.id.reload).isFocused());
    }
}
