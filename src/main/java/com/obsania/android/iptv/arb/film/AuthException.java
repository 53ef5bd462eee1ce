/*
 * A checked exception with no state of its own: each constructor passes its message and cause
 * straight to Exception, so callers must catch or declare it.
 */
package com.obsania.android.iptv.arb.film;

public class AuthException extends Exception {
	private static final long serialVersionUID = 1L;
	public AuthException() {
		super();
	}
	public AuthException(String detailMessage) {
		super(detailMessage);
	}
	public AuthException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	public AuthException(Throwable throwable) {
		super(throwable);
	}
}
