/*
 * Loads the open chapter's tutorial page into a full-screen WebView and marks the tutorial item
 * done as soon as the screen is created; back returns to the chapter screen.
 */
package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the chapter's tutorial page from the web service; opening it marks the item done.
 */
public class TutorialActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalApplicationClass gas = (GlobalApplicationClass) getApplicationContext();
		String userKey = getSharedPreferences("m3learning_sharedPreferences", MODE_PRIVATE).getString("user_key", "");
		WebView page = new WebView(this);
		// With a WebViewClient set, links followed in the page load in this view rather than in an
		// outside browser.
		page.setWebViewClient(new WebViewClient());
		setContentView(page);
		// The URL is the first server link's tutorial path, then the chapter's first tutorial
		// name, then _1.html; getTagIdModule() is the 0-based chapter index.
		page.loadUrl(Global.serverlink.get(0).getTutorialpath() + Global.winobj.appobj.get(0).getChepterlist()
				.get(gas.getTagIdModule()).getTutoriallist().get(0).getTutorialhtmlview() + "_1.html");
		getSharedPreferences("m3learning_sharedPreferences", MODE_PRIVATE).edit()
				.putBoolean(CustomGridAdapter.itemKey("Tutorial", gas, userKey), true).commit();
		Global.senddata = 1;
	}

	@Override
	public void onBackPressed() {
		CustomGridAdapter.openChapter(this);
	}
}
