/*
 * Robolectric tests of first start, guest entry, sign-in by Google account, Facebook account and
 * e-mail, registration, sign-out and renaming in settings. Accounts are planted in the shadow
 * AccountManager with a "name" user-data field. The Google chooser's answer is handed back through
 * the shadow activity. The test server, reached through server and callServer, is stopped to play
 * an outage and is fed users directly to play another device. The signed-in user is read back from
 * shared preferences: user_key holds the e-mail, user_name_ and user_last_name_ keys followed by
 * the e-mail hold the names, and the greeting shows "Hi" and the first name.
 */
package com.vellanex.algebraandvectoralgebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestSupport {

	private void addAccount(String email, String type, String name) {
		AccountManager accounts = AccountManager.get(app);
		// The account type decides which button finds the account: "com.google" for Google and
		// "com.facebook.auth.login" for Facebook.
		Account account = new Account(email, type);
		shadowOf(accounts).addAccount(account);
		// The full name is stored as user data. Its first word becomes the greeting and the rest
		// becomes the last name, so "Grace Hopper" gives "Hi Grace" and "Hopper".
		accounts.setUserData(account, "name", name);
	}

	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	private static String greeting(Activity screen) {
		return ((TextView) screen.findViewById(R.id.user_text)).getText().toString();
	}

	@Test
	public void firstStartShowsTheWelcomeUntilDontShowAgainIsTicked() {
		HowToUseVideoActivity intro = launch(HowToUseVideoActivity.class);
		// The intro clip is ended by hand. On a first start it leads to the welcome screen.
		shadowOf((VideoView) intro.findViewById(R.id.howtouse_videoviewid)).getOnCompletionListener().onCompletion(null);
		WelcomeActivity welcome = next(WelcomeActivity.class);
		click(welcome, R.id.dont_show_again);
		// Once DontShowAgainHTU is set, the next intro goes straight to the subject chooser.
		assertTrue(prefs().getBoolean("DontShowAgainHTU", false));

		intro = launch(HowToUseVideoActivity.class);
		shadowOf((VideoView) intro.findViewById(R.id.howtouse_videoviewid)).getOnCompletionListener().onCompletion(null);
		next(GoSalesTrainActivity.class);
	}

	@Test
	public void guestGoesOnToTheSubjects() {
		WelcomeActivity welcome = launch(WelcomeActivity.class);
		click(welcome, R.id.continue_as_guest);
		next(GoSalesTrainActivity.class);
		assertTrue(prefs().getBoolean("GuestLogin", false));
	}

	@Test
	public void welcomeSignInOpensTheSignInScreen() {
		WelcomeActivity welcome = launch(WelcomeActivity.class);
		click(welcome, R.id.sign_in);
		next(CreateAccountAndSignInActivity.class);
	}

	/** The Google button tapped and the account picked in the platform's chooser. */
	private void chooseGoogleAccount(Activity signIn, String email) {
		click(signIn, R.id.googlelogin);
		// The platform account chooser appears both in the application's queue and in the
		// activity's for-result queue. The test answers the latter with RESULT_OK and the name and
		// type extras, as the chooser would.
		assertEquals("android.accounts.ChooseTypeAndAccountActivity", screenOf(shadowOf(app).getNextStartedActivity()));
		ShadowActivity.IntentForResult picker = shadowOf(signIn).getNextStartedActivityForResult();
		shadowOf(signIn).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email).putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google"));
	}

	@Test
	public void googleSignsInTheAccountChosenRegisteringOnFirstUseOnly() throws Exception {
		// There are two Google accounts, and only the one picked is signed in. Its mixed-case
		// e-mail is kept as typed in user_key and in the name keys.
		addAccount("someone@example.org", "com.google", "Someone Else");
		addAccount("Grace@Example.org", "com.google", "Grace Hopper");
		CreateAccountAndSignInActivity signIn = launch(CreateAccountAndSignInActivity.class);
		// Opening the sign-in screen starts nothing by itself.
		assertNull(shadowOf(app).getNextStartedActivity());
		chooseGoogleAccount(signIn, "Grace@Example.org");
		GoSalesTrainActivity chooser = next(GoSalesTrainActivity.class);
		assertEquals("Hi Grace", greeting(chooser));
		assertEquals("Hopper", prefs().getString("user_last_name_Grace@Example.org", ""));
		// The first sign-in logs under the googlereg tag, because it registers the user. The log
		// is cleared before the second sign-in, and an empty tag then shows that the user was not
		// registered again.
		assertFalse(ShadowLog.getLogsForTag("Getting from googlereg server").isEmpty());

		// sign out from the profile pop-up, then sign in again through the account chooser
		click(chooser, R.id.bigImageCirclell_module);
		ShadowDialog.getLatestDialog().findViewById(R.id.signout).performClick();
		assertEquals("", prefs().getString("user_key", ""));
		signIn = next(CreateAccountAndSignInActivity.class);
		assertNull(shadowOf(app).getNextStartedActivity());
		ShadowLog.clear();
		chooseGoogleAccount(signIn, "Grace@Example.org");
		next(GoSalesTrainActivity.class);
		assertEquals("Grace@Example.org", prefs().getString("user_key", ""));
		assertTrue(ShadowLog.getLogsForTag("Getting from googlereg server").isEmpty());
	}

	@Test
	public void facebookAccountSignsInOnADeviceWithAGoogleAccount() {
		// The Facebook button picks the Facebook-typed account even though a Google account is
		// also on the device. A non-empty token is stored.
		addAccount("grace@example.org", "com.google", "Grace Hopper");
		addAccount("linus@example.org", "com.facebook.auth.login", "Linus Torvalds");
		CreateAccountAndSignInActivity signIn = launch(CreateAccountAndSignInActivity.class);
		click(signIn, R.id.facebooklogin);
		GoSalesTrainActivity chooser = next(GoSalesTrainActivity.class);
		assertEquals("Hi Linus", greeting(chooser));
		assertFalse(prefs().getString("token", "").isEmpty());
	}

	@Test
	public void facebookTappedAgainAfterTheServerWasDownSignsIn() throws Exception {
		addAccount("linus@example.org", "com.facebook.auth.login", "Linus Torvalds");
		// The server is stopped before the tap. The reply comes back later, so waitUntil polls for
		// the toast. After the restart, a second tap on the same screen signs in.
		server.stop();
		CreateAccountAndSignInActivity signIn = launch(CreateAccountAndSignInActivity.class);
		click(signIn, R.id.facebooklogin);
		waitUntil("the server error", () -> lastToast() != null);
		assertEquals("Server is not available at the Moment. Please try later.", lastToast());
		server.start();
		click(signIn, R.id.facebooklogin);
		assertEquals("Hi Linus", greeting(next(GoSalesTrainActivity.class)));
	}

	@Test
	public void withNoAccountGoogleOffersTheAccountChooserAndFacebookCancels() {
		CreateAccountAndSignInActivity signIn = launch(CreateAccountAndSignInActivity.class);
		// With no accounts, Google still opens the chooser, but Facebook starts nothing and leaves
		// the screen open.
		click(signIn, R.id.googlelogin);
		assertEquals("android.accounts.ChooseTypeAndAccountActivity", screenOf(shadowOf(app).getNextStartedActivity()));
		click(signIn, R.id.facebooklogin);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(signIn.isFinishing());
	}

	@Test
	public void offlineSignInShowsTheNetworkError() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the tap only toasts network_error.
		shadowOf(cm).setActiveNetworkInfo(null);
		CreateAccountAndSignInActivity signIn = launch(CreateAccountAndSignInActivity.class);
		click(signIn, R.id.facebooklogin);
		assertEquals(app.getString(R.string.network_error), lastToast());
	}

	/** The e-mail sign-in screen filled in and sent. */
	private LoginActivity logIn(String email, String password) {
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.email_field, email);
		type(login, R.id.password_field, password);
		click(login, R.id.login_button);
		return login;
	}

	/** The registration screen filled in and sent, with the password "secret". */
	private static void register(RegistrationActivity registration, String firstName, String lastName, String email) {
		type(registration, R.id.first_name_field, firstName);
		type(registration, R.id.last_name_field, lastName);
		type(registration, R.id.email_field, email);
		type(registration, R.id.password_field, "secret");
		click(registration, R.id.register_button);
	}

	/** E-mail sign-in of a user whom the web service knows, on a device where they did not register. */
	private GoSalesTrainActivity emailSignIn() throws Exception {
		// The user exists only on the server, not in preferences, so the name in the greeting must
		// come from the server during login.
		callServer("POST", "/user/register/email", "", "user_email", "ada@example.org", "first_name", "Ada", "last_name",
				"Lovelace", "photo_link", "", "user_password", "secret");
		logIn("ada@example.org", "secret");
		return next(GoSalesTrainActivity.class);
	}

	@Test
	public void emailSignInGreetsTheUserByTheNameRegisteredElsewhere() throws Exception {
		assertEquals("Hi Ada", greeting(emailSignIn()));
		assertEquals("Lovelace", prefs().getString("user_last_name_ada@example.org", ""));
	}

	@Test
	public void afterEmailSignInHowToUseReturnsToTheSubjects() throws Exception {
		GoSalesTrainActivity chooser = emailSignIn();
		click(chooser, R.id.howtousesetting);
		shadowOf((VideoView) next(HowToUseActivityforSetting.class).findViewById(R.id.howtouse_videoviewid))
				.getOnCompletionListener().onCompletion(null);
		// After the replay ends, the same chooser instance is on top again, not a new one.
		assertSame(chooser, shown());
	}

	@Test
	public void signOutForgetsTheSignInSoTheNextPersonGetsNoneOfItsProgress() throws Exception {
		String token = signedIn("ada@example.org");
		// Progress is recorded for the signed-in token. After sign-out, opening subject 1 reads
		// the key with an empty user, and that key must stay false.
		callServer("POST", "/progress", token, "type", "update", "percent", "5", "progress", "[{\"task_id\":10111,\"Status\":1}]");
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		click(chooser, R.id.bigImageCirclell_module);
		ShadowDialog.getLatestDialog().findViewById(R.id.signout).performClick();
		next(CreateAccountAndSignInActivity.class);
		openSubject(1);
		assertFalse(prefs().getBoolean("InnerCircleVideoDoneOrNot_1_1_1_", false));
	}

	@Test
	public void emailRegistrationSignsInAndAWrongPasswordIsRefused() {
		addAccount("grace@example.org", "com.google", "Grace Hopper");
		CreateAccountAndSignInActivity signIn = launch(CreateAccountAndSignInActivity.class);
		click(signIn, R.id.createAccount);
		// Registering signs the user in. A second login with a wrong password toasts, and retyping
		// the right password on the same screen then signs in.
		register(next(RegistrationActivity.class), "Ada", "Lovelace", "ada@example.org");
		assertEquals("Hi Ada", greeting(next(GoSalesTrainActivity.class)));

		LoginActivity login = logIn("ada@example.org", "wrong");
		waitUntil("the refusal", () -> lastToast() != null);
		assertEquals("Please check your Email Id and Password", lastToast());
		type(login, R.id.password_field, "secret");
		click(login, R.id.login_button);
		next(GoSalesTrainActivity.class);
	}

	/** Names outside ASCII reach the web service as the app's forms write them, and come back unchanged. */
	@Test
	public void aRegisteredNameOutsideAsciiGreetsTheUserOnAnotherDeviceToo() {
		register(launch(RegistrationActivity.class), "Zo\u00eb", "Okonkwo", "zoe@example.org");
		assertEquals("Hi Zo\u00eb", greeting(next(GoSalesTrainActivity.class)));

		// Clearing the preferences plays a fresh device, where only the server knows the name.
		// "Zoë" must come back unchanged.
		prefs().edit().clear().commit();
		logIn("zoe@example.org", "secret");
		assertEquals("Hi Zo\u00eb", greeting(next(GoSalesTrainActivity.class)));
	}

	@Test
	public void emptyFieldToastsAndSendsNothing() {
		RegistrationActivity registration = launch(RegistrationActivity.class);
		// The last name is left empty, so the form only toasts and starts nothing.
		type(registration, R.id.first_name_field, "Ada");
		type(registration, R.id.email_field, "ada@example.org");
		type(registration, R.id.password_field, "secret");
		click(registration, R.id.register_button);
		assertEquals(app.getString(R.string.fill_all_fields), lastToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** The user renamed to Augusta in the settings opened from the screen's profile pop-up. */
	private void renameFrom(Activity screen) {
		click(screen, R.id.bigImageCirclell_module);
		// The user_setting row of the profile pop-up opens the settings. Saving there returns to
		// whichever screen opened the pop-up.
		ShadowDialog.getLatestDialog().findViewById(R.id.user_setting).performClick();
		SettingActivity settings = next(SettingActivity.class);
		type(settings, R.id.first_name_field, "Augusta");
		click(settings, R.id.save_button);
	}

	@Test
	public void settingsRenameTheUserAndReturnToTheScreenBefore() throws Exception {
		signedIn("ada@example.org");
		renameFrom(launch(GoSalesTrainActivity.class));
		assertEquals("Augusta", prefs().getString("user_name_ada@example.org", ""));
		// A first name longer than five letters is cut to five and followed by "...", so "Augusta"
		// becomes "Augus...", while "Grace" and "Linus" are shown whole.
		assertEquals("Hi Augus...", greeting(next(GoSalesTrainActivity.class)));
	}

	@Test
	public void settingsOpenedFromTheTrackerReturnToIt() throws Exception {
		signedIn("ada@example.org");
		click(openSubject(1), R.id.tracking_module);
		renameFrom(next(ModuleTracker.class));
		assertEquals("Augusta", greeting(next(ModuleTracker.class)));
	}

	@Test
	public void guestIsOfferedSignInFromTheProfilePopUp() {
		// For a guest, the sign-out row leads to the sign-in screen and clears the GuestLogin
		// flag.
		prefs().edit().putBoolean("GuestLogin", true).commit();
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		click(chooser, R.id.bigImageCirclell_module);
		Dialog popUp = ShadowDialog.getLatestDialog();
		popUp.findViewById(R.id.signout).performClick();
		next(CreateAccountAndSignInActivity.class);
		assertFalse(prefs().getBoolean("GuestLogin", true));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletSignOutOpensTheEmailSignIn() throws Exception {
		startOnThisDevice();
		signedIn("ada@example.org");
		Module chapters = openSubject(1);
		click(chapters, R.id.bigImageCirclell_module);
		ShadowDialog.getLatestDialog().findViewById(R.id.signout).performClick();
		next(LoginActivity.class);
	}
}
