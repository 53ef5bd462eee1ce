// Stand-in for the Vitamio native video library: a plain class with no native part. Nothing is
// initialized here; isInitialized only answers true.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    public static boolean isInitialized(Context context) {
        return true;
    }
}
