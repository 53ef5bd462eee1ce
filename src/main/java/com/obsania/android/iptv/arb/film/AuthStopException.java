/*
 * A distinct AuthException subtype that callers can catch separately; each constructor passes its
 * arguments unchanged to the matching AuthException constructor.
 */
package com.obsania.android.iptv.arb.film;

public class AuthStopException extends AuthException {
	private static final long serialVersionUID = 1L;
	public AuthStopException(){
		super();
	}
	public AuthStopException(String detailMessage) {
		super(detailMessage);
	}
	public AuthStopException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	public AuthStopException(Throwable throwable) {
		super(throwable);
	}
}
