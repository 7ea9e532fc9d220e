package com.vellelia.yeslibrary.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.media.MediaPlayer;

import com.vellelia.yeslibrary.app.coreservice.RemoteApp;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * An attachment of a saved order uploaded with UploadAttachmentOnly, downloaded with
 * DownloadAttachment and opened with OpenAttachment (AttachmentHelper's jobs through
 * RemoteFileServiceProxy against the backend stand-in), an image uploaded and an
 * attachment played as audio.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentTest {
	private RemoteApp app;
	private IForm form;

	@Before
	public void savedOrder() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		// FileProvider caches its roots statically; an earlier test in this sandbox had another data folder.
		((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
		shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		app = new RemoteApp("admin", "admin");
		form = app.appProxy.newForm("Order", null, null);
		app.eval(form, "New('Order')");
		app.eval(form, "SetValue('NO', 'O-2'); SaveData()");
	}

	@After
	public void stop() {
		app.stop();
	}

	/** Uploads a new local file and returns the key the server gives it. */
	private String upload(String content) throws Exception {
		File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
		Files.write(local.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return (String) app.eval(form, "UploadAttachmentOnly('Order', '" + local.getPath() + "')");
	}

	@Test
	public void uploadedAttachmentDownloadsWithItsContent() throws Exception {
		String key = upload("delivery note");
		assertEquals("Order/" + form.getDocument().getOID() + "/note.txt", key);

		File downloaded = (File) app.eval(form, "DownloadAttachment('Order', '" + key + "')");
		assertNotEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt"), downloaded);
		assertEquals("delivery note", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
		assertEquals(downloaded, AttachmentHelper.getLocalAttachment(RuntimeEnvironment.getApplication(), "Order", key));
	}

	/** Opening asks a viewer for the file's type through the app's FileProvider. */
	@Test
	public void openAttachmentStartsAViewerWithTheFileUri() throws Exception {
		String key = upload("to view");
		app.eval(form, "OpenAttachment('Order', '" + key + "', true)");
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		assertEquals("content", view.getData().getScheme());
		assertEquals("note.txt", view.getData().getLastPathSegment());
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
	}

	/**
	 * UploadImage: the picture at the Image control's Uri goes up through UploadImageJob,
	 * and the control then holds the path the server gave it.
	 */
	@Test
	public void uploadImageSendsThePictureAndKeepsTheServersPath() throws Exception {
		Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
		app.eval(form, "SetValue('Photo', '" + uri + "')");

		app.eval(form, "UploadImage('Photo')");
		// no OID argument: the upload goes under -1
		String path = "Order/-1/7.png";
		assertEquals(path, app.eval(form, "GetValue('Photo')"));
		File stored = new File(app.work, "attachments/" + path);
		Bitmap uploaded = BitmapFactory.decodeFile(stored.getPath());
		assertEquals(8, uploaded.getWidth());
	}

	/**
	 * PlayAudio from "Data": the attachment of the form named by the fourth argument is
	 * downloaded and handed to the media player.
	 */
	@Test
	public void playAudioFromDataPlaysTheDownloadedAttachment() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		String key = upload("audio");
		app.eval(form, "PlayAudio('" + key + "', 'Data', '', 'Order')");
		File local = AttachmentHelper.getLocalAttachment(RuntimeEnvironment.getApplication(), "Order", key);
		assertEquals(new File(AttachmentHelper.getAttachmentRootPath(), "Order/note.txt"), local);
		MediaPlayer player = ReflectionHelpers.getField(app.appProxy.getResourceManager().getAudioManager(), "mMediaPlayer");
		assertEquals(DataSource.toDataSource(local.getPath()), shadowOf(player).getDataSource());
	}
}
