package com.dallatro.hdwl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.coreservice.RemoteApp;
import com.vellelia.yeslibrary.proxy.SessionRightsProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.common.util.SharedPreferencesUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import stub.server.StubServer;

/**
 * The app's screens around the start: the guide pages on the first run; a server that has
 * ended the session sends the user back to the login screen, and password errors up to the mobile
 * definition's limit lock the login; an app that comes back to the front while the server's
 * metadata has changed asks to be restarted. The backend stand-in serves a copy of the shipped solution.
 */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
	private File served;
	private StubServer server;

	/**
	 * BaseDialog keeps a static list of the dialog types showing, and shows nothing while an
	 * ERROR dialog is listed; under Robolectric it outlives the activities of a test that left one
	 * open. Each test starts as a new process would, with none showing.
	 */
	@Before
	public void noDialogShowing() throws Exception {
		Field tag = BaseDialog.class.getDeclaredField("tag");
		tag.setAccessible(true);
		((List<?>) tag.get(null)).clear();
	}

	@After
	public void stop() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			dialog.dismiss();
		}
		if (server != null) {
			server.stop();
		}
	}

	/** Starts the stand-in on the port (0: a free one) with a new work folder; returns the app's URL. */
	private String startServer(int port) throws Exception {
		server = new StubServer(new File(served, "solution"), new File(served, "data"), Files.createTempDirectory("stub-work").toFile());
		return "http://127.0.0.1:" + server.start(port).getPort() + "/hdwl";
	}

	private static boolean isLoginScreen(Activity activity) {
		return activity.findViewById(R.id.default_login_login_bt) != null;
	}

	private static void login(Activity loginScreen, String user, String password) {
		((EditText) loginScreen.findViewById(R.id.default_login_user_code_et)).setText(user);
		((EditText) loginScreen.findViewById(R.id.default_login_password_et)).setText(password);
		loginScreen.findViewById(R.id.default_login_login_bt).performClick();
	}

	@Test
	public void firstRunShowsTheGuideWhoseButtonLeadsToTheStart() throws Exception {
		Host host = new Host();
		host.setMetaData("com_vellelia_yeslibrary_LOCAL_MODE", true);
		// No guide art ships: two drawables of the library stand for the pages.
		host.setMetaData("com_vellelia_yeslibrary_GUIDE_IMAGES", "exclamation,dict_next");
		host.launch();
		Activity guide = host.runUntil(a -> a.getClass().getSimpleName().equals("GuideActivity"), Duration.ofSeconds(30));
		ViewPager pages = guide.findViewById(R.id.vp);
		// The page shows the drawable named by the meta-data.
		assertTrue(((ImageView) pages.getChildAt(0)).getDrawable() != null);
		View start = guide.findViewById(R.id.tv_guide);
		assertEquals(View.GONE, start.getVisibility());
		// The button shows on the last page.
		pages.setCurrentItem(1);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		host.runUntil(StartTest::showsStartForm, Duration.ofSeconds(60));
		// The version seen is stored, so the next start goes straight on.
		assertEquals(AppProxyHelper.getVersionCode(RuntimeEnvironment.getApplication()),
				SharedPreferencesUtils.getInt(RuntimeEnvironment.getApplication(), "setting", "VERSION_CODE", 0));
	}

	@Test
	public void endedSessionLeadsBackToTheLoginScreen() throws Exception {
		served = RemoteApp.copyServerFiles();
		String url = startServer(0);
		Host host = new Host();
		host.setMetaData("com_vellelia_yeslibrary_URL", url);
		host.launch();
		login(host.runUntil(AppScreensTest::isLoginScreen, Duration.ofSeconds(60)), "admin", "admin");
		Activity home = host.runUntil(StartTest::showsStartForm, Duration.ofSeconds(60));
		host.runUntilQuiet(Duration.ofSeconds(1), Duration.ofSeconds(20));

		// The server restarts and knows the session no more: the next call is answered 0x800A0002.
		int port = new java.net.URL(url).getPort();
		server.stop();
		startServer(port);
		// A server call of the start form, run as the app runs its jobs: a failure goes to DialogHelper.
		IForm form = AppProxyHelper.getForm(home);
		AsyncJobUtils.postAsync(form, new BaseAsyncJob<Object>() {
			@Override
			public Object doInBackground() throws Exception {
				return SessionRightsProxyFactory.newServiceProxy(form, form.getAppProxy()).loadEntryRights(-1);
			}
		}, null);
		// The app checks the metadata, finds the session gone and says so; its OK leads to the login.
		host.runUntil(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(30));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("not logged in or the session has ended", ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
		dialog.findViewById(R.id.confirm_yes).performClick();
		host.runUntil(AppScreensTest::isLoginScreen, Duration.ofSeconds(30));
	}

	@Test
	public void passwordErrorsUpToTheLimitLockTheLogin() throws Exception {
		served = RemoteApp.copyServerFiles();
		RemoteApp.edit(new File(served, "solution/MobileDef.xml"), "<MobileDef ", "<MobileDef PassErrorCount=\"2\" PassEnableTime=\"600\" ");
		Host host = new Host();
		host.setMetaData("com_vellelia_yeslibrary_URL", startServer(0));
		host.launch();
		FragmentActivity loginScreen = (FragmentActivity) host.runUntil(AppScreensTest::isLoginScreen, Duration.ofSeconds(60));

		// The first error is shown as it is.
		login(loginScreen, "admin", "wrong");
		host.runUntil(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(30));
		ShadowDialog.getLatestDialog().dismiss();
		assertTrue(loginScreen.getSupportFragmentManager().findFragmentByTag("LoginLimit") == null);
		host.runUntilQuiet(Duration.ofSeconds(1), Duration.ofSeconds(10));

		// The second reaches the limit: the lock is shown instead.
		login(loginScreen, "admin", "wrong");
		host.runUntil(a -> loginScreen.getSupportFragmentManager().findFragmentByTag("LoginLimit") != null, Duration.ofSeconds(30));
		((DialogFragment) loginScreen.getSupportFragmentManager().findFragmentByTag("LoginLimit")).dismiss();
		host.runUntilQuiet(Duration.ofSeconds(1), Duration.ofSeconds(10));
		assertTrue(loginScreen.getSupportFragmentManager().findFragmentByTag("LoginLimit") == null);

		// While it lasts even the right password is refused before it is sent.
		login(loginScreen, "admin", "admin");
		host.runUntil(a -> loginScreen.getSupportFragmentManager().findFragmentByTag("LoginLimit") != null, Duration.ofSeconds(30));
		host.runUntilQuiet(Duration.ofSeconds(1), Duration.ofSeconds(10));
		assertTrue(host.describe(), isLoginScreen(host.top()));
	}

	@Test
	public void changedServerMetadataAsksForARestartWhenTheAppComesBack() throws Exception {
		served = RemoteApp.copyServerFiles();
		Host host = new Host();
		host.setMetaData("com_vellelia_yeslibrary_URL", startServer(0));
		host.launch();
		login(host.runUntil(AppScreensTest::isLoginScreen, Duration.ofSeconds(60)), "admin", "admin");
		Activity home = host.runUntil(StartTest::showsStartForm, Duration.ofSeconds(60));
		host.runUntilQuiet(Duration.ofSeconds(1), Duration.ofSeconds(20));

		RemoteApp.edit(new File(served, "solution/Main/Form/Home.xml"), "</Form>", "</Form>\n<!-- changed -->");
		// The app goes to the background and comes back.
		Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
		instrumentation.callActivityOnPause(home);
		instrumentation.callActivityOnStop(home);
		instrumentation.callActivityOnRestart(home);
		instrumentation.callActivityOnStart(home);
		instrumentation.callActivityOnResume(home);
		host.runUntil(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(30));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(home.getString(R.string.message_restart), ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
	}
}
