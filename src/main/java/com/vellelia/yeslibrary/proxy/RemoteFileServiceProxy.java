/*
 * Uploads files and images to the app server and downloads attachments and data files, each call
 * through a new HttpClientRequest aimed at the "/attach" suffix of the app URL. Images are decoded
 * from a content Uri and written to a temporary file in the external cache directory. That file is
 * sent and deleted afterwards. Downloads return the response stream and report the server's
 * "checkCode" header back through a MutableLong.
 */
package com.vellelia.yeslibrary.proxy;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.ServerVersion;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.MediaStoreCompat;
import com.vellelia.yeslibrary.common.util.MutableLong;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;

import org.apache.http.Header;

public class RemoteFileServiceProxy implements IFileServiceProxy {

    private static final String FILE_END = "/attach";
    private final String url;
    private final IAppProxy proxy;
    /**
     * Result of checking the server version against "2.0.2"; when true, download paths are
     * URL-encoded as UTF-8 before sending.
     */
    private final Boolean isNeedEncoded;

    public RemoteFileServiceProxy(
            IAppProxy proxy) {
        this.proxy = proxy;
        this.url = proxy.getAppData().getUrl();
        isNeedEncoded = ServerVersion.checkVersion(proxy, "2.0.2");
    }

    @Override
    public String uploadAttachmentOnly(IForm form, String formKey, File f, String key) throws Exception {
        // The document OID is turned into text by string concatenation, and the File object itself
        // is one of the request values.
        return (String) new HttpClientRequest(proxy, url, FILE_END).doRequest(
                new Object[][]{{"service", "UploadAttachment"}, {"cmd", "UploadAttachmentOnly"}, {"formKey", formKey},
                        {"oid", "" + form.getDocument().getOID()}, {"file", f}, {"filePath", key}});
    }

    /**
     * Decodes and rotates the image, writes it to a temporary file, uploads it with progress
     * reporting and returns the reply as a String. It returns null when the image cannot be found.
     */
    @Override
    public String uploadImage(Context context, String formKey, long oid, String fileName, ContentResolver contentResolver, Uri mImageUri, int degree, boolean forceFixingDocument, boolean isSignature, String componentKey, int aimWidth, int aimHeight, ProgressOutputEntity.ProgressListener progressListener) throws Exception {
        File fileDir = context.getExternalCacheDir();

        // A name with no dot gets ".png" appended, e.g. "sign" becomes "sign.png"; "photo.jpg" is
        // kept as is.
        if (!fileName.contains(".")) {
            fileName = fileName + ".png";
        }

        Bitmap bitmap = null;
        try {
            bitmap = MediaStoreCompat.getUploadBitmap(context, mImageUri, degree);
        } catch (FileNotFoundException e) {
            LogUtils.printStackTrace(e);
            // Returns before any file is created, so nothing needs cleaning up.
            return null;
        }
        File f = new File(fileDir, fileName);
        FileOutputStream fs = new FileOutputStream(f);

        try {
            // The bitmap is written as JPEG at quality 100 into the temporary file that is then
            // sent as "file".
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs);
            HttpClientRequest request = new HttpClientRequest(proxy, url, FILE_END);
            request.setProgressListener(progressListener);

            return (String) request.doRequest(new Object[][]{{"service", "UploadImage"}, {"fileName", fileName},
                    {"isFixName", forceFixingDocument}, {"formKey", formKey}, {"oid", "" + oid}, {"file", f},
                            {"updateDB", isSignature}, {"compressWidth", aimWidth}, {"compressHeight", aimHeight},
                            {"componentKey", componentKey}});
        } finally {
            // Runs whether the upload returns or throws, closing the stream and removing the
            // temporary file.
            fs.close();
            f.delete();
        }
    }

    @Override
    public InputStream downloadAttachment(IForm form, String formCaption, String attachmentKey, Long key, MutableLong newKey) throws Exception {
        HttpClientRequest request = new HttpClientRequest(proxy, url, FILE_END);

        // A null key is sent as an empty check code; with encoding on, a path such as "a b/c.txt"
        // goes out as "a+b%2Fc.txt".
        InputStream inputStream = (InputStream) request.doRequest(new Object[][]{{"service", "DownloadAttachment"},
                {"formKey", formCaption}, {"path", isNeedEncoded ? URLEncoder.encode(attachmentKey, "UTF-8") : attachmentKey},
                {"checkCode", key == null ? "" : key}});

        Header originCodeH = request.getResponse().getFirstHeader("checkCode");
        String nCodeStr = originCodeH == null ? "" : originCodeH.getValue();
        // A non-empty "checkCode" header is parsed into newKey, and Long.parseLong throws
        // NumberFormatException if it is not numeric.
        if (!TextUtils.isEmpty(nCodeStr)) {
            newKey.value = Long.parseLong(nCodeStr);
        } else {
            // Without the header the stream is closed and the caller gets null.
            if (inputStream != null) {
                inputStream.close();
            }
            return null;
        }
        return inputStream;
    }

    /**
     * Same request and header handling as downloadAttachment, except a missing header leaves
     * newKey unchanged and the stream is still returned.
     */
    @Override
    public InputStream downloadDataFile(String formCaption, String attachmentKey, Long key, MutableLong newKey) throws Exception {
        HttpClientRequest request = new HttpClientRequest(proxy, url, FILE_END);

        InputStream inputStream = (InputStream) request.doRequest(new Object[][]{{"service", "DownloadDataFile"}, {"formKey", formCaption}, {"path",
                isNeedEncoded ? URLEncoder.encode(attachmentKey, "UTF-8") : attachmentKey}, {"checkCode", key == null ? "" : key}});


        Header originCodeH = request.getResponse().getFirstHeader("checkCode");
        String nCodeStr = originCodeH == null ? "" : originCodeH.getValue();
        if (!TextUtils.isEmpty(nCodeStr)) {
            newKey.value = Long.parseLong(nCodeStr);
        }

        return inputStream;
    }
}
