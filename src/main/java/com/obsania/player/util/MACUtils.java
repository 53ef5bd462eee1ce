/*
 * Finds a device MAC by asking java.net.NetworkInterface for eth0 and then wlan0. It returns the
 * first non-empty hardware address as lowercase, colon-separated hex.
 */
package com.obsania.player.util;

import java.net.NetworkInterface;
import java.net.SocketException;

public class MACUtils {

    /** MAC of eth0, else wlan0, as "aa:bb:cc:dd:ee:ff"; "" when none is found. */
    public static String getMac() {
        String[] names = {"eth0", "wlan0"};
        for (String name : names) {
            try {
                NetworkInterface ni = NetworkInterface.getByName(name);
                if (ni == null) {
                    continue;
                }
                byte[] addr = ni.getHardwareAddress();
                if (addr == null || addr.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < addr.length; i++) {
                    if (i > 0) {
                        sb.append(':');
                    }
                    // %x formats a negative byte as unsigned, so (byte) 0xAB gives "ab" and not
                    // "-55".
                    sb.append(String.format("%02x", addr[i]));
                }
                return sb.toString();
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
