/*
 * Keeps process-wide static state: Screen_Info with static accessors, and a shared Second_Info
 * string map that every caller sees without an instance.
 */
package com.obsania.android.model;

import java.util.HashMap;
import java.util.Map;

public class Main_model {
	
	public static String Screen_Info;
	/**
	 * Created once with the class and never replaced here, so all callers share one map.
	 */
	public static Map<String , String> Second_Info = new HashMap<String , String>();
	
	public  static String getScreen_Info() {
		return Screen_Info;
	}
	public static void setScreen_Info(String screen_Info) {
		Screen_Info = screen_Info;
	}
	
}
