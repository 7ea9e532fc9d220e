/*
 * Lets a form or an Image component take a photo with the camera app and deliver it the same way
 * as a gallery pick. doCmd creates a JPEG URI through MediaStoreCompat, keeps it in originalUri
 * and passes it as the capture output. onResult ignores the result Intent and uses that stored
 * URI, cropping through CutCallback or calling doResult. doResult inserts the photo into the media
 * store, then resumes the executor, sets the component's value, or posts an UploadImageJob.
 * Cancelled or impossible captures resume the executor with null.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.common.util.MediaStoreCompat;
import com.vellelia.yeslibrary.common.util.SharedPreferencesUtils;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;

public class TakePhotoCallback implements IActivityCallback {
	private final IForm form;
	private final ViewEvalContext context;
	private final IExecutor executor;
	/**
	 * Fetched in doCmd; the non-OK branches of onResult and doResult dismiss it, so doCmd must run
	 * first.
	 */
	private IActivityProgress progress;

	/**
	 * Form-only form: comp stays null, so doResult resumes the executor with the photo's URI.
	 */
	public TakePhotoCallback(IForm form, final ViewEvalContext context, IExecutor executor) {
		this.form = form;
		this.context = context;
		this.executor = executor;
	}

	/**
	 * Captures the view's width, or 0 without a view, plus the form key and document OID; setPath
	 * can replace those two.
	 */
	public TakePhotoCallback(Image comp, final ViewEvalContext context, IExecutor executor) {
		this.comp = comp;
		IImageViewImpl impl = comp.getImpl();
		this.compressWidth = impl == null ? 0 : impl.getWidth();
		this.form = comp.getForm();
		this.context = context;
		this.executor = executor;
		this.formKey = form.getKey();
		this.oid = form.getDocument().getOID();
	}

	public void doCmd() {
		progress = context.getForm().getAndroidProxy().getProgress();
		Fragment fragment = this.form.getAndroidProxy().getFragment();
		// Without a fragment or a progress, the script is resumed with null instead of waiting.
		if ((fragment == null) || (progress == null)) {
			resumeExecutor(null);
			return;
		}
		progress.show(true);
		// The target URI is made before launching and kept in a field, since onResult reads it
		// rather than the result Intent; "output" is MediaStore.EXTRA_OUTPUT.
		originalUri = MediaStoreCompat.createImageUri(form.getAppProxy().getContext(), "jpeg");
		Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
		takePictureIntent.putExtra("output", originalUri);
		// The read grant lets the camera app access the URI.
		takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		fragment.startActivityForResult(takePictureIntent,
				this.form.getAndroidProxy().addCallback(this));
	}

	@Override
	public boolean onResult(IForm form, Fragment fragment, int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; only an Image whose meta component says isCut is sent to
		// CutCallback.
		if (resultCode == -1) {
			if (comp != null && comp.getMetaComp().isCut()) {
				new CutCallback(this).doCmd(originalUri, form, fragment, context.getContext());
			} else {
				doResult(resultCode, originalUri);
			}
		} else {
			progress.dismiss(true);
			resumeExecutor(null);
		}
		return true;
	}

	/**
	 * Set by doCmd and read by onResult; it is still null if onResult runs without a launch from
	 * doCmd.
	 */
	private Uri originalUri;
	boolean doResult(int resultCode, Uri uri) {
		if (resultCode == -1) {
			// Unlike the gallery pick, every captured URI goes through addPhoto2MediaStore,
			// whatever its scheme.
			Uri localUri = MediaStoreCompat.addPhoto2MediaStore(context.getContext(), uri);
			SharedPreferencesUtils.putBoolean(context.getContext(), "sp_name_image_iscaches",
					"sp_name_image_iscaches", true);
			if (comp == null) {
				resumeExecutor(localUri);
			} else {
				comp.localUri = localUri;
				// Without upload the value is set with true and the executor resumed now; with
				// upload it is set with false and the executor goes to the job.
				if (!upload) {
					ChainTaskHelper.setValueAtImpl(context, comp, localUri, true);
					resumeExecutor(localUri);
				} else {
					ChainTaskHelper.setValueAtImpl(context, comp, localUri, false);
					UploadImageJob job = new UploadImageJob(form.getAppProxy().getContext(), comp, localUri)
							.setFormKey(formKey).setOid(oid).setExecutor(executor).setComponentKey(comp.getKey())
							.setUpdateDB(updataDB).setCompressWidth(compressWidth).setCompressHeight(0);
					// A null executor posts the job against the form alone.
					if (executor == null) {
						AsyncJobUtils.postAsync(form, job, null);
					} else {
						AsyncJobUtils.postAsyncJob(context, job, executor);
					}
				}
			}
		} else {
			progress.dismiss(true);
			resumeExecutor(null);
		}
		return true;
	}

	private boolean upload;
	private Image comp;
	private int compressWidth;
	private String formKey;
	private Long oid;
	/**
	 * Passed to UploadImageJob.setUpdateDB and read only on the upload path.
	 */
	private boolean updataDB;

	public void setUpdataDB(boolean updataDB) {
		this.updataDB = updataDB;
	}

	public TakePhotoCallback setUpload(boolean upload) {
		this.upload = upload;
		return this;
	}

	public TakePhotoCallback setPath(String formKey, Long oid) {
		this.formKey = formKey;
		this.oid = oid;
		return this;
	}
	
    /**
     * Any exception from resume is passed to terminate; a null executor makes this a no-op.
     */
    private void resumeExecutor(Object value) {
        if (executor != null) {
            try {
                executor.resume(value);
            } catch (Exception e) {
                executor.terminate(null, e);
            }
        }
    }

}
