package com.vellanex.algebraandvectoralgebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.plus.PlusClient;
import com.vellanex.billing.IabHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.WebServiceStandIn;

/**
 * What every test of the app needs: the web service stand-in running, the manifest's permissions
 * granted, the app's process-wide state as at a fresh start, and ways to follow the screens that
 * the app starts.
 */
public abstract class AppTestSupport {
	protected WebServiceStandIn server;
	protected Application app;

	@Before
	public void startHost() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Global.appid = 1;
		Global.applist = new ArrayList<WindowXmlParse.Channel>();
		Global.winobj = null;
		Global.serverlink = new ArrayList<XmlParserNew.ServerLinkBean>();
		Global.senddata = 0;
		Global.resetall = 0;
		Global.userAnswer = "";
		PlusClient.defaultAccountCleared = false;
		server = new WebServiceStandIn(new File("."));
		server.start();
	}

	@After
	public void stopHost() {
		IabHelper.ownedForTest.clear();
		server.stop();
	}

	protected SharedPreferences prefs() {
		return app.getSharedPreferences("m3learning_sharedPreferences", Context.MODE_PRIVATE);
	}

	protected GlobalApplicationClass gas() {
		return (GlobalApplicationClass) app;
	}

	/** Runs the main looper until the condition holds, letting background work go on meanwhile. */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the activity as Android would, and runs it to the resumed state. */
	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected <T extends Activity> T launch(Class<T> type) {
		return launch(type, new Intent(app, type));
	}

	/** The next screen the app started, waited for; its intent must resolve to the given class. */
	protected <T extends Activity> T next(Class<T> type) {
		Intent[] started = new Intent[1];
		waitUntil("a screen to be started", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(type.getName(), screenOf(started[0]));
		return launch(type, started[0]);
	}

	/** The class of the activity that the intent opens, as the manifest resolves it. */
	protected String screenOf(Intent intent) {
		if (intent.getComponent() != null) {
			return intent.getComponent().getClassName();
		}
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity answers " + intent, info);
		return info.activityInfo.name;
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
