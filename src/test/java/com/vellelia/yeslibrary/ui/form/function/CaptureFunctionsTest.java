/*
 * Runs the TakePhoto and Handwriting script functions on a FormScreen that shows the Order form.
 * Each test starts the script with a Run listener and takes the intent the form started for a
 * result. It hands a result back through screen.result, and Run.result() then idles the main
 * looper until the script returns its value. Camera and storage permissions are granted before the
 * screen is built, and the screen is closed after each test.
 */
package com.vellelia.yeslibrary.ui.form.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.handwriting.HandwritingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;

/**
 * TakePhoto (up to the host) asks the camera for a picture into a new media-store
 * image and returns it; Handwriting runs the app's HandwritingActivity, whose save writes the
 * drawing as a PNG and returns its Uri to the script.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureFunctionsTest {
	/**
	 * The Robolectric application, used to grant permissions and to reach the content resolver's
	 * shadow.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * A new screen for each test, created in showOrder and closed in close.
	 */
	private FormScreen screen;

	@Before
	public void showOrder() throws Exception {
		// Granted before the form activity is built, so the functions see the permissions from the
		// start.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		screen = new FormScreen("Order");
	}

	@After
	public void close() {
		screen.close();
	}

	@Test
	public void takePhotoReturnsTheImageTheCameraWrote() throws Exception {
		FormScreen.Run run = screen.start("TakePhoto()");
		// startedForResult throws an AssertionError when nothing was started for a result.
		ShadowActivity.IntentForResult camera = screen.startedForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// An authority equal to the media store's image content authority shows the picture goes
		// to a media-store image entry.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getAuthority(), output.getAuthority());

		// The result carries no data intent. The value the script returns must still be the output
		// Uri that it put in the request.
		screen.result(camera, Activity.RESULT_OK, null);
		assertEquals(output, run.result());
	}

	@Test
	public void handwritingSavesTheDrawingAsPngAndReturnsItsUri() throws Exception {
		FormScreen.Run run = screen.start("Handwriting()");
		ShadowActivity.IntentForResult started = screen.startedForResult();
		assertEquals(HandwritingActivity.class.getName(), started.intent.getComponent().getClassName());

		// setup().visible() attaches and lays out the view, so it has a width and height to draw
		// on and to save.
		HandwritingActivity handwriting = Robolectric.buildActivity(HandwritingActivity.class, new Intent(started.intent)).setup().visible().get();
		// Reads the Uri the activity will write to from its private field.
		Uri uri = ReflectionHelpers.getField(handwriting, "uri");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Writes opened on that Uri land in png, so the saved bytes can be decoded below.
		shadowOf(app.getContentResolver()).registerOutputStream(uri, png);
		View view = handwriting.findViewById(R.id.handwriting_view);
		long t = SystemClock.uptimeMillis();
		// One stroke from (10,10) to (60,60), as down, move and up events.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 60, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 60, 0));
		assertTrue(shadowOf(handwriting).clickMenuItem(R.id.handwriting_save));

		assertEquals(Activity.RESULT_OK, shadowOf(handwriting).getResultCode());
		// The decoded bitmap's size must equal the view's size, so the whole view is saved.
		Bitmap saved = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
		assertEquals(view.getWidth(), saved.getWidth());
		assertEquals(view.getHeight(), saved.getHeight());
		// Relays the handwriting activity's own result code and intent, as the system would.
		screen.result(started, shadowOf(handwriting).getResultCode(), shadowOf(handwriting).getResultIntent());
		assertEquals(uri, run.result());
	}
}
