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
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
	/** The screens the app has open, the one shown last, as the device's back stack holds them. */
	private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	@Before
	public void startHost() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Global.appid = 1;
		// what the intro screen does at every start: read the subjects
		new WindowXmlParse(app).ParseXMLInfoChannal("channel_programming");
		Global.senddata = 0;
		Global.resetall = 0;
		Global.userAnswer = "";
		PlusClient.chosenAccount = null;
		server = new WebServiceStandIn(new File("."));
		server.start();
	}

	@After
	public void stopHost() {
		// the process ends: every screen still open goes through its end, so no timer of it runs on
		while (!screens.isEmpty()) {
			screens.remove(screens.size() - 1).close();
		}
		IabHelper.ownedForTest.clear();
		server.stop();
	}

	/**
	 * Calls the web service as another client would; fields are name, value pairs, form-encoded in
	 * ISO-8859-1 as the app writes them.
	 */
	protected String callServer(String method, String path, String token, String... fields) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(app.getString(R.string.web_service_link_restfullwebservice)
				+ path).openConnection();
		http.setRequestMethod(method);
		http.setRequestProperty("Authorization", Global.applist.get(0).getSubjectlist().get(Global.appid - 1).getSubjectkey());
		http.setRequestProperty("Authentication", token);
		if (method.equals("POST")) {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < fields.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "ISO-8859-1")).append('=')
						.append(URLEncoder.encode(fields[i + 1], "ISO-8859-1"));
			}
			http.setDoOutput(true);
			http.getOutputStream().write(form.toString().getBytes("UTF-8"));
		}
		try (InputStream in = http.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** Waits until the web service's reply to GET path holds the text. */
	protected void waitForServer(String path, String token, String text) {
		waitUntil(text + " from " + path, () -> {
			try {
				return callServer("GET", path, token).contains(text);
			} catch (Exception e) {
				return false;
			}
		});
	}

	/** A user registered by e-mail on the web service and signed in on this device, as the sign-in screens leave it. */
	protected String signedIn(String email) throws Exception {
		callServer("POST", "/user/register/email", "", "user_email", email, "first_name", "Ada", "last_name", "Lovelace",
				"photo_link", "", "user_password", "secret");
		String token = new JSONObject(callServer("POST", "/user/login/email", "", "user_email", email, "user_password",
				"secret")).getString("Authentication Token");
		prefs().edit().putString("user_key", email).putString("token", token).putString("user_name_" + email, "Ada")
				.putBoolean("GuestLogin", false).commit();
		return token;
	}

	/** The app started on this device as far as its intro clip: the splash screen notes the device's size. */
	protected void startOnThisDevice() {
		launch(SplashActivity.class);
		next(HowToUseVideoActivity.class);
	}

	/** The subject list's tile of subject n tapped: its content downloaded, its chapter list open. */
	protected Module openSubject(int n) {
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		click(chooser, n);
		return next(Module.class);
	}

	/** Chapter n of the open subject tapped, as a signed-in user may. */
	protected HalfCircleOuterActivity openChapter(Module chapters, int n) {
		click(chapters, n);
		return next(HalfCircleOuterActivity.class);
	}

	protected SharedPreferences prefs() {
		return app.getSharedPreferences("m3learning_sharedPreferences", Context.MODE_PRIVATE);
	}

	protected GlobalApplicationClass gas() {
		return (GlobalApplicationClass) app;
	}

	/**
	 * Runs the main looper until the condition holds, letting background work go on meanwhile;
	 * the looper's clock moves on with the time waited.
	 */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

	/**
	 * Starts the activity as Android would: the screen shown pauses, the new one runs to the resumed
	 * state and its window gets the focus, then the one below stops, and ends if it has finished.
	 */
	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<? extends Activity> below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
		if (below != null) {
			below.pause();
		}
		ActivityController<T> screen = Robolectric.buildActivity(type, intent);
		screens.add(screen);
		screen.setup().windowFocusChanged(true);
		if (below != null) {
			below.windowFocusChanged(false).stop();
		}
		for (ActivityController<? extends Activity> stopped : new ArrayList<>(screens.subList(0, screens.size() - 1))) {
			if (stopped.get().isFinishing()) {
				screens.remove(stopped);
				stopped.destroy();
			}
		}
		return screen.get();
	}

	/** The test opens the activity itself, over the screen shown. */
	protected <T extends Activity> T launch(Class<T> type) {
		shown();
		return start(type, new Intent(app, type));
	}

	/**
	 * The screen shown once those that have finished end: each pauses, the one below comes back
	 * through onRestart and onResume, then the finished one stops and is destroyed.
	 */
	protected static Activity shown() {
		shadowOf(Looper.getMainLooper()).idle();
		while (!screens.isEmpty() && screens.get(screens.size() - 1).get().isFinishing()) {
			ActivityController<? extends Activity> finished = screens.remove(screens.size() - 1).pause();
			if (!screens.isEmpty()) {
				screens.get(screens.size() - 1).restart().resume().windowFocusChanged(true);
			}
			finished.stop().destroy();
		}
		return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
	}

	/** The next screen the app started, waited for; its intent must resolve to the given class. */
	protected <T extends Activity> T next(Class<T> type) {
		Intent[] started = new Intent[1];
		waitUntil("a screen to be started", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(type.getName(), screenOf(started[0]));
		return start(type, started[0]);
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
