// Stand-in for the business backend (see StubServer): attachments uploaded through /attach, kept
// as files under <work>/attachments/<formKey>/<oid>/ and downloaded back by the path the upload
// returned; data files under <data>/files; and the /bin folder (<data>/bin) with the version file
// computed from the newest APK there ("<name>-<versionCode>.apk").
package stub.server;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;

final class Attachments {
	private final File store;
	private final File dataFiles;
	private final File bin;

	Attachments(File data, File work) {
		this.store = new File(work, "attachments");
		this.dataFiles = new File(data, "files");
		this.bin = new File(data, "bin");
	}

	private static File inside(File root, String rel) throws Exception {
		File f = new File(root, rel.replace('\\', '/')).getCanonicalFile();
		if (!f.getPath().startsWith(root.getCanonicalPath() + File.separator)) {
			throw new StubServer.Fault(StubServer.ERR_REQUEST, "bad path " + rel);
		}
		return f;
	}

	private static String safeName(String name) {
		return new File(name.replace('\\', '/')).getName();
	}

	StubServer.Reply serve(String service, StubServer.Call call) throws Exception {
		switch (service) {
			case "UploadAttachment":
			case "UploadImage": {
				byte[] content = call.files.get("file");
				if (content == null) {
					throw new StubServer.Fault(StubServer.ERR_REQUEST, "no file");
				}
				String name = safeName(call.get("fileName", call.get("filePath", call.fileNames.get("file"))));
				if (name.isEmpty()) {
					name = safeName(call.fileNames.get("file"));
				}
				String rel = safeName(call.need("formKey")) + "/" + call.getLong("oid", -1) + "/" + name;
				File f = inside(store, rel);
				f.getParentFile().mkdirs();
				Files.write(f.toPath(), content);
				return StubServer.Reply.data(rel, null);
			}
			case "DownloadAttachment":
			case "DownloadDataFile": {
				String path = call.need("path");
				if (path.contains("%")) {
					path = URLDecoder.decode(path, "UTF-8");
				}
				File f = inside("DownloadAttachment".equals(service) ? store : dataFiles, path);
				if (!f.isFile()) {
					throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no file " + path);
				}
				byte[] content = Files.readAllBytes(f.toPath());
				CRC32 crc = new CRC32();
				crc.update(content);
				StubServer.Reply r = StubServer.Reply.bytes(content);
				r.headers.put("checkCode", String.valueOf(crc.getValue()));
				return r;
			}
			default:
				throw new StubServer.Fault(StubServer.ERR_REQUEST, "unknown attachment service " + service);
		}
	}

	/** GET /bin/<path>: a file of the bin folder, or the version file made from its newest APK. */
	StubServer.Reply bin(String path) throws Exception {
		File f = inside(bin, URLDecoder.decode(path, "UTF-8"));
		if (f.isFile()) {
			return StubServer.Reply.bytes(Files.readAllBytes(f.toPath()));
		}
		File newest = null;
		long version = -1;
		File[] apks = bin.listFiles((d, n) -> n.matches(".*-\\d+\\.apk"));
		for (File apk : apks == null ? new File[0] : apks) {
			long v = Long.parseLong(apk.getName().replaceAll(".*-(\\d+)\\.apk", "$1"));
			if (v > version) {
				version = v;
				newest = apk;
			}
		}
		if (newest == null || f.getName().endsWith(".apk")) {
			StubServer.Reply r = StubServer.error(StubServer.ERR_NOT_FOUND, "no file " + path);
			r.status = 404;
			return r;
		}
		String props = "CurrentVersion=" + version + "\nAppPath=" + newest.getName() + "\nAppMD5="
				+ Meta.md5(Files.readAllBytes(newest.toPath())) + "\n";
		StubServer.Reply r = StubServer.Reply.bytes(props.getBytes(StandardCharsets.ISO_8859_1));
		r.contentType = "text/plain";
		return r;
	}
}
