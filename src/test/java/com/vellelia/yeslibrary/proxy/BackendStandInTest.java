package com.vellelia.yeslibrary.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.bpm.meta.transform.graph.TransBPMPath;
import com.vellelia.yeslibrary.common.struct.rights.EntryRights;
import com.vellelia.yeslibrary.common.struct.rights.FormRights;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;

import stub.server.StubServer;

/**
 * Drives the backend stand-in (stubs/server) with the requests that the app's UpdateCallable,
 * Request and HttpClientRequest send, and reads the answers with the app's own parsers where they
 * compile (rights, NetWorkException). Request, HttpClientRequest, RemoteServiceProxy and
 * UpdateCallable are still on the build's exclude list, so their wire format is sent here as they
 * write it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendStandInTest {
	private static final String BOUNDARY = "-------yigo-mobile-attach-request";

	private StubServer server;
	private String url;
	private String clientID;

	@Before
	public void start() throws Exception {
		File work = Files.createTempDirectory("stub-work").toFile();
		server = new StubServer(new File("src/main/solution").getCanonicalFile(),
				new File("stubs/server/data").getCanonicalFile(), work);
		url = "http://127.0.0.1:" + server.start(0).getPort() + "/hdwl";
	}

	@After
	public void stop() {
		server.stop();
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0) {
			bo.write(b, 0, n);
		}
		return bo.toByteArray();
	}

	/** As UpdateCallable.downloadConfigFile: multipart POST to /attach, gzip accepted; null unless 200. */
	private byte[] downloadConfigFile(String filePath) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url + "/attach").openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "multipart/form-data; BOUNDARY=" + BOUNDARY);
		c.setRequestProperty("accept-encoding", "gzip");
		OutputStream out = c.getOutputStream();
		PrintWriter w = new PrintWriter(out, true);
		for (String[] p : new String[][] {{"service", "DownloadConfigFile"}, {"filePath", filePath}}) {
			w.printf("--%s\r\n", BOUNDARY);
			w.printf("Content-Disposition: form-data; name=\"%s\"\r\n", p[0]);
			w.print("\r\n");
			w.printf("%s\r\n", p[1]);
		}
		w.printf("--%s--\r\n", BOUNDARY);
		w.print("\r\n");
		w.flush();
		if (c.getResponseCode() != 200) {
			return null;
		}
		InputStream in = c.getInputStream();
		String enc = c.getContentEncoding();
		return read(enc != null && enc.contains("gzip") ? new GZIPInputStream(in) : in);
	}

	/**
	 * As Request.doRequest: form fields after clientID/locale/timezone/mode; a non-200 answer with
	 * {"error"} becomes the NetWorkException that Request throws.
	 */
	private JSONObject servlet(String service, String cmd, String... kv) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (clientID != null) {
			sb.append("clientID=").append(URLEncoder.encode(clientID, "utf-8")).append('&');
		}
		sb.append("locale=en-US&timezone=UTC&mode=1&service=").append(service).append("&cmd=").append(cmd);
		for (int i = 0; i + 1 < kv.length; i += 2) {
			sb.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "utf-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(url + "/servlet").openConnection();
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=UTF-8");
		c.setRequestProperty("accept-encoding", "gzip");
		c.setDoOutput(true);
		c.getOutputStream().write(sb.toString().getBytes("UTF-8"));
		boolean ok = c.getResponseCode() == 200;
		InputStream in = ok ? c.getInputStream() : c.getErrorStream();
		String enc = c.getContentEncoding();
		JSONObject json = new JSONObject(new String(read(enc != null && enc.contains("gzip") ? new GZIPInputStream(in) : in), "UTF-8"));
		if (!ok) {
			JSONObject error = json.getJSONObject("error");
			throw new NetWorkException(error.getInt("error_code"), error.getString("error_info"));
		}
		if (c.getHeaderField("newClientID") != null) {
			clientID = c.getHeaderField("newClientID");
		}
		return json;
	}

	/** As AppData.encryptByPublic: RSA blocks of 64 bytes, hex, then Base64. */
	private static String encrypt(String text, String publicKey) throws Exception {
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
		byte[] data = text.getBytes("UTF-8");
		StringBuilder hex = new StringBuilder();
		for (int off = 0; off < Math.max(1, data.length); off += 64) {
			for (byte b : rsa.doFinal(data, off, Math.min(64, data.length - off))) {
				hex.append(String.format("%02x", b & 0xff));
			}
		}
		return Base64.getEncoder().encodeToString(hex.toString().getBytes("US-ASCII"));
	}

	private void login(String user, String password) throws Exception {
		String tmp = servlet("Authenticate", "CreateTempClientID").getString("data");
		String key = servlet("GetPublicKey", "").getString("data");
		servlet("Authenticate", "Login", "tmpclientid", tmp, "user", user, "password", encrypt(password, key));
	}

	@Test
	public void metadataSyncGetsTheManifestAndEveryFileWithItsMD5() throws Exception {
		byte[] manifest = downloadConfigFile("HDWL.md5");
		assertNotNull(manifest);
		Map<String, String> files = new LinkedHashMap<>();
		// As CoreServiceUtils.getMD5: "rel\path*md5" lines up to the first empty one.
		for (String line : new String(manifest, "UTF-8").split("\r?\n")) {
			if (line.isEmpty()) {
				break;
			}
			String[] parts = line.split("\\*");
			files.put(parts[0].trim().replace('\\', '/'), parts[1].trim());
		}
		assertTrue(files.containsKey("Solution.xml"));
		assertTrue(files.containsKey("Main/Form/Order.xml"));
		for (Map.Entry<String, String> e : files.entrySet()) {
			byte[] body = downloadConfigFile(e.getKey());
			StringBuilder md5 = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
				md5.append(String.format("%02x", b & 0xff));
			}
			assertEquals(e.getKey(), e.getValue(), md5.toString());
		}
		// A name that leaves the solution folder gets no 200, so UpdateCallable saves nothing.
		assertEquals(null, downloadConfigFile("..\\..\\pom.xml"));
		// CheckMD5 compares the manifest MD5 the app computed with the server's.
		StringBuilder md5 = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(manifest)) {
			md5.append(String.format("%02x", b & 0xff));
		}
		assertTrue(servlet("MobileService", "CheckMD5", "md5", md5.toString(), "appKey", "HDWL").getBoolean("data"));
		assertFalse(servlet("MobileService", "CheckMD5", "md5", "0", "appKey", "HDWL").getBoolean("data"));
	}

	@Test
	public void loginIsCheckedAndRightsFollowTheUsersFile() throws Exception {
		try {
			login("clerk", "wrong");
			throw new AssertionError("a wrong password logged in");
		} catch (NetWorkException e) {
			assertTrue(e.passError());
		}
		try {
			servlet("SessionRights", "LoadEntryRights");
			throw new AssertionError("rights without a session");
		} catch (NetWorkException e) {
			assertTrue(e.needLogout());
		}
		login("clerk", "clerk1");
		assertTrue(servlet("Authenticate", "CheckSession").getBoolean("data"));
		EntryRights entry = new EntryRights();
		entry.fromJSON(servlet("SessionRights", "LoadEntryRights").getJSONObject("data"));
		assertFalse(entry.hasAllRights());
		assertTrue(entry.getRightsList().contains("Entry_Order"));
		FormRights open = new FormRights();
		open.fromJSON(servlet("SessionRights", "LoadFormRights", "formKey", "Order").getJSONObject("data"));
		assertTrue(open.hasAllOptRights());
		FormRights other = new FormRights();
		other.fromJSON(servlet("SessionRights", "LoadFormRights", "formKey", "Delivery").getJSONObject("data"));
		assertFalse(other.hasAllOptRights());
		assertFalse(other.hasAllEnableRights());
		servlet("Authenticate", "Logout");
		assertFalse(servlet("Authenticate", "CheckSession").getBoolean("data"));
	}

	private static JSONObject column(String key, int dataType, int userType, int index) throws Exception {
		return new JSONObject().put("key", key).put("data_type", dataType).put("user_type", userType).put("index", index);
	}

	/** A new order as Document.toJSON writes it: oid -1, one head row and one line row. */
	private static JSONObject newOrder() throws Exception {
		JSONObject head = new JSONObject().put("key", "Order_H").put("bookmark_seed", 1)
				.put("columns", new JSONArray().put(column("OID", 1010, 7, 0)).put(column("SOID", 1010, 7, 1))
						.put(column("NO", 1002, 2, 2)).put(column("Customer", 1010, 7, 3)))
				.put("all_data_rows", new JSONArray().put(new JSONObject().put("row_state", 1).put("row_bookmark", 0)
						.put("data", new JSONArray().put(-1).put(-1).put("SO-1").put(11))));
		JSONObject lines = new JSONObject().put("key", "Order_D").put("bookmark_seed", 2).put("parentKey", "")
				.put("columns", new JSONArray().put(column("OID", 1010, 7, 0)).put(column("SOID", 1010, 7, 1))
						.put(column("POID", 1010, 7, 2)).put(column("Item", 1002, 2, 3)).put(column("Qty", 1005, 4, 4)))
				.put("all_data_rows", new JSONArray()
						.put(new JSONObject().put("row_state", 1).put("row_bookmark", 0).put("row_parent_bookmark", 0)
								.put("data", new JSONArray().put(-1).put(-1).put(-1).put("Bolt").put(4)))
						.put(new JSONObject().put("row_state", 3).put("row_bookmark", 1).put("row_parent_bookmark", 0)
								.put("data", new JSONArray().put(-1).put(-1).put(-1).put("Gone").put(1))));
		return new JSONObject().put("object_key", "Order").put("oid", -1).put("state", 1).put("mainTableKey", "Order_H")
				.put("table_list", new JSONArray().put(head).put(lines));
	}

	private static JSONObject table(JSONObject doc, String key) throws Exception {
		JSONArray tables = doc.getJSONArray("table_list");
		for (int i = 0; i < tables.length(); i++) {
			if (key.equals(tables.getJSONObject(i).getString("key"))) {
				return tables.getJSONObject(i);
			}
		}
		throw new AssertionError("no table " + key);
	}

	@Test
	public void savedDocumentsGetOIDsAndLoadBackUntilDeleted() throws Exception {
		login("admin", "admin");
		JSONObject saved = servlet("SaveFormData", "", "formKey", "Order", "document", newOrder().toString());
		assertEquals("Document", saved.getString("type"));
		JSONObject doc = saved.getJSONObject("data");
		long oid = doc.getLong("oid");
		assertTrue(oid > 0);
		JSONArray head = table(doc, "Order_H").getJSONArray("all_data_rows").getJSONObject(0).getJSONArray("data");
		assertEquals(oid, head.getLong(0));
		JSONArray rows = table(doc, "Order_D").getJSONArray("all_data_rows");
		assertEquals(1, rows.length());
		JSONArray line = rows.getJSONObject(0).getJSONArray("data");
		assertTrue(line.getLong(0) > 0 && line.getLong(0) != oid);
		assertEquals(oid, line.getLong(1));
		assertEquals(oid, line.getLong(2));
		assertEquals(0, rows.getJSONObject(0).getInt("row_state"));

		JSONObject loaded = servlet("LoadFormData", "", "formKey", "Order", "oid", String.valueOf(oid)).getJSONObject("data");
		assertEquals("SO-1", table(loaded, "Order_H").getJSONArray("all_data_rows").getJSONObject(0).getJSONArray("data").getString(2));

		// The data map carries the order into a new delivery, typed Document for the call with a target form.
		JSONObject mapped = servlet("MapData", "MidMap", "mapKey", "Order2Delivery", "sourceDocument", loaded.toString(),
				"targetDocument", "", "tgtFormKey", "Delivery");
		assertEquals("Document", mapped.getString("type"));
		JSONObject delivery = mapped.getJSONObject("data");
		assertEquals(-1, delivery.getLong("oid"));
		JSONObject dh = table(delivery, "Delivery_H");
		assertEquals("SO-1", dh.getJSONArray("all_data_rows").getJSONObject(0).getJSONArray("data").getString(5));
		assertEquals(1, table(delivery, "Delivery_D").getJSONArray("all_data_rows").length());

		servlet("DeleteData", "DeleteFormData", "formKey", "Order", "oid", String.valueOf(oid));
		try {
			servlet("LoadFormData", "", "formKey", "Order", "oid", String.valueOf(oid));
			throw new AssertionError("a deleted document loaded");
		} catch (NetWorkException e) {
			assertTrue(e.fileNotExistError());
		}
	}

	@Test
	public void dictionaryAndComboBoxItemsComeFromTheDataFiles() throws Exception {
		login("admin", "admin");
		// Enabled items only (stateMask 1): the discarded customer is left out.
		JSONObject page = servlet("DictService", "GetQueryData", "itemKey", "Customer", "startRow", "0", "maxRows", "10",
				"value", "", "stateMask", "1").getJSONObject("data");
		assertEquals(2, page.getInt("totalRowCount"));
		JSONArray found = servlet("DictService", "Lookup", "itemKey", "Customer", "fields", "Name", "value", "south",
				"stateMask", "7").getJSONArray("data");
		assertEquals(1, found.length());
		assertEquals(12, found.getJSONObject(0).getLong("oid"));
		JSONObject item = servlet("DictService", "LoadItems", "itemKey", "Customer", "oids", "[12]").getJSONArray("data")
				.getJSONObject(0);
		assertEquals("South Supply", item.getString("caption"));
		assertTrue(item.getJSONObject("itemTables").has("Customer"));
		// The order form's combo box runs "SELECT Name, Code FROM Color WHERE Enable = 1".
		JSONArray colors = servlet("ComboBoxService", "getQueryItems", "formKey", "Order", "fieldKey", "Color",
				"paras", "[]", "queryIndex", "0").getJSONArray("data");
		assertEquals(2, colors.length());
		assertEquals("Red", colors.getJSONObject(0).getString("caption"));
		assertEquals("RED", colors.getJSONObject(0).getString("value"));
	}

	@Test
	public void workflowStartsAtTheFirstTaskAndEndsOnCommit() throws Exception {
		login("admin", "admin");
		long oid = servlet("SaveFormData", "", "formKey", "Order", "document", newOrder().toString())
				.getJSONObject("data").getLong("oid");
		servlet("BPM", "StartInstance", "formKey", "Order", "processKey", "OrderFlow", "oid", String.valueOf(oid));
		assertTrue(servlet("BPM", "IsInstanceStarted", "OID", String.valueOf(oid)).getJSONObject("data").getBoolean("result"));
		JSONObject doc = servlet("LoadFormData", "", "formKey", "Order", "oid", String.valueOf(oid)).getJSONObject("data");
		JSONObject workitem = doc.getJSONObject("expand_data").getJSONObject("WorkitemInfo");
		assertEquals("Check", workitem.getString("NodeKey"));
		assertEquals(7, doc.getJSONObject("expand_data_type").getInt("WorkitemInfo"));
		// The app reads the work item with its WorkitemInfo and sends it back as CommitWorkitemJob does.
		WorkitemInfo info = new WorkitemInfo();
		info.fromJSON(workitem);
		assertEquals(oid, info.getOID());
		assertEquals(Integer.valueOf(1), info.getState());
		assertTrue(info.getAttachmentType() < 0);
		TransBPMPath path = new TransBPMPath();
		path.fromJSON(servlet("BPMDefService", "LoadProcessPath", "OID", String.valueOf(oid)).getJSONObject("data"));
		assertEquals("OrderFlow", path.getProcessKey());
		assertEquals(3, path.getNodes().size());
		assertTrue(path.getNodes().get(1).passed);
		assertFalse(path.getNodes().get(2).passed);
		info.setAuditResult(1);
		info.setOperationType(0);
		servlet("BPM", "CommitWorkitem", "workitemInfo", info.toJSON().toString());
		assertFalse(servlet("BPM", "IsInstanceStarted", "OID", String.valueOf(oid)).getJSONObject("data").getBoolean("result"));
		path.fromJSON(servlet("BPMDefService", "LoadProcessPath", "OID", String.valueOf(oid)).getJSONObject("data"));
		assertTrue(path.getNodes().get(2).passed);
		assertTrue(path.getTransitions().get(1).passed);
	}

	/** As HttpClientRequest: clientID, operatorID and mode parts, then the fields; a File becomes a file part. */
	private HttpURLConnection attach(String[][] fields, String fileName, byte[] file) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url + "/attach").openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		c.setRequestProperty("clientID", clientID);
		OutputStream out = c.getOutputStream();
		String[][] all = new String[fields.length + 3][];
		all[0] = new String[] {"clientID", clientID};
		all[1] = new String[] {"operatorID", "1"};
		all[2] = new String[] {"mode", "1"};
		System.arraycopy(fields, 0, all, 3, fields.length);
		for (String[] p : all) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"\r\n\r\n" + p[1] + "\r\n").getBytes("UTF-8"));
		}
		if (file != null) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			out.write(file);
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		return c;
	}

	@Test
	public void uploadedAttachmentDownloadsBackWithACheckCode() throws Exception {
		login("admin", "admin");
		byte[] content = {1, 2, 3, 0, (byte) 0xff, 13, 10};
		HttpURLConnection up = attach(new String[][] {{"service", "UploadAttachment"}, {"cmd", "UploadAttachmentOnly"},
				{"formKey", "Order"}, {"oid", "1001"}, {"filePath", "note.bin"}}, "note.bin", content);
		assertEquals(200, up.getResponseCode());
		String path = new JSONObject(new String(read(up.getInputStream()), "UTF-8")).getString("data");
		HttpURLConnection down = attach(new String[][] {{"service", "DownloadAttachment"}, {"formKey", "Order"},
				{"path", URLEncoder.encode(path, "UTF-8")}, {"checkCode", ""}}, null, null);
		assertEquals(200, down.getResponseCode());
		assertTrue(Long.parseLong(down.getHeaderField("checkCode")) != 0);
		assertTrue(java.util.Arrays.equals(content, read(down.getInputStream())));
	}
}
