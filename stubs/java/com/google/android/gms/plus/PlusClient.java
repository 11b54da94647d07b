/*
 * Stand-in for the Google+ sign-in client. connect() signs in the Google account (type
 * com.google) that the user chose in the account chooser, as the device's AccountManager holds it,
 * its display name from the account's "name" user data (else the part of the address before "@").
 * Until an account is chosen, as on a fresh install, and after clearDefaultAccount(), connect()
 * fails with the platform's account chooser as the resolution. No Google server is reached.
 */
package com.google.android.gms.plus;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.model.people.Person;

public class PlusClient {
	public static final String ACCOUNT_TYPE = "com.google";
	/** The address of the account chosen in the chooser; null while none is. */
	public static String chosenAccount;

	private final Context context;
	private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
	private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;
	private Account account;

	PlusClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
			GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
		this.context = context;
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	public void connect() {
		for (Account held : AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE)) {
			if (held.name.equals(chosenAccount)) {
				account = held;
				callbacks.onConnected(null);
				return;
			}
		}
		failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
				AccountManager.newChooseAccountIntent(null, null, new String[] { ACCOUNT_TYPE }, null, null, null, null)));
	}

	public void disconnect() {
		account = null;
	}

	public boolean isConnected() {
		return account != null;
	}

	public boolean isConnecting() {
		return false;
	}

	public void clearDefaultAccount() {
		chosenAccount = null;
	}

	public String getAccountName() {
		return account.name;
	}

	public Person getCurrentPerson() {
		if (account == null) {
			return null;
		}
		String name = AccountManager.get(context).getUserData(account, "name");
		final String displayName = name != null ? name : account.name.split("@")[0];
		return new Person() {
			public String getDisplayName() {
				return displayName;
			}

			public Person.Image getImage() {
				return new Person.Image() {
					public String getUrl() {
						return "?sz=50";
					}
				};
			}
		};
	}

	public interface OnAccessRevokedListener {
		void onAccessRevoked(ConnectionResult status);
	}

	public static class Builder {
		private final Context context;
		private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
		private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;

		public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
				GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
			this.context = context;
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public Builder setActions(String... actions) {
			return this;
		}

		public PlusClient build() {
			return new PlusClient(context, callbacks, failedListener);
		}
	}
}
