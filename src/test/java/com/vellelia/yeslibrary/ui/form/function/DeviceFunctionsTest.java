/*
 * Tests device-facing script functions on a FormScreen that shows the Order form, checking the
 * intents, services and shadow state each one leaves. Functions that wait for another activity
 * follow start, startedForResult, result and then run.result(). Functions that finish at once go
 * through eval, after which the test reads what the application or activity shadow recorded.
 * Camera, location, phone, storage and Bluetooth permissions are granted before the screen is
 * built. Each test gets a fresh screen, which is closed after it.
 */
package com.vellelia.yeslibrary.ui.form.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.SoundPool;
import android.speech.RecognizerIntent;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.LocationTaskService;
import com.vellelia.yeslibrary.zxing.SecondActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Sounds and device functions, up to the host: the intent each script function of a form starts, the extras it
 * sends and the result extras it reads back (scanner, code sharing, speech, location service,
 * Bluetooth, fingerprint, phone and clipboard).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceFunctionsTest {
	/**
	 * The Robolectric application, whose shadow records permissions, started activities and
	 * services.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private FormScreen screen;

	@Before
	public void showOrder() throws Exception {
		// Every permission these functions may check is granted before the form activity starts.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
		screen = new FormScreen("Order");
	}

	@After
	public void close() {
		screen.close();
	}

	@Test
	public void barcodeScannerReturnsTheScannersResult() throws Exception {
		FormScreen.Run run = screen.start("BarcodeScanner()");
		ShadowActivity.IntentForResult started = screen.startedForResult();
		assertEquals(SecondActivity.class.getName(), started.intent.getComponent().getClassName());

		// These extras stand in for a scanner's reply. The JSON checked below maps result_string
		// to Contents and result_format to FormatName.
		Intent data = new Intent().putExtra("result_type", 1).putExtra("result_string", "ORDER-7")
				.putExtra("result_format", "QR_CODE");
		screen.result(started, Activity.RESULT_OK, data);
		JSONObject result = (JSONObject) run.result();
		assertEquals("ORDER-7", result.getString("Contents"));
		assertEquals("QR_CODE", result.getString("FormatName"));
	}

	@Test
	public void createBarCodeAsksZxingToEncodeTheText() throws Exception {
		// The encode request goes through startActivity rather than for a result, so it is read
		// from the activity shadow's started activities.
		assertEquals(true, screen.eval("CreateBarCode('ORDER-7')"));
		Intent encode = shadowOf(screen.activity).getNextStartedActivity();
		assertEquals("com.google.zxing.client.android.ENCODE", encode.getAction());
		assertEquals("ORDER-7", encode.getStringExtra("ENCODE_DATA"));
		assertEquals("QR_CODE", encode.getStringExtra("ENCODE_TYPE"));
	}

	@Test
	public void speech2TextReturnsTheRecognizedText() throws Exception {
		FormScreen.Run run = screen.start("Speech2Text()");
		ShadowActivity.IntentForResult started = screen.startedForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
		// Free-form recognition, as opposed to the web-search model.
		assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));

		// The reply holds a single recognized phrase, and the script returns that phrase.
		screen.result(started, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<>(Arrays.asList("two boxes"))));
		assertEquals("two boxes", run.result());
	}

	@Test
	public void startLocationServiceSendsTheParametersAsExtras() throws Exception {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The network provider is enabled before the call, so the function finds the provider it
		// is asked for.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// The JSON parameters are provider "network", minTime 60000 and minDistance 5, together
		// with the service name "Track".
		screen.eval("StartLocationService('Track', NewJSONObject('{\"provider\":\"network\",\"minTime\":60000,\"minDistance\":5}'))");
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(LocationTaskService.class.getName(), service.getComponent().getClassName());
		assertEquals("network", service.getStringExtra("provider"));
		assertEquals("Track", service.getStringExtra("serviceName"));
		// minTime must arrive as a long extra and minDistance as a double extra; a mismatched type
		// would read as the default 0.
		assertEquals(60000L, service.getLongExtra("minTime", 0));
		assertEquals(5.0, service.getDoubleExtra("minDistance", 0), 0);
		// Started with startForegroundService (SDK 35), the service goes to the foreground.
		LocationTaskService started = Robolectric.buildService(LocationTaskService.class, service).create().startCommand(0, 1).get();
		// After onStartCommand, a foreground notification must have been posted.
		assertNotNull(shadowOf(started).getLastForegroundNotification());
		// Destroyed directly, because this service controller is not otherwise torn down.
		started.onDestroy();
	}

	@Test
	public void openBluetoothAsksToTurnItOn() throws Exception {
		// start is used without reading a result, because the enable request is read from the
		// application shadow rather than awaited as a script value.
		screen.start("OpenBluetooth()");
		Intent request = shadowOf(app).getNextStartedActivity();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
	}

	/** With a secure lock screen but no sensor, the script's "not supported" (-5) callback runs. */
	@Test
	public void fingerprintWithoutSensorRunsTheNotSupportedCallback() throws Exception {
		// Only the lock screen is made secure; no fingerprint sensor is set up.
		shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
		// The argument maps result codes to script blocks: 0 sets "ok" and -5 sets "no sensor" on
		// NO.
		screen.eval("Fingerprint(\"0:{SetValue('NO', 'ok')};-5:{SetValue('NO', 'no sensor')}\")");
		assertEquals("no sensor", screen.eval("GetValue('NO')"));
	}

	/** PlaySound: the mobile definition's sound, loaded from the solution's Resource folder, is played once. */
	@Test
	public void playSoundPlaysTheMobileDefSound() throws Exception {
		assertEquals(true, screen.eval("PlaySound('Beep')"));
		// Reads the private SoundPool from the sound pool manager, so its shadow can report which
		// paths were played.
		SoundPool pool = ReflectionHelpers.getField(screen.form.getAppProxy().getResourceManager().getSoundPoolManager(), "soundPool");
		// The played path must be beep.wav's file path in the app's resource folder.
		assertTrue(shadowOf(pool).wasPathPlayed(AppProxyHelper.getResourceFilePath(app, "beep.wav")));
		// A sound key the definition does not know makes PlaySound return false.
		assertEquals(false, screen.eval("PlaySound('Unknown')"));
	}

	@Test
	public void callPhoneDialsTheNumber() throws Exception {
		screen.eval("CallPhone('5550100')");
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dialed number is sent as a tel: Uri.
		assertEquals("tel:5550100", call.getData().toString());
	}

	@Test
	public void clipboardGivesBackWhatWasSet() throws Exception {
		// A round trip through the clipboard: the value set is the value read back.
		screen.eval("SetToClipboard('ORDER-7')");
		assertEquals("ORDER-7", screen.eval("GetFromClipboard()"));
	}

	/**
	 * A function whose work runs in the background (LocalDBQueryValue) covers the shown form with
	 * the progress overlay; a script run outside the form's chain takes it down again when the job
	 * ends, and when it fails.
	 */
	@Test
	public void backgroundJobTakesDownItsProgress() throws Exception {
		screen.eval("LocalDBQueryValue('SELECT COUNT(*) FROM Color')");
		// After a successful query, the progress overlay must be down.
		assertFalse(screen.activity.getProgress().isShow());
		// eval rethrows the failure that Run.result receives, so the bad query must throw.
		try {
			screen.eval("LocalDBQueryValue('SELECT X FROM NoSuchTable')");
			fail("the query did not fail");
		} catch (Exception expected) {
		}
		// After a failing query, the overlay must also be down.
		assertFalse(screen.activity.getProgress().isShow());
	}
}
