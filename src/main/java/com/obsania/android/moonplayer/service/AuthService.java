/*
 * Stores the Handler given to the constructor in mAuthHandler; nothing else is declared.
 */
package com.obsania.android.moonplayer.service;

import android.os.Handler;

public class AuthService {

	private Handler mAuthHandler;
	
	public AuthService(Handler mhandler){
		mAuthHandler = mhandler;
	}

}
