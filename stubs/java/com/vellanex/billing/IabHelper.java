/*
 * Stand-in for the Play in-app billing helper. No store is reached: setup succeeds, the
 * inventory owns nothing, and a purchase fails unpaid. Only a test, through ownedForTest, can make
 * an item owned. Every listener runs on the UI thread.
 */
package com.vellanex.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	/** For tests only: the skus that the store reports as owned and sells. */
	public static final Set<String> ownedForTest = new HashSet<String>();
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	/**
	 * Ignores the key, which Play's billing helper keeps to verify purchase signatures.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory();
		for (String sku : ownedForTest) {
			inventory.addPurchase(new Purchase(sku, ""));
		}
		post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
						inventory);
			}
		});
	}

	/**
	 * Posts the result with no purchase screen, whereas the real helper opens Play's purchase
	 * screen and reports through handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, final String extraData) {
		post(new Runnable() {
			public void run() {
				if (ownedForTest.contains(sku)) {
					listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
							new Purchase(sku, extraData));
				} else {
					listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED,
							"Purchase not completed: no payment was made"), null);
				}
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		ownedForTest.remove(purchase.getSku());
		post(new Runnable() {
			public void run() {
				listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku "
						+ purchase.getSku()));
			}
		});
	}

	private void post(Runnable r) {
		uiHandler.post(r);
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
