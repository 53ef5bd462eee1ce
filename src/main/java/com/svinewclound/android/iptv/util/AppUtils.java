/*
 * Classifies the device by its screen size bucket, masking out the other screenLayout bits before
 * the comparison.
 */
package com.svinewclound.android.iptv.util;

import android.content.Context;
import android.content.res.Configuration;

public class AppUtils {

    /** True when the screen layout size is LARGE or bigger. */
    public static boolean isTablet4(Context context) {
        // The LARGE and XLARGE sizes return true, while SMALL and NORMAL return false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
