/*
 * Launches the system crop activity on an image URI and passes the outcome to the callback it
 * wraps. doCmd picks a new output file, stores its URI in cropUri and registers this object with
 * the form's Android proxy to get the request code. When the result arrives, onResult forwards the
 * result code and cropUri to the wrapped PhotoAlbumCallback or TakePhotoCallback. doCmd must run
 * before onResult, because onResult reads the cropUri that doCmd set.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.io.File;

public class CutCallback implements IActivityCallback {
    /**
     * Written by doCmd as the crop target file, then read in onResult to find the cropped image.
     */
    private Uri cropUri;
    private IActivityCallback callback;
    CutCallback(IActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onResult(IForm iForm, Fragment fragment, int requestCode, int resultCode, Intent data) {
        // The returned data intent is not read; the cropped image is reached only through cropUri.
        // Any other callback type gives false.
        if (callback instanceof PhotoAlbumCallback) {
            return ((PhotoAlbumCallback) callback).doResult(resultCode, cropUri);
        } else if (callback instanceof TakePhotoCallback) {
            return ((TakePhotoCallback) callback).doResult(resultCode, cropUri);
        }
        return false;
    }

    void doCmd(Uri uri, IForm iForm, Fragment fragment, Context context) {
        // The millisecond timestamp gives each crop a new file name under the external cache
        // directory.
        String filePath = "cut//" + System.currentTimeMillis() + ".jpg";
        File outFile = new File(context.getExternalCacheDir(), filePath);
        // Creates the folder first so that the crop activity has a place to write its output.
        if (!outFile.getParentFile().exists()) {
            outFile.getParentFile().mkdirs();
        }
        cropUri = Uri.fromFile(outFile);

        Intent intent = new Intent("com.android.camera.action.CROP");
        // From API 24 the receiving app needs an explicit read grant to open the source URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("noFaceDetection", true);
        // addCallback registers this object and returns the request code that routes the result
        // back to onResult.
        fragment.startActivityForResult(intent, iForm.getAndroidProxy().addCallback(this));
    }
}
