/*
 * Gates System.out output on Configs.debug, which is read on each call.
 */
package com.svinewclound.android.iptv.util;

import com.obsania.android.iptv.arb.film.Configs;

public class SecurityModule {

    /** Debug print, only when Configs.debug is on. */
    public static void Sysout(String msg) {
        if (Configs.debug) {
            System.out.println(msg);
        }
    }
}
