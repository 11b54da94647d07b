/*
 * Stand-in for the Facebook request runner. Only "me" is known: it answers the signed-in
 * account's profile, its name from the account's "name" user data (else the part of the address
 * before "@") and its e-mail from the account name, with no picture.
 */
package com.facebook.android;

import android.accounts.AccountManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

public class AsyncFacebookRunner {
	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(String graphPath, RequestListener listener) {
		if (!"me".equals(graphPath) || !facebook.isSessionValid()) {
			listener.onFacebookError(new FacebookError("Unknown path or no session: " + graphPath), null);
			return;
		}
		try {
			String email = facebook.account.name;
			String name = AccountManager.get(facebook.context).getUserData(facebook.account, "name");
			if (name == null) {
				name = email.split("@")[0];
			}
			JSONObject profile = new JSONObject().put("name", name).put("email", email).put("link", "");
			listener.onComplete(profile.toString(), null);
		} catch (Exception e) {
			listener.onFacebookError(new FacebookError(e.getMessage()), null);
		}
	}

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}
}
