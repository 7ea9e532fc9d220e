/*
 * Uploads a picked or captured image for an Image component in the background and then shows the
 * returned value on it. doInBackground chooses a file name, optionally wires progress updates back
 * to the view through a Handler, and calls the file service's uploadImage with the form key, OID,
 * component key, size limit and compress dimensions. onPostExecute hides the progress and, on a
 * non-null result, clears the local URI, cleans the image cache and sets the returned value. The
 * fluent setters must run before the job is posted, because doInBackground reads their fields.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.proxy.FileServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.ProgressOutputEntity;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewProgressImpl;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class UploadImageJob extends BaseAsyncJob<String> {
	private final Context context;
	private long oid;
	/**
	 * Default to the view's size at construction; the setters override them only with non-zero
	 * values.
	 */
	private int compressWidth = 0;
	private int compressHeight = 0;
	private final Uri originalUri;
	private String formKey;

	public UploadImageJob(Context context, @NonNull Image comp, Uri originalUri) {
		this.context = context;
		this.originalUri = originalUri;
		this.comp = comp;
		IImageViewImpl impl = comp.getImpl();
		if (impl != null) {
			compressWidth = impl.getWidth();
			compressHeight = impl.getHeight();
		}
		// Handler() binds to the Looper of the constructing thread, so the job must be built on a
		// thread with a Looper, and progress runnables run there.
		handler = new Handler();

	}

	public UploadImageJob setCompressWidth(int compressWidth) {
		// Zero keeps the view-derived value: for a 300 by 200 view, setCompressWidth(300) then
		// setCompressHeight(0) leaves 300 by 200.
		if (compressWidth != 0) {
			this.compressWidth = compressWidth;
		}
		return this;
	}

	public UploadImageJob setCompressHeight(int compressHeight) {
		if (compressHeight != 0) {
			this.compressHeight = compressHeight;
		}
		return this;
	}

	private IExecutor executor;

	public UploadImageJob setExecutor(IExecutor executor) {
		this.executor = executor;
		return this;
	}

	public UploadImageJob setFormKey(String formKey) {
		this.formKey = formKey;
		return this;
	}

	public UploadImageJob setOid(long oid) {
		this.oid = oid;
		return this;
	}

	@Override
	public String doInBackground() throws Exception {
		// An empty path gives a null result, which onPostExecute treats as nothing to apply.
		if (TextUtils.isEmpty(originalUri.getPath())) {
			return null;
		}
		// The default name is the last path segment, so "/a/b/photo.jpg" gives "photo.jpg".
		String[] split = originalUri.getPath().split("/");
		String fileName = split[split.length - 1];
		// Records whether the meta component's configured name replaced that default; passed on to
		// uploadImage.
		final boolean[] hasName = new boolean[] { false };
		if (!TextUtils.isEmpty(comp.getMetaComp().getFileName())) {
			fileName = comp.getMetaComp().getFileName();
			hasName[0] = true;
		}
		ProgressOutputEntity.ProgressListener progressListener = null;
		// Progress is reported only when uploadProgress is non-zero, and only views implementing
		// IImageViewProgressImpl draw it.
		if (comp.getMetaComp().uploadProgress() != 0) {
			progressListener = new ProgressOutputEntity.ProgressListener() {
				@Override
				public void onProgress(final long progress, final long allLength) {
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							if (comp.getImpl() != null) {
								if (comp.getImpl() instanceof IImageViewProgressImpl) {
									((IImageViewProgressImpl) comp.getImpl()).showProgress(progress, allLength);
								}
							}
						}
					};
					handler.post(runnable);
				}
			};
			// Reports 0 of 1 at once so the bar appears before any bytes are sent.
			progressListener.onProgress(0, 1);
		}

		try {
			return FileServiceProxyFactory.newServiceProxy(comp.getForm().getAppProxy()).uploadImage(context, formKey, oid, fileName,
					context.getContentResolver(), originalUri, comp.getMetaComp().getMaxSize(), hasName[0], updateDB,
					componentKey, compressWidth, compressHeight, progressListener);
		} catch (Exception e) {
			// On failure the view gets a failed-upload icon on the UI thread, and rethrowing keeps
			// the job failed.
			if (comp.getImpl() != null) {
				FormActivity activity = comp.getForm().getAndroidProxy().getActivity();
				if (activity != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							comp.getImpl().addUploadFailedIcon();
						}
					});
				}
			}
			throw e;
		}

	}

	@Override
	public Object onPostExecute(String result) throws Exception {
		if (comp.getMetaComp().uploadProgress() != 0) {
			if (comp.getImpl() != null) {
				if (comp.getImpl() instanceof IImageViewProgressImpl) {
					((IImageViewProgressImpl) comp.getImpl()).hideProgress();
				}
			} else {
				// With no view bound yet, the component is asked to hide progress once a view
				// binds.
				comp.hideProgressOnBindImpl(true);
			}
		}
		// A successful upload replaces the local preview: the URI is cleared, cached images for
		// the result are cleaned and the result becomes the value, with a null context.
		if (result != null) {
			comp.localUri = null;
			ImageLoader.cleanCache(result, context);
			ChainTaskHelper.setValueAtImpl(null, comp, result, true);
		}
		return super.onPostExecute(result);
	}

	private boolean updateDB;
	private String componentKey;
	private final Image comp;
	private final Handler handler;

	public UploadImageJob setUpdateDB(boolean updateDB) {
		this.updateDB = updateDB;
		return this;
	}

	public UploadImageJob setComponentKey(String componentKey) {
		this.componentKey = componentKey;
		return this;
	}

}
