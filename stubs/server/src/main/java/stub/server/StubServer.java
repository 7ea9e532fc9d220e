// Stand-in for the business backend that the app talks to (the real one is a large business
// server that can't be had here). A small HTTP server on 127.0.0.1 that answers the requests the
// app's RemoteServiceProxy/Request (/servlet, form-encoded), HttpClientRequest and UpdateCallable
// (/attach, multipart) and HttpURLDownload (/bin) send, in the reply shapes the app parses:
// {"data":..,"type":..} with 200, or {"error":{"error_code","error_info"}} with 500.
// Start: mvn -B -q -f stubs/server/pom.xml compile exec:java   (see README)
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class StubServer {
	/** Error codes: group in the high 16 bits, type in the low 16 (see the app's NetWorkException). */
	static final int ERR_PASSWORD = 0x800A0001;
	static final int ERR_SESSION = 0x800A0002;
	static final int ERR_NOT_FOUND = 0x8006002D;
	static final int ERR_REQUEST = 0x80010001;

	/** A failed request: answered with status 500 and the error JSON. */
	static final class Fault extends Exception {
		final int code;

		Fault(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** One request: its fields (form or multipart), uploaded files and headers. */
	static final class Call {
		final Map<String, String> fields = new LinkedHashMap<>();
		final Map<String, String> fileNames = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		final Map<String, String> headers = new HashMap<>();

		String get(String key) {
			return fields.get(key);
		}

		String get(String key, String dflt) {
			String v = fields.get(key);
			return v == null ? dflt : v;
		}

		String need(String key) throws Fault {
			String v = fields.get(key);
			if (v == null || v.isEmpty()) {
				throw new Fault(ERR_REQUEST, "missing field " + key);
			}
			return v;
		}

		long getLong(String key, long dflt) {
			return Json.toLong(fields.get(key), dflt);
		}
	}

	/** One answer: a JSON envelope or raw bytes, plus headers. */
	static final class Reply {
		int status = 200;
		byte[] body = new byte[0];
		String contentType = "application/json;charset=UTF-8";
		final Map<String, String> headers = new LinkedHashMap<>();

		static Reply data(Object data, String type) {
			Reply r = new Reply();
			Map<String, Object> env = Json.obj("data", data == null ? Json.NULL : data);
			if (type != null) {
				env.put("type", type);
			}
			r.body = Json.write(env).getBytes(StandardCharsets.UTF_8);
			return r;
		}

		static Reply bytes(byte[] content) {
			Reply r = new Reply();
			r.body = content;
			r.contentType = "application/octet-stream";
			return r;
		}
	}

	final Meta meta;
	final Sessions sessions;
	final Store store;
	final Dicts dicts;
	final Workflow workflow;
	final Attachments attachments;
	final Statuses statuses;
	final Sequences sequences;
	final Services services;
	private HttpServer http;

	public StubServer(File solution, File data, File work) throws Exception {
		work.mkdirs();
		this.meta = new Meta(solution);
		this.sessions = new Sessions(meta, data, work);
		this.store = new Store(meta, work);
		this.dicts = new Dicts(meta, data);
		this.workflow = new Workflow(meta, store);
		this.attachments = new Attachments(data, work);
		this.statuses = new Statuses(meta, store);
		this.sequences = new Sequences(work);
		this.services = new Services(meta, store.database, data);
	}

	/** Binds to 127.0.0.1 on the port (0 picks a free one) and returns the bound address. */
	public InetSocketAddress start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newFixedThreadPool(4));
		http.start();
		return http.getAddress();
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
			((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
		}
		try {
			store.database.close();
		} catch (java.sql.SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			reply = route(ex);
		} catch (Fault f) {
			reply = error(f.code, f.getMessage());
		} catch (Exception e) {
			reply = error(ERR_REQUEST, String.valueOf(e));
		}
		byte[] body = reply.body;
		List<String> accepts = ex.getRequestHeaders().get("accept-encoding");
		boolean gzip = accepts != null && String.join(",", accepts).contains("gzip");
		if (gzip) {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			try (GZIPOutputStream gz = new GZIPOutputStream(bo)) {
				gz.write(body);
			}
			body = bo.toByteArray();
			ex.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		ex.getResponseHeaders().set("Content-Type", reply.contentType);
		for (Map.Entry<String, String> h : reply.headers.entrySet()) {
			ex.getResponseHeaders().set(h.getKey(), h.getValue());
		}
		ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		}
		ex.close();
	}

	static Reply error(int code, String info) {
		Reply r = new Reply();
		r.status = 500;
		r.body = Json.write(Json.obj("error", Json.obj("error_code", code, "error_info", info)))
				.getBytes(StandardCharsets.UTF_8);
		return r;
	}

	private Reply route(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		int bin = path.indexOf("/bin/");
		if (bin >= 0) {
			return attachments.bin(path.substring(bin + 5));
		}
		Call call = new Call();
		ex.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
		byte[] body = readAll(ex.getRequestBody());
		String type = call.headers.getOrDefault("content-type", "");
		if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
			Multipart.parse(type, body, call);
		} else {
			parseForm(new String(body, StandardCharsets.UTF_8), call);
		}
		if (path.endsWith("/servlet")) {
			return servlet(call);
		}
		if (path.endsWith("/attach")) {
			return attach(call);
		}
		Reply r = error(ERR_NOT_FOUND, "no such path " + path);
		r.status = 404;
		return r;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			bo.write(buf, 0, n);
		}
		return bo.toByteArray();
	}

	/** Form fields; a large request comes packed as yigoData = Base64(gzip(JSON object)). */
	static void parseForm(String body, Call call) throws IOException {
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			if ("yigoData".equals(k)) {
				byte[] packed = Base64.getMimeDecoder().decode(v);
				String json = new String(readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(packed))),
						StandardCharsets.UTF_8);
				for (Map.Entry<String, Object> e : Json.parseObject(json).entrySet()) {
					call.fields.put(e.getKey(), String.valueOf(e.getValue()));
				}
			} else {
				call.fields.put(k, v);
			}
		}
	}

	/** /servlet: service and cmd name the call. */
	Reply servlet(Call call) throws Exception {
		String service = call.get("service", "");
		String cmd = call.get("cmd", "");
		switch (service) {
			case "Authenticate":
			case "GetPublicKey":
			case "HttpAuthenticate":
				return sessions.authenticate(service, cmd, call);
			case "GetSupportLang":
				return Reply.data(meta.supportLang(), null);
			case "MobileService":
			case "CheckMD5":
				return Reply.data(meta.manifestMD5().equalsIgnoreCase(call.get("md5", "")), null);
			default:
				break;
		}
		Sessions.Session session = sessions.require(call);
		switch (service) {
			case "SessionRights":
				return sessions.rights(session, cmd, call);
			case "LoadSysPara":
				return Reply.data(sessions.sysParas(), null);
			case "DateService":
				// ServerDate and ServerDBDate: the stand-in's clock, in milliseconds.
				if (!cmd.equals("ServerDate") && !cmd.equals("ServerDBDate")) {
					throw new Fault(ERR_REQUEST, "unknown command DateService/" + cmd);
				}
				return Reply.data(System.currentTimeMillis(), null);
			case "ConvertStatus":
				return statuses.convert(call);
			case "ApplyNewSequence":
				return Reply.data(sequences.next(call.need("DataObjectKey"), call.get("NoPrefix", "")), null);
			case "SaveFormData":
			case "SaveData":
			case "DeleteData":
				sessions.mayChange(session, call);
				// falls through
			case "LoadFormData":
			case "LoadData":
			case "ApplyNewOID":
			case "ApplyNewOIDUnsafe":
			case "MapData":
			case "WebPrintService":
				return store.serve(service, cmd, call);
			case "DictService":
				return dicts.dict(cmd, call);
			case "ComboBoxService":
				return dicts.comboBox(call);
			case "DBQuery":
			case "DBUpdate":
			case "InvokeService":
			case "InvokeUnsafeService":
				return services.serve(service, cmd, call);
			case "BPM":
			case "BPMDefService":
			case "BPMExtend":
				return workflow.serve(service, cmd, call, session);
			default:
				throw new Fault(ERR_REQUEST, "unknown service " + service + "/" + cmd);
		}
	}

	/** /attach: the metadata files (no session yet) and the attachments. */
	Reply attach(Call call) throws Exception {
		String service = call.get("service", "");
		if ("DownloadConfigFile".equals(service)) {
			return Reply.bytes(meta.configFile(call.need("filePath")));
		}
		sessions.require(call);
		return attachments.serve(service, call);
	}

	public static void main(String[] args) throws Exception {
		Map<String, String> opts = new HashMap<>();
		for (int i = 0; i + 1 < args.length; i += 2) {
			opts.put(args[i].replaceFirst("^--", ""), args[i + 1]);
		}
		File base = new File(opts.getOrDefault("base", "stubs/server"));
		File solution = new File(opts.getOrDefault("solution", new File(base, "../../src/main/solution").getPath()));
		File data = new File(opts.getOrDefault("data", new File(base, "data").getPath()));
		File work = new File(opts.getOrDefault("work", new File(base, "target/work").getPath()));
		int port = Integer.parseInt(opts.getOrDefault("port", "8765"));
		StubServer server = new StubServer(solution.getCanonicalFile(), data.getCanonicalFile(), work.getCanonicalFile());
		InetSocketAddress at = server.start(port);
		System.out.println("Backend stand-in on http://127.0.0.1:" + at.getPort() + "/hdwl (solution "
				+ solution.getCanonicalPath() + ", work " + work.getCanonicalPath() + ")");
		Thread.currentThread().join();
	}
}
