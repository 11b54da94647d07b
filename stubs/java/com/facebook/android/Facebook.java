/*
 * Stand-in for the Facebook sign-in: it signs in the Facebook account that the device's
 * AccountManager holds (type com.facebook.auth.login) and reports cancel when there is none.
 * No Facebook server is reached.
 */
package com.facebook.android;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {
	public static final String ACCOUNT_TYPE = "com.facebook.auth.login";
	private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;

	private String accessToken;
	private long accessExpires;
	Account account;
	Context context;

	/**
	 * Ignores the app id, which the SDK keeps and rejects when null.
	 */
	public Facebook(String appId) {
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		context = activity.getApplicationContext();
		Account[] accounts = AccountManager.get(activity).getAccountsByType(ACCOUNT_TYPE);
		if (accounts.length == 0) {
			listener.onCancel();
			return;
		}
		account = accounts[0];
		accessToken = "session:" + account.name;
		accessExpires = System.currentTimeMillis() + SESSION_MILLIS;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putLong("expires_in", SESSION_MILLIS / 1000);
		listener.onComplete(values);
	}

	/**
	 * Empty here because authorize answers at once; the SDK finishes its sign-in from this
	 * activity result.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public boolean isSessionValid() {
		return account != null && accessToken != null && System.currentTimeMillis() < accessExpires;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
