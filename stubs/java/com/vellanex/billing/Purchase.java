/*
 * Stand-in for the billing helper's record of one purchase.
 */
package com.vellanex.billing;

public class Purchase {
	private final String sku;
	private final String developerPayload;

	Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
