package com.vellelia.yeslibrary.device;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.util.MutableLong;
import com.vellelia.yeslibrary.proxy.FileServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Attachments on this device: files kept under the attachment root, and a record of which local
 * file holds the attachment that a form knows by its key (the path the attachment service gives).
 */
public class AttachmentHelper {
	private static final String SP_NAME = "Attachment";
	private static final String ROOT_NAME = "Attachment";

	/**
	 * The folder for attachments, created when missing. Null when external storage is not there.
	 */
	public static File getAttachmentRootPath() {
		File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		if (storage == null) {
			return null;
		}
		File root = new File(storage, ROOT_NAME);
		if (!root.exists()) {
			root.mkdirs();
		}
		return root;
	}

	private static String recordKey(String formKey, String attachKey) {
		return formKey + "/" + attachKey;
	}

	/**
	 * Records that the attachment attachKey of the form formKey is the local file. A later record
	 * for the same attachment replaces it.
	 */
	public static void saveLocalAttachment(Context context, String formKey, String attachKey, File file) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(recordKey(formKey, attachKey), file.getPath()).apply();
	}

	/**
	 * The local file recorded for the attachment, or null when none is recorded or the file is gone.
	 */
	public static File getLocalAttachment(Context context, String formKey, String attachKey) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		String path = sp.getString(recordKey(formKey, attachKey), null);
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				return file;
			}
		}
		return null;
	}

	/**
	 * Uploads the local file of an attachment (by its recorded key, or else by its path) without
	 * binding it to a document row. The job's result is the key the service gives, under which the
	 * file is recorded too.
	 */
	public static BaseAsyncJob<String> uploadOnlyJob(final IForm form, final String formKey, final String fileKey) {
		return new BaseAsyncJob<String>() {
			@Override
			public String doInBackground() throws Exception {
				Context context = form.getAppProxy().getContext();
				File file = getLocalAttachment(context, formKey, fileKey);
				if (file == null) {
					file = new File(fileKey);
				}
				if (!file.exists()) {
					throw new RuntimeException(context.getString(R.string.message_attachment_not_found));
				}
				String attachKey = FileServiceProxyFactory.newServiceProxy(form.getAppProxy())
						.uploadAttachmentOnly(form, formKey, file, file.getName());
				saveLocalAttachment(context, formKey, attachKey, file);
				return attachKey;
			}
		};
	}

	/**
	 * Downloads the attachment at path into the attachment root (one folder per form key) and
	 * records it. The job's result is the local file.
	 */
	public static class DownloadAttachmentJob extends BaseAsyncJob<File> {
		protected final IForm form;
		protected final String formKey;
		protected final String path;

		public DownloadAttachmentJob(IForm form, String formKey, String path) {
			this.form = form;
			this.formKey = formKey;
			this.path = path;
		}

		@Override
		public File doInBackground() throws Exception {
			Context context = form.getAppProxy().getContext();
			InputStream is = FileServiceProxyFactory.newServiceProxy(form.getAppProxy())
					.downloadAttachment(form, formKey, path, null, new MutableLong(0L));
			if (is == null) {
				throw new RuntimeException(context.getString(R.string.message_attachment_not_found));
			}
			File root = getAttachmentRootPath();
			if (root == null) {
				root = context.getExternalCacheDir();
			}
			File folder = new File(root, formKey);
			folder.mkdirs();
			String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
			File file = new File(folder, name);
			OutputStream os;
			try {
				os = new FileOutputStream(file);
			} catch (Exception e) {
				is.close();
				throw e;
			}
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = is.read(buffer)) != -1) {
					os.write(buffer, 0, n);
				}
			} finally {
				os.close();
				is.close();
			}
			saveLocalAttachment(context, formKey, path, file);
			return file;
		}
	}

	/**
	 * Builds the intent for the local file, shown in a chooser unless isDefault asks for the
	 * default app.
	 */
	private static void startFileIntent(Context context, Intent intent, boolean isDefault) {
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Intent start = isDefault ? intent : Intent.createChooser(intent, null);
		start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(start);
		} catch (ActivityNotFoundException e) {
			throw new RuntimeException(context.getString(R.string.message_app_not_found), e);
		}
	}

	private static Uri getUri(Context context, File file) {
		return FileProvider.getUriForFile(context, AppProxyHelper.getFileProviderAuthority(context), file);
	}

	private static String getMimeType(File file) {
		String name = file.getName();
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		return type == null ? "*/*" : type;
	}

	/**
	 * Opens the attachment in an app that views its type; it is downloaded unless it is local.
	 */
	public static class OpenAttachmentJob extends DownloadAttachmentJob {
		private final boolean isDefault;

		public OpenAttachmentJob(IForm form, String formKey, String path, boolean isDefault) {
			super(form, formKey, path);
			this.isDefault = isDefault;
		}

		@Override
		public File doInBackground() throws Exception {
			File file = getLocalAttachment(form.getAppProxy().getContext(), formKey, path);
			return file != null ? file : super.doInBackground();
		}

		@Override
		public Object onPostExecute(File file) throws Exception {
			Context context = form.getAppProxy().getContext();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(getUri(context, file), getMimeType(file));
			startFileIntent(context, intent, isDefault);
			return super.onPostExecute(file);
		}
	}

	/**
	 * Sends the attachment to another app; it is downloaded unless it is local.
	 */
	public static class ShareAttachmentJob extends DownloadAttachmentJob {
		private final boolean isDefault;

		public ShareAttachmentJob(IForm form, String formKey, String path, boolean isDefault) {
			super(form, formKey, path);
			this.isDefault = isDefault;
		}

		@Override
		public File doInBackground() throws Exception {
			File file = getLocalAttachment(form.getAppProxy().getContext(), formKey, path);
			return file != null ? file : super.doInBackground();
		}

		@Override
		public Object onPostExecute(File file) throws Exception {
			Context context = form.getAppProxy().getContext();
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType(getMimeType(file));
			intent.putExtra(Intent.EXTRA_STREAM, getUri(context, file));
			startFileIntent(context, intent, isDefault);
			return super.onPostExecute(file);
		}
	}
}
