/*
 * Stand-in for the Facebook SDK's error reported by the sign-in dialog.
 */
package com.facebook.android;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
