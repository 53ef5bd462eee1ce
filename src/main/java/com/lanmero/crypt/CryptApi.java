/*
 * Loads native library cryptjni at class load and exposes one native String method.
 */
package com.lanmero.crypt;

public class CryptApi {
    static {
    	System.loadLibrary("cryptjni");
    }
    
    public native String ev_decrypt(String input_string);
}
