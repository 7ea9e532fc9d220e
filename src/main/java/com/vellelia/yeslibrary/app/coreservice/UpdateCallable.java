/*
 * Brings the local metadata files in line with the server. call downloads the checksum manifest,
 * stores the manifest's own MD5 in app data, and compares its entries with the checksums kept in
 * the "Config.md5" preferences. Names only stored locally are deleted, names whose checksums
 * differ are deleted and fetched again, and names only on the server are fetched. Each fetch posts
 * a multipart form to "/attach" and writes the response through fileSave. Any failed download ends
 * the whole run with an exception.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.MD5Helper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.proxy.SSLHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;

class UpdateCallable implements Callable<Boolean> {
	private final SharedPreferences metaMD5;
	private final SharedPreferences downloadEdit;
	private final Set<String> deleteSet;
	private final Map<String, String> downloadSet;
	private ProgressPublish publish;
	private String urlString;
	private int timeout;
	private Context context;

	UpdateCallable(Context context, ProgressPublish publish, String url, final int timeout) {
		this.publish = publish;
		this.urlString = url;
		this.timeout = timeout;
		this.context = context;
		this.metaMD5 = context.getSharedPreferences("Config.md5", Context.MODE_PRIVATE);
		downloadEdit = context.getSharedPreferences("DownloadMeta.list", Context.MODE_PRIVATE);
		deleteSet = new HashSet<String>();
		downloadSet = new HashMap<String, String>();
	}

	@Override
	public Boolean call() throws Exception {
		publish.publishMessage(I18nStringUtil.getString(context, R.string.init_meta_update_begin));
		File targetDirectory = AppProxyHelper.getSolutionPath(context);
		String appkey = AppInterface.getAppKey(context);
		String key = TextUtils.isEmpty(appkey) ? "Config.md5" : appkey + ".md5";
		File md5File = new File(targetDirectory, key);
		// The manifest is fetched again before every comparison and overwrites the local copy, so
		// the comparison uses the server's current list.
		downloadConfigFile(key, md5File);
		String md5Value = MD5Helper.getMD5(md5File);
		final IAppProxy appProxy = DefaultApplication.getAppProxy(context);
		IAppData appData = appProxy.getAppData();
		appData.setMd5(md5Value);

		Map<String, String> fileMD5Map = CoreServiceUtils.getMD5(md5File);
		final Map<String, ?> localMd5Map = metaMD5.getAll();

		// Example: stored {a.xml:1, b.xml:2} and manifest {b.xml:3, c.xml:4} give deleteSet
		// {a.xml, b.xml} and downloadSet {b.xml:3, c.xml:4}.
		for (Map.Entry<String, ?> entry : localMd5Map.entrySet()) {
			final String fileName = entry.getKey();
			final String localFileMd5 = entry.getValue().toString();
			if (!fileMD5Map.containsKey(fileName)) { //本地存在，后台不存在，直接删除
				deleteSet.add(fileName);
			} else {
				// Matched names are removed from the manifest map, so after the loop it holds only
				// server-only files, which putAll adds to the downloads.
				final String serverMd5 = fileMD5Map.remove(fileName);
				if (!serverMd5.equals(localFileMd5)) { //md5不一致，本地删除，后台下载
					deleteSet.add(fileName);
					downloadSet.put(fileName, serverMd5);
				}
			}
		}
		downloadSet.putAll(fileMD5Map);

		// The maximum is deletions plus downloads. The counter i advances once per file across
		// both loops, so progress ends exactly at that total.
		publish.publish(I18nStringUtil.getString(context, R.string.init_meta_update_begin),
				deleteSet.size() + downloadSet.size(), 0);
		int i = 0;
		for (final String fileName : deleteSet) {
			publish.publishMessage(I18nStringUtil.getString(context,
					R.string.init_meta_delete_local_file, fileName));
			deleteMetaFile(context, fileName);
			metaMD5.edit().remove(fileName).apply();
			publish.publishCurrentProgress(++i);
		}
		for (final String fileName : downloadSet.keySet()) {
			final String serverMd5 = downloadSet.get(fileName);
			publish.publishMessage(I18nStringUtil.getString(context,
					R.string.init_meta_download_file, fileName));
			// A null result means the name resolves outside the solution directory, and such a
			// name aborts the update.
			File file = resolveMetaFile(targetDirectory, fileName);
			if (file == null) {
				throw new RuntimeException(I18nStringUtil.getString(context,
						R.string.init_meta_download_file_error, fileName));
			}
			downloadConfigFile(fileName, file);
			// Only ".xml" files are verified against the server checksum. A mismatch deletes the
			// file and aborts before its new checksum is stored.
			if (fileName.endsWith(".xml")) {
				if (!MD5Helper.checkFile(file, serverMd5)) { //MD5检查
					file.delete();
					throw new RuntimeException(I18nStringUtil.getString(context,
							R.string.init_meta_download_file_error, fileName));
				}
			}
			// A checksum is stored only after its file is written and, for xml, verified, so a
			// failed file has no entry and counts as missing on the next run.
			metaMD5.edit().putString(fileName, serverMd5).apply();
			downloadEdit.edit().putBoolean(fileName, true).apply();
			publish.publishCurrentProgress(++i);
		}
		publish.publish(I18nStringUtil.getString(context, R.string.init_meta_update_end), 1, 1);
		return true;
	}

	private void downloadConfigFile(String filePath, File downloadFile) throws Exception {

		URL url;
		HttpURLConnection connection = null;
		OutputStream out = null;
		Object[][] params = new Object[][]{
				{"service", "DownloadConfigFile"},
				{"filePath", filePath}
		};
		try {
			url = new URL(urlString + "/attach");
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type",
					"multipart/form-data; BOUNDARY=-------yigo-mobile-attach-request");
			connection.setRequestProperty("Charsert", "UTF-8");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty("accept-encoding", "gzip");
			connection.addRequestProperty("accept-encoding", "deflate");
			SSLHelper.checkSSLTrust(context, connection, urlString);

			out = connection.getOutputStream();
			for (Object[] param : params) {
				addStringParams(out, param[0].toString(), param[1].toString());
			}
			endParams(out);

			int resultCode = connection.getResponseCode();
			// A non-200 response writes nothing, and success is then judged by whether the target
			// file exists.
			if (resultCode == HttpURLConnection.HTTP_OK) {
				fileSave(connection, downloadFile);
			}
			if (!downloadFile.exists()) {
				throw new RuntimeException(context.getString(R.string.exc_network_unknow));
			}
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(context.getString(R.string.exc_network_unknow));
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					LogUtils.printStackTrace(e);
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}

	}

	/**
	 * Creates missing parent directories and the file, then copies the body in 64 KB chunks. The
	 * body is unwrapped with GZIPInputStream when Content-Encoding mentions gzip.
	 */
	private void fileSave(HttpURLConnection connection, File downloadFile) throws Exception {
		String encoding = connection.getContentEncoding();
		InputStream is = connection.getInputStream();
		if (!downloadFile.getParentFile().exists()) {
			downloadFile.getParentFile().mkdirs();
		}
		if (!downloadFile.exists()) {
			downloadFile.createNewFile();
		}
		FileOutputStream os = new FileOutputStream(downloadFile);
		if (encoding != null && encoding.contains("gzip")) {
			is = new GZIPInputStream(is); // 获取gzip压缩输入流
		}

		try {
			byte[] data = new byte[1024 * 64]; // 64K缓冲区
			while (true) {
				int length = is.read(data);
				if (length == -1) {
					break;
				}
				os.write(data, 0, length); // 逐块从读入流读入数据，并写到输出流
				os.flush();
			}
		} finally {
			try {
				is.close();
				os.close();
			} catch (Exception e) {
				LogUtils.printStackTrace(e);
			}
		}
	}

	/**
	 * 写入一个multipart表单字符串参数
	 *
	 * @param out   OutputStream
	 * @param name  参数名
	 * @param value 参数值
	 */
	private void addStringParams(OutputStream out, String name, String value) {
		// Each field is a boundary line, a Content-Disposition header, a blank line and the value,
		// each ending in CRLF. The boundary must match the one in the Content-Type header.
		final String BOUNDARY = "-------yigo-mobile-attach-request";
		PrintWriter writer = new PrintWriter(out, true);
		writer.printf("--%s\r\n", BOUNDARY);
		writer.printf("Content-Disposition: form-data; name=\"%s\"\r\n",
				name);
		writer.print("\r\n");
		writer.printf("%s\r\n", value);
		writer.flush();
	}

	/**
	 * 写入multipart结尾标记
	 *
	 * @param out 输出流
	 */
	private void endParams(OutputStream out) {
		final String BOUNDARY = "-------yigo-mobile-attach-request";
		// The writer is flushed but not closed, so the connection's output stream stays usable
		// until downloadConfigFile closes it.
		PrintWriter writer = new PrintWriter(out);
		writer.printf("--%s--\r\n", BOUNDARY);
		writer.print("\r\n");
		writer.flush();
	}

	/**
	 * 根据元数据键值，删除本地文件
	 *
	 * @param key 键值，包括后缀
	 */
	private void deleteMetaFile(Context context, String key) {
		// Resolution errors are only logged, and names outside the solution directory are skipped,
		// so a failed deletion does not abort the update.
		File targetDirectory = AppProxyHelper.getSolutionPath(context);
		try {
			File file = resolveMetaFile(targetDirectory, key);
			if (file != null) {
				file.delete();
			}
		} catch (IOException e) {
			LogUtils.printStackTrace(e);
		}
	}

	/**
	 * 解析元数据文件路径，路径不在解决方案目录下时返回null
	 */
	private static File resolveMetaFile(File baseDir, String name) throws IOException {
		// Example: base "/data/sol" becomes "/data/sol/", so "/data/solution2/x" fails the prefix
		// test, and a name like "../x" canonicalises outside the directory and yields null.
		File file = new File(baseDir, name);
		String basePath = baseDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath) ? file : null;
	}
}
