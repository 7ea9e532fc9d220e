/*
 * Exercises the core service's background jobs. Each test triggers a job through AppInterface or
 * the sync adapter, which starts a service intent. runStartedService takes that intent from the
 * application's shadow, creates YigoCoreService, hands it the intent and idles the main looper.
 * The receiver registered in start collects the init-result broadcasts into results, and
 * result(code) searches them. Each test works on a fresh copy of the server files, and stop ends
 * the RemoteApp built in start.
 */
package com.vellelia.yeslibrary.app.coreservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.authen.syncaccount.SyncAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The core service's background jobs as the app starts them (InitCode in a service intent), against
 * the backend stand-in serving a copy of the shipped solution: the sync adapter's metadata resync,
 * the version check and the APK download, the clear.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreServiceJobsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Every broadcast matching the init receiver's action, in arrival order; result scans it from
	 * the end.
	 */
	private final List<Intent> results = new ArrayList<>();
	private File solution;
	private File data;
	private RemoteApp remote;

	@Before
	public void start() throws Exception {
		File work = RemoteApp.copyServerFiles();
		solution = new File(work, "solution");
		data = new File(work, "data");
		// The version file's path of the mobile definition (the shipped one names none).
		RemoteApp.edit(new File(solution, "MobileDef.xml"), "<MobileDef ", "<MobileDef VersionPath=\"hdwl.cfg\" ");
		remote = new RemoteApp(solution, data, "admin", "admin");
		// Registered before any job is triggered, so each result broadcast of the test reaches
		// this list.
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				results.add(intent);
			}
		}, new IntentFilter(AppInnerInterface.newInitReceiverIntent().getAction()));
	}

	@After
	public void stop() {
		remote.stop();
	}

	/** Runs the service intent that the app started last, as the system hands it to the service; returns its InitCode. */
	private int runStartedService() {
		Intent intent = shadowOf(app).getNextStartedService();
		assertNotNull("no service started", intent);
		assertEquals(YigoCoreService.class.getName(), intent.getComponent().getClassName());
		// Calling onHandleIntent directly runs the job on the test's thread before this line
		// returns.
		Robolectric.buildService(YigoCoreService.class, intent).create().get().onHandleIntent(intent);
		// LocalBroadcastManager delivers its broadcasts through the main looper, so results is
		// filled only after this idle.
		shadowOf(Looper.getMainLooper()).idle();
		// Returns -1 when the intent carries no InitCode; the tests expect 100, 2, 3 or 4.
		return intent.getIntExtra(AppInterface.EXTRA_INIT_CODE, -1);
	}

	/** The last init result broadcast with the code (an error result fails with its message). */
	private Intent result(int code) {
		// Newest first, so a later result with the same code wins; an INIT_ERROR met on the way
		// fails at once, and a missing code reads as 0.
		for (int i = results.size() - 1; i >= 0; i--) {
			Intent intent = results.get(i);
			int c = intent.getIntExtra(AppInterface.EXTRA_INIT_CODE, 0);
			assertTrue("error: " + intent.getExtras(), c != AppInterface.INIT_ERROR);
			if (c == code) {
				return intent;
			}
		}
		throw new AssertionError("no result " + code + " in " + results);
	}

	@Test
	public void syncAdapterFetchesAChangedMetadataFile() throws Exception {
		File local = new File(AppProxyHelper.getSolutionPath(app), "Main/Form/Home.xml");
		String changed = new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8) + "<!-- changed -->\n";
		// Only the server's copy gets the appended comment, so the two files differ until the
		// resync.
		Files.write(new File(solution, "Main/Form/Home.xml").toPath(), changed.getBytes(StandardCharsets.UTF_8));

		new SyncAdapter(app, true).onPerformSync(null, new Bundle(), "com.vellelia.yeslibrary.sync", null, null);
		assertEquals(100, runStartedService());
		assertEquals(changed, new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void newerApkOnTheServerIsAnnouncedAndDownloaded() throws Exception {
		byte[] apk = "a newer build".getBytes(StandardCharsets.UTF_8);
		new File(data, "bin").mkdirs();
		// One above the installed version code, e.g. version 5 gives bin/hdwl-6.apk.
		Files.write(new File(data, "bin/hdwl-" + (AppProxyHelper.getVersionCode(app) + 1) + ".apk").toPath(), apk);

		AppInterface.checkVersion(app);
		assertEquals(2, runStartedService());
		assertTrue(result(2).getBooleanExtra(AppInterface.EXTRA_INIT_RESULT, false));

		AppInterface.downloadApk(app);
		assertEquals(3, runStartedService());
		// For the download job the result extra is a Uri, not a boolean.
		Uri uri = result(3).getParcelableExtra(AppInterface.EXTRA_INIT_RESULT);
		assertEquals("com.dallatro.hdwl.fileprovider", uri.getAuthority());
		// The Uri names the downloaded APK in the app's files.
		File downloaded = new File(app.getFilesDir(), "ApkCache/" + uri.getLastPathSegment());
		assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
	}

	@Test
	public void apkOfTheInstalledVersionIsNoUpdate() throws Exception {
		new File(data, "bin").mkdirs();
		Files.write(new File(data, "bin/hdwl-" + AppProxyHelper.getVersionCode(app) + ".apk").toPath(), new byte[] {1});

		AppInterface.checkVersion(app);
		assertEquals(2, runStartedService());
		// The default of true makes a missing result extra fail this check.
		assertFalse(result(2).getBooleanExtra(AppInterface.EXTRA_INIT_RESULT, true));
	}

	@Test
	public void clearDropsTheMetadataAndItsChecksums() throws Exception {
		assertTrue(AppProxyHelper.getSolutionPath(app).exists());
		AppInterface.clear(app);
		assertEquals(4, runStartedService());
		assertFalse(AppProxyHelper.getSolutionPath(app).exists());
		assertTrue(app.getSharedPreferences("Config.md5", Context.MODE_PRIVATE).getAll().isEmpty());
	}
}
