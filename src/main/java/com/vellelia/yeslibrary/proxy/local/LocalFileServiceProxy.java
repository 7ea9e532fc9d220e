package com.vellelia.yeslibrary.proxy.local;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.MediaStoreCompat;
import com.vellelia.yeslibrary.common.util.MutableLong;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.proxy.IFileServiceProxy;
import com.vellelia.yeslibrary.proxy.ProgressOutputEntity;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalFileServiceProxy implements IFileServiceProxy {
	private final IAppProxy proxy;

	public LocalFileServiceProxy(IAppProxy proxy) {
		this.proxy = proxy;
	}

	@Override
	public String uploadAttachmentOnly(IForm form, String formKey, File file, String oldPath) throws Exception {
		// Any previous file at oldPath is removed before the new one is written; an empty oldPath
		// leaves everything in place.
		delete(oldPath);

		IMetaFactory metaFactory = this.proxy.getMetaFactory();
		MetaForm metaForm = metaFactory.getMetaForm(formKey);
		MetaDataObject metaDataObject = MetaUtil.getDataObject(metaFactory, metaForm);
		File dataObjectPath = new File(getDataPath(), metaDataObject.getKey() + File.separator + form.getDocument().getOID());
		dataObjectPath.mkdirs();

		// The copy runs in 1 KB chunks, and the nested finally blocks close the output stream
		// before the input stream even when a read or write throws.
		FileInputStream in = new FileInputStream(file);
		try {
			int length;
			byte[] bytes = new byte[1024];
			FileOutputStream fos = new FileOutputStream(new File(dataObjectPath + File.separator + file.getName()));
			try {
				while ((length = in.read(bytes)) != -1) {
					fos.write(bytes, 0, length);
				}
			} finally {
				fos.close();
			}
		} finally {
			in.close();
		}
		return "";
	}

	@Override
	public InputStream downloadAttachment(IForm form, String formKey, String localPath, Long clientModifier, MutableLong serverModifier) throws Exception {
		File file = new File(getDataPath(), localPath);
		if (!file.exists() || !file.isFile()) {
			throw new RuntimeException(I18nStringUtil.getString(this.proxy.getContext(), R.string.FileNotFound, localPath));
		}

		long serverTime = file.lastModified();
		// When the client's timestamp equals the file's last-modified time, serverModifier is left
		// untouched; otherwise it is set to the current time. Both branches return an open stream
		// that the caller must close.
		if (clientModifier != null && clientModifier.equals(serverTime)) {
			return new FileInputStream(file);
		}
		serverModifier.value = new Date().getTime();


		return new FileInputStream(file);
	}

	@Override
	public String uploadImage(Context context, String formKey, long documentOID, String imageName, ContentResolver resolver, Uri uri, int preCutSize, boolean ignoreName, boolean isMoveImageColumn, String columnKey, int newWidth, int newHeight, ProgressOutputEntity.ProgressListener progressListener) throws Exception {
		// A name without a dot gets .png, so the split below always finds an extension.
		if (!imageName.contains(".")) {
			imageName = imageName + ".png";
		}

		IMetaFactory metaFactory = this.proxy.getMetaFactory();
		MetaForm metaForm = metaFactory.getMetaForm(formKey);
		MetaDataObject metaDataObject = MetaUtil.getDataObject(metaFactory, metaForm);
		// The data object version is checked before any file or row is written.
		LocalDataManager.getInstance(this.proxy).checkDataObjectVersion(metaDataObject);
		String dataObjectKey = metaDataObject.getKey();
		File dataObjectPath = new File(getDataPath(), dataObjectKey + File.separator + documentOID);
		dataObjectPath.mkdirs();
		if (!ignoreName) {
			// Unless ignoreName is set, a timestamp in yyyyMMddhhmmss form goes between the base
			// name and the extension, so photo.jpg becomes photo plus 14 digits plus .jpg.
			int index = imageName.lastIndexOf(".");
			String name = imageName.substring(0, index);
			String ext = imageName.substring(index + 1);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
			imageName = name + dateFormat.format(new Date()) + "." + ext;
		}

		Bitmap myBitmap = MediaStoreCompat.getUploadBitmap(context, uri, preCutSize);

		File target = new File(dataObjectPath, imageName);
		FileOutputStream out = new FileOutputStream(target);
		try {
			// The bitmap is encoded as PNG whatever extension the name carries.
			myBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} finally {
			out.close();
		}
		// The path is relative to the Data folder, so it can be handed back to downloadAttachment
		// or downloadDataFile as it is.
		final String relativePath = dataObjectKey + File.separator + documentOID + File.separator + imageName;
		// execute SQL
		if (isMoveImageColumn) {
			// The target column comes from the component's table and column keys, with top-level
			// components searched before detail ones; the SQL names the bound database table and
			// column.
			MetaComponent component = metaForm.componentByKey(columnKey);
			if (component == null) {
				component = metaForm.detailComponentByKey(columnKey);
			}
			String tableKey = component.getTableKey();
			MetaTable metaTable = metaDataObject.getTable(tableKey);
			MetaColumn metaColumn = metaTable.get(component.getColumnKey());
			String sql = "UPDATE " + metaTable.getBindingDBTableName() + " SET " + metaColumn.getBindingDBColumnName() + "='?' WHERE OID='?'";
			LocalDataManager.getInstance(this.proxy).execSql(sql, relativePath, documentOID);
		}

		return relativePath;
	}

	@Override
	public InputStream downloadDataFile(String dataObjectKey, String fileName, Long clientModifier, MutableLong serverModifier) throws Exception {
		File file = new File(getDataPath(), fileName);
		if (!file.exists() || !file.isFile()) {
			throw new RuntimeException(I18nStringUtil.getString(this.proxy.getContext(), R.string.FileNotFound, fileName));
		}

		long serverTime = file.lastModified();
		// Unlike downloadAttachment, a current client copy yields null instead of a stream, so
		// callers must check for null.
		if (clientModifier != null && clientModifier.equals(serverTime)) {
			return null;
		}
		serverModifier.value = new Date().getTime();


		return new FileInputStream(file);
	}

	private File getDataPath() {
		return new File(AppProxyHelper.getSolutionPath(this.proxy.getContext()), "Data");
	}

	/**
	 * Deletes only an existing regular file; empty paths, missing files and directories are
	 * ignored.
	 */
	private void delete(@Nullable String oldPath) {
		if (TextUtils.isEmpty(oldPath)) {
			return;
		}
		File file = new File(getDataPath(), oldPath);
		if (file.exists() && file.isFile()) {
			file.delete();
		}
	}
}
