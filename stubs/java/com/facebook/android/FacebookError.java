/*
 * Stand-in for the Facebook SDK's error reported by a request.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
