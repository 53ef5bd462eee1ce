/*
 * Holds the package name that the channel switches match against.
 */
package com.obsania.android.channel;

public class ChannelConfig {
	public static final String APPID_Xingkong = "com.zenrotor.cls";
}
