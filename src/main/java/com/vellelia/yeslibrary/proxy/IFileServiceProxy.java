/*
 * Declares file transfers: uploading an image or an attachment, each returning a String, and
 * downloading a data file or an attachment as an InputStream. Image uploads report progress
 * through ProgressOutputEntity.ProgressListener, which is defined in this package.
 */
package com.vellelia.yeslibrary.proxy;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.vellelia.yeslibrary.common.util.MutableLong;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.io.File;
import java.io.InputStream;

public interface IFileServiceProxy {
    String uploadImage(Context context, String imageKey, long OID, String fileName, ContentResolver cr, Uri imageUri, final int imageQuality, boolean isCompress, boolean isCompressSize, String fixedSize, int width, int height, ProgressOutputEntity.ProgressListener listener) throws Exception;

    InputStream downloadDataFile(String imageKey, String imageID, Long size, MutableLong offset) throws Exception;

    InputStream downloadAttachment(IForm form, String attachmentField, String attachmentGUID, Long size, MutableLong offset) throws Exception;

    String uploadAttachmentOnly(IForm form, String bindingKey, File file, String fileName) throws Exception;
}
