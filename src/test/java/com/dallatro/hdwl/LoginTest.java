package com.dallatro.hdwl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.authen.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

import stub.server.StubServer;

/**
 * In remote mode the start form asks for authentication, so the default login screen comes
 * first; a wrong password is refused with an error and a good one leads to the start form. The
 * backend stand-in runs in-process on a free port that the manifest's URL is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private StubServer server;
	private Host host;

	@Before
	public void start() throws Exception {
		File work = Files.createTempDirectory("stub-work").toFile();
		server = new StubServer(new File("src/main/solution").getCanonicalFile(),
				new File("stubs/server/data").getCanonicalFile(), work);
		host = new Host();
		host.setMetaData("com_vellelia_yeslibrary_URL", "http://127.0.0.1:" + server.start(0).getPort() + "/hdwl");
	}

	@After
	public void stop() {
		server.stop();
	}

	private static boolean isLoginScreen(Activity activity) {
		return activity.getClass().getSimpleName().equals("DefaultLoginActivity")
				&& activity.findViewById(R.id.default_login_login_bt) != null;
	}

	private Activity login(Activity loginScreen, String user, String password) {
		((EditText) loginScreen.findViewById(R.id.default_login_user_code_et)).setText(user);
		((EditText) loginScreen.findViewById(R.id.default_login_password_et)).setText(password);
		loginScreen.findViewById(R.id.default_login_login_bt).performClick();
		return loginScreen;
	}

	@Test
	public void loginScreenThenStartForm() throws Exception {
		host.launch();
		Activity loginScreen = host.runUntil(LoginTest::isLoginScreen, Duration.ofSeconds(60));

		login(loginScreen, "admin", "wrong");
		host.runUntil(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(30));
		assertTrue(host.describe(), isLoginScreen(host.top()));
		Dialog error = ShadowDialog.getLatestDialog();
		error.dismiss();
		// The login button ignores a second click within the single-click interval.
		host.runUntilQuiet(Duration.ofSeconds(1), Duration.ofSeconds(10));

		login(loginScreen, "admin", "admin");
		Activity top = host.runUntil(StartTest::showsStartForm, Duration.ofSeconds(60));
		// The start form comes back from the login through onStart and the login result; it is
		// shown once.
		host.runUntilQuiet(Duration.ofSeconds(1), Duration.ofSeconds(20));
		assertEquals(host.describe(), 1, StartTest.count(top.getWindow().getDecorView(), "Welcome"));
	}

	/** Extra login parameters go with the login and come back as the session's parameters. */
	@Test
	public void loginParametersReachTheSession() throws Exception {
		host.launch();
		Activity loginScreen = host.runUntil(LoginTest::isLoginScreen, Duration.ofSeconds(60));
		HashMap<String, Object> paras = new HashMap<>();
		paras.put("Dept", "Sales");
		Login.doOK(DefaultApplication.getAppProxy(RuntimeEnvironment.getApplication()), loginScreen, "admin", "admin", null, paras, null, null);
		host.runUntil(a -> appData().isLogin(), Duration.ofSeconds(30));
		assertEquals("Sales", appData().getSessionParas().get("Dept"));
	}

	private void launchWithToken(String token) throws Exception {
		Bundle extras = new Bundle();
		extras.putString("loginToken", token);
		host.launch(extras);
	}

	private static IAppData appData() {
		return DefaultApplication.getAppProxy(RuntimeEnvironment.getApplication()).getAppData();
	}

	/** Another app hands over a single-login token that the stand-in lists: the start form opens logged in as its user. */
	@Test
	public void singleLoginTokenOpensTheStartForm() throws Exception {
		launchWithToken("clerk-token-7f3a");
		host.runUntil(StartTest::showsStartForm, Duration.ofSeconds(60));
		assertTrue(appData().isLogin());
		assertEquals("clerk", appData().getUserCode());
	}

	@Test
	public void unknownSingleLoginTokenIsRefused() throws Exception {
		launchWithToken("no-such-token");
		host.runUntil(LoginTest::isLoginScreen, Duration.ofSeconds(60));
		assertFalse(appData().isLogin());
	}

	/** An empty token is answered as an unknown one, so the login screen follows. */
	@Test
	public void emptySingleLoginTokenIsRefused() throws Exception {
		launchWithToken("");
		host.runUntil(LoginTest::isLoginScreen, Duration.ofSeconds(60));
		assertFalse(appData().isLogin());
	}

	/** The login screen's language list, fetched on the first touch, shows the languages' captions. */
	@Test
	public void languageListShowsCaptions() throws Exception {
		host.launch();
		Activity loginScreen = host.runUntil(LoginTest::isLoginScreen, Duration.ofSeconds(60));
		Spinner languages = loginScreen.findViewById(R.id.default_login_language_sp);
		long now = SystemClock.uptimeMillis();
		languages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		host.runUntil(a -> languages.getAdapter() != null, Duration.ofSeconds(30));
		// The solution's LangConfig lists them.
		assertEquals(2, languages.getAdapter().getCount());
		assertEquals("English (US)", languages.getAdapter().getItem(0));
		assertEquals("简体中文", languages.getAdapter().getItem(1));
	}
}
