package com.vellanex.algebraandvectoralgebra;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.plus.PlusClient;

/**
 * Connectivity check and Google sign-out shared by the screens.
 */
public class NetworkStatus {

	/**
	 * Describes the active network and stores the text in the application object, where the
	 * callers read it back. Offline gives exactly "Not connected to Internet".
	 */
	public String getConnectivityStatusString(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = cm.getActiveNetworkInfo();
		String status = "Not connected to Internet";
		if (active != null && active.isConnected()) {
			status = active.getType() == ConnectivityManager.TYPE_WIFI ? "Wifi enabled" : "Mobile data enabled";
		}
		((GlobalApplicationClass) context.getApplicationContext()).setNetworkStatus(status);
		return status;
	}

	/** Clears and disconnects the Google client kept by the application, if there is one. */
	public void signout(Context context) {
		PlusClient plusClient = ((GlobalApplicationClass) context.getApplicationContext()).getmPlusClient1();
		if (plusClient == null) {
			return;
		}
		if (plusClient.isConnected()) {
			plusClient.clearDefaultAccount();
		}
		plusClient.disconnect();
	}
}
