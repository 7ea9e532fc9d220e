/*
 * Lets a form or an Image component pick a picture from the device gallery and hand the result to
 * a waiting script executor or to the component. doCmd shows the activity progress, registers this
 * object with the form's Android proxy and starts a PICK activity. onResult then passes the picked
 * URI to CutCallback for cropping or calls doResult directly. doResult stores the URI, and for an
 * Image either resumes the executor at once or, when upload is set, posts an UploadImageJob
 * carrying the form key, OID and compress width. Cancelled or impossible picks resume the executor
 * with null rather than leave it waiting.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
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

public class PhotoAlbumCallback implements IActivityCallback {
	private final IForm form;
	private final ViewEvalContext context;
	private final IExecutor executor;
	/**
	 * Fetched in doCmd; onResult and doResult dismiss it on a non-OK result, so they rely on doCmd
	 * having run first.
	 */
	private IActivityProgress progress;

	/**
	 * Form-only form: comp stays null, so doResult resumes the executor with the picked URI
	 * instead of touching a component.
	 */
	public PhotoAlbumCallback(IForm form, final ViewEvalContext context, IExecutor executor) {
		this.form = form;
		this.context = context;
		this.executor = executor;
	}

	/** The image's own long press: no script waits, the form's context serves the pick. */
	PhotoAlbumCallback(Image image) {
		// With a null executor, resumeExecutor does nothing and an upload is posted through
		// postAsync.
		this(image, new ViewEvalContext(image.getForm()), null);
	}
	
	private boolean upload;
	private Image comp;
	private int compressWidth;
	private String formKey;
	private Long oid;

	/**
	 * Captures the view's current width, or 0 without a view, and the form's key and document OID;
	 * setPath can replace the last two before doCmd.
	 */
	public PhotoAlbumCallback(Image comp, final ViewEvalContext context, IExecutor executor) {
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
		// Without a fragment to start the activity or a progress to show, the script is resumed
		// with null.
		if ((fragment == null) || (progress == null)) {
			resumeExecutor(null);
			return;
		}
		progress.show(true);
		Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// addCallback registers this object, and the int it returns is the request code that ties
		// the activity result back to onResult.
		fragment.startActivityForResult(intent, this.form.getAndroidProxy().addCallback(this));
	}

	@Override
	public boolean onResult(IForm form, Fragment fragment, int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; cropping is chosen only for an Image whose meta component says
		// isCut.
		if (resultCode == -1) {
			if (comp != null && comp.getMetaComp().isCut()) {
				new CutCallback(this).doCmd(data.getData(), form, fragment, context.getContext());
			} else {
				doResult(resultCode, data.getData());
			}
		} else {
			progress.dismiss(true);
			resumeExecutor(null);
		}
		return true;
	}

	boolean doResult(int resultCode, Uri localUri) {
		if (resultCode == -1) {
			if (localUri.toString().startsWith("file://")) {
				localUri = MediaStoreCompat.addPhoto2MediaStore(context.getContext(), localUri);
			}
			SharedPreferencesUtils.putBoolean(context.getContext(), "sp_name_image_iscaches",
					"sp_name_image_iscaches", true);
			if (comp == null) {
				resumeExecutor(localUri);
			} else {
				comp.localUri = localUri;
				// With upload, the view gets the local image with false as the last argument and
				// the executor goes into the job instead of being resumed here.
				if (upload) {
					ChainTaskHelper.setValueAtImpl(context, comp, localUri, false);
					UploadImageJob job = new UploadImageJob(form.getAppProxy().getContext(), comp, localUri)
							.setFormKey(formKey).setOid(oid).setExecutor(executor).setComponentKey(comp.getKey())
							.setUpdateDB(updateDB).setCompressHeight(0)
							.setCompressWidth(compressWidth);
					// No executor means no script waits, so the job is posted against the form
					// alone.
					if (executor == null) {
						AsyncJobUtils.postAsync(form, job, null);
					} else {
						AsyncJobUtils.postAsyncJob(context, job, executor);
					}
				} else {
					ChainTaskHelper.setValueAtImpl(context, comp, localUri, true);
					resumeExecutor(localUri);
				}
			}
		} else {
			progress.dismiss(true);
			resumeExecutor(null);
		}
		return true;
	}

	public PhotoAlbumCallback setUpload(boolean upload) {
		this.upload = upload;
		return this;
	}

	public PhotoAlbumCallback setPath(String formKey, Long oid) {
		this.formKey = formKey;
		this.oid = oid;
		return this;
	}
	
	private boolean updateDB;


	
    /**
     * Any exception from resume is handed to terminate; with no executor nothing happens.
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

	/**
	 * Read only when doResult builds an UploadImageJob, so it must be set before the result
	 * arrives.
	 */
	public void setUpdateDB(boolean updateDB) {
		this.updateDB = updateDB;
	}

}
