package com.vellelia.yeslibrary.common.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Images in the shared media store, and bitmaps decoded within a memory limit. Limits are in bytes
 * of decoded pixels (Bitmap.getByteCount, 4 bytes a pixel for ARGB_8888).
 */
public final class MediaStoreCompat {

	private MediaStoreCompat() {
	}

	/**
	 * A new, empty entry in the media store for an image of the given type ("jpeg", "png"), for
	 * the camera or the handwriting pad to write into. Null if the store refuses the insert.
	 */
	public static Uri createImageUri(Context context, String type) {
		String ext = "jpeg".equalsIgnoreCase(type) ? "jpg" : type;
		String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + "." + ext;
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + type);
		values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * Puts the image at a file:// URI into the media store and returns the store's content URI.
	 * Any other URI is already served by a provider and comes back unchanged, as does the file
	 * URI when the copy fails.
	 */
	public static Uri addPhoto2MediaStore(Context context, Uri uri) {
		if (uri == null || !ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri;
		}
		File file = new File(uri.getPath());
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
		String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
		String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
		values.put(MediaStore.Images.Media.MIME_TYPE, mime != null ? mime : "image/jpeg");
		values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
		Uri target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		if (target == null) {
			return uri;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(file);
			out = resolver.openOutputStream(target);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return target;
		} catch (IOException e) {
			LogUtils.printStackTrace(e);
			resolver.delete(target, null, null);
			return uri;
		} finally {
			close(in);
			close(out);
		}
	}

	/**
	 * Removes the image behind a content URI from its provider, or the file behind a file URI.
	 */
	public static void deleteImage(ContentResolver resolver, Uri uri) {
		if (uri == null) {
			return;
		}
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			new File(uri.getPath()).delete();
		} else {
			resolver.delete(uri, null, null);
		}
	}

	/**
	 * The image at uri for display, at most limitSize bytes of pixels (decoded at the smallest
	 * power-of-two reduction that fits). Null when the URI
	 * cannot be opened (e.g. a cached file has been removed) or holds no image.
	 */
	public static Bitmap getLimitedShowBitmap(Context context, Uri uri, int limitSize) {
		try {
			return getLimitedBitmap(decode(context, uri, limitSize), limitSize);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	/**
	 * The image at uri to upload. A maxSize above 0 is a limit in KB of pixels (maxSize * 1024
	 * bytes), applied as in getLimitedShowBitmap; 0 or -1 (the default of the Image control's
	 * MaxSize) uploads the image at full size.
	 */
	public static Bitmap getUploadBitmap(Context context, Uri uri, int maxSize) throws FileNotFoundException {
		if (maxSize <= 0) {
			return decode(context, uri, 0);
		}
		int limit = maxSize * 1024;
		return getLimitedBitmap(decode(context, uri, limit), limit);
	}

	/**
	 * The bitmap itself when it is within limitSize bytes, else a copy scaled down, keeping its
	 * aspect ratio, until it fits. Null stays null.
	 */
	public static Bitmap getLimitedBitmap(Bitmap bitmap, int limitSize) {
		if (bitmap == null || limitSize <= 0 || bitmap.getByteCount() <= limitSize) {
			return bitmap;
		}
		double scale = Math.sqrt((double) limitSize / bitmap.getByteCount());
		int width = Math.max(1, (int) (bitmap.getWidth() * scale));
		int height = Math.max(1, (int) (bitmap.getHeight() * scale));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Decodes with the smallest power-of-two sample size whose result fits in limitSize, so the
	 * full-size image is never held in memory. A limit of 0 decodes at full size.
	 */
	private static Bitmap decode(Context context, Uri uri, int limitSize) throws FileNotFoundException {
		ContentResolver resolver = context.getContentResolver();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		if (limitSize > 0) {
			options.inJustDecodeBounds = true;
			InputStream in = resolver.openInputStream(uri);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				close(in);
			}
			long bytes = 4L * options.outWidth * options.outHeight;
			while (bytes / (4L * options.inSampleSize * options.inSampleSize) > limitSize) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
		}
		InputStream in = resolver.openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			close(in);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				LogUtils.printStackTrace(e);
			}
		}
	}
}
