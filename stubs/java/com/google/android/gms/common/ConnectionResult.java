/*
 * Stand-in for Google Play services' connection result. A failed sign-in carries the
 * platform's account chooser as its resolution; the account picked there is the one to sign in.
 */
package com.google.android.gms.common;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.plus.PlusClient;

import java.lang.reflect.Method;

public class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SIGN_IN_REQUIRED = 4;

	private final int errorCode;
	private final Intent resolution;

	public ConnectionResult(int errorCode, Intent resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	public boolean isSuccess() {
		return errorCode == SUCCESS;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/** Opens the resolution; the account the user picks there becomes the one to sign in. */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (resolution == null) {
			throw new IntentSender.SendIntentException("No resolution for error " + errorCode);
		}
		Chooser chooser = new Chooser();
		activity.getFragmentManager().beginTransaction().add(chooser, "chooser").commitNow();
		chooser.startActivityForResult(resolution, requestCode);
	}

	/** Keeps the account the user picks, as Play services' own screen does, and hands the result to the activity. */
	public static class Chooser extends Fragment {
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			Activity activity = getActivity();
			if (resultCode == Activity.RESULT_OK && data != null) {
				PlusClient.chosenAccount = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
			}
			getFragmentManager().beginTransaction().remove(this).commit();
			try {
				Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
				result.setAccessible(true);
				result.invoke(activity, requestCode, resultCode, data);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Override
	public String toString() {
		return "ConnectionResult{errorCode=" + errorCode + "}";
	}
}
