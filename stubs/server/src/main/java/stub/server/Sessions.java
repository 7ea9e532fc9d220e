// Stand-in for the business backend (see StubServer): logins checked against the users file,
// temporary client IDs, sessions and their parameters, rights and password changes. The users file (data/users.txt,
// copied into the work folder on first start) has one user per line:
// UserID <tab> Code <tab> Password <tab> Name <tab> Rights ("*" or entry keys or paths and form keys, comma-separated).
// Single logins take the tokens of data/tokens.txt (Token <tab> user Code, one a line); a Login
// checks the code of the check-code image (CheckCodes) if its client was given one.
package stub.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import org.w3c.dom.Element;

final class Sessions {
	static final class User {
		long id;
		String code;
		String password;
		String name;
		List<String> rights;

		boolean all() {
			return rights.contains("*");
		}
	}

	static final class Session {
		final String clientID;
		final User user;
		final String paras;

		Session(String clientID, User user, String paras) {
			this.clientID = clientID;
			this.user = user;
			this.paras = paras;
		}

		Map<String, Object> toJSON() {
			return Json.obj("clientID", clientID, "UserID", user.id, "Code", user.code, "Name", user.name,
					"SessionParas", paras);
		}
	}

	private final Meta meta;
	private final File usersFile;
	private final File data;
	private final CheckCodes checkCodes = new CheckCodes();
	private final KeyPair keys;
	private final Map<String, Integer> tempClients = new ConcurrentHashMap<>();
	private final Map<String, Session> sessions = new ConcurrentHashMap<>();
	private final AtomicInteger tickets = new AtomicInteger();

	Sessions(Meta meta, File data, File work) throws Exception {
		this.meta = meta;
		this.data = data;
		this.usersFile = new File(work, "users.txt");
		if (!usersFile.exists()) {
			Files.copy(new File(data, "users.txt").toPath(), usersFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		this.keys = gen.generateKeyPair();
	}

	private synchronized List<User> users() throws Exception {
		List<User> out = new ArrayList<>();
		for (String line : Files.readAllLines(usersFile.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\t", -1);
			User u = new User();
			u.id = Long.parseLong(f[0].trim());
			u.code = f[1].trim();
			u.password = f[2];
			u.name = f[3];
			u.rights = Arrays.asList(f[4].trim().split("\\s*,\\s*"));
			out.add(u);
		}
		return out;
	}

	private User user(String code, long id) throws Exception {
		for (User u : users()) {
			if (u.code.equalsIgnoreCase(code) || (code == null && u.id == id)) {
				return u;
			}
		}
		return null;
	}

	/** The password as the app sends it: Base64 of the hex text of the RSA blocks (AppData.encryptByPublic). */
	String decrypt(String sent) throws Exception {
		try {
			String hex = new String(Base64.getMimeDecoder().decode(sent), StandardCharsets.US_ASCII);
			byte[] cipher = new byte[hex.length() / 2];
			for (int i = 0; i < cipher.length; i++) {
				cipher[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
			StringBuilder sb = new StringBuilder();
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			for (int off = 0; off < cipher.length; off += 128) {
				out.write(rsa.doFinal(cipher, off, Math.min(128, cipher.length - off)));
			}
			return sb.append(new String(out.toByteArray(), StandardCharsets.UTF_8)).toString();
		} catch (Exception e) {
			throw new StubServer.Fault(StubServer.ERR_PASSWORD, "the password cannot be read");
		}
	}

	Session require(StubServer.Call call) throws StubServer.Fault {
		String clientID = call.get("clientID");
		if (clientID == null) {
			clientID = call.headers.get("clientid");
		}
		Session s = clientID == null ? null : sessions.get(clientID);
		if (s == null) {
			throw new StubServer.Fault(StubServer.ERR_SESSION, "not logged in or the session has ended");
		}
		return s;
	}

	private StubServer.Reply open(User user, StubServer.Call call) {
		Session s = new Session(UUID.randomUUID().toString(), user, call.get("paras", ""));
		sessions.put(s.clientID, s);
		StubServer.Reply r = StubServer.Reply.data(s.toJSON(), null);
		r.headers.put("newClientID", s.clientID);
		Integer ticket = tempClients.get(call.get("tmpclientid", ""));
		if (ticket != null) {
			r.headers.put("ticketid", String.valueOf(ticket));
		}
		return r;
	}

	StubServer.Reply authenticate(String service, String cmd, StubServer.Call call) throws Exception {
		if ("GetPublicKey".equals(service)) {
			return StubServer.Reply.data(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()), null);
		}
		switch (cmd) {
			case "CreateTempClientID": {
				String id = UUID.randomUUID().toString();
				int ticket = tickets.incrementAndGet();
				tempClients.put(id, ticket);
				StubServer.Reply r = StubServer.Reply.data(id, null);
				r.headers.put("ticketid", String.valueOf(ticket));
				return r;
			}
			case "Login": {
				checkCodes.check(call.get("tmpclientid", ""), call.get("validatecode"));
				User u = user(call.need("user"), 0);
				String password = decrypt(call.get("password", ""));
				if (u == null || !u.password.equals(password)) {
					throw new StubServer.Fault(StubServer.ERR_PASSWORD, "wrong user or password");
				}
				checkCodes.passed(call.get("tmpclientid", ""));
				return open(u, call);
			}
			case "GuestLogin": {
				User u = user("guest", 0);
				if (u == null) {
					throw new StubServer.Fault(StubServer.ERR_PASSWORD, "no guest user");
				}
				return open(u, call);
			}
			case "SingleLogin": {
				// A token that the data folder lists opens a session of its user; any other, an empty one too, is refused (null).
				String code = tokens().get(call.get("loginToken", ""));
				User u = code == null ? null : user(code, 0);
				return u == null ? StubServer.Reply.data(null, null) : open(u, call);
			}
			case "QueryValidateImage":
				return StubServer.Reply.data(Json.obj("result", checkCodes.image(call.need("tmpClientID"),
						(int) call.getLong("width", 0), (int) call.getLong("height", 0))), null);
			case "LoginWithoutCheck": {
				// Only a session that still lives goes on; there are no anonymous sessions.
				Session s = sessions.get(call.get("clientID", ""));
				return StubServer.Reply.data(s == null ? null : s.toJSON(), null);
			}
			case "Logout":
				sessions.remove(call.get("clientID", ""));
				return StubServer.Reply.data(null, null);
			case "CheckSession":
				return StubServer.Reply.data(sessions.containsKey(call.get("clientID", "")), null);
			case "GetPasswordRule":
				return StubServer.Reply.data(passwordRule(), null);
			case "SetSessionParas": {
				// The parameters sent (a JSON object) join the session's, key by key.
				Session s = require(call);
				Map<String, Object> paras = s.paras.isEmpty() ? new LinkedHashMap<>() : Json.parseObject(s.paras);
				paras.putAll(Json.parseObject(call.get("paras", "{}")));
				sessions.put(s.clientID, new Session(s.clientID, s.user, Json.write(paras)));
				return StubServer.Reply.data(true, null);
			}
			default:
				throw new StubServer.Fault(StubServer.ERR_REQUEST, "unknown command Authenticate/" + cmd);
		}
	}

	private Map<String, String> tokens() throws Exception {
		Map<String, String> out = new LinkedHashMap<>();
		File f = new File(data, "tokens.txt");
		for (String line : f.exists() ? Files.readAllLines(f.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>()) {
			String[] fields = line.split("\t", -1);
			if (!line.startsWith("#") && fields.length > 1) {
				out.put(fields[0].trim(), fields[1].trim());
			}
		}
		return out;
	}

	private String passwordRule() throws Exception {
		File f = new File(data, "password-rule.xml");
		return f.exists() ? Meta.text(f) : "";
	}

	StubServer.Reply rights(Session s, String cmd, StubServer.Call call) throws Exception {
		User u = user(null, s.user.id);
		switch (cmd) {
			case "LoadEntryRights": {
				Map<String, Object> r = Json.obj("allRights", u.all());
				if (!u.all()) {
					r.put("entryKeys", entryPaths(u.rights));
				}
				return StubServer.Reply.data(r, null);
			}
			case "LoadFormRights": {
				// A form named in the user's rights is fully open; any other is shown read-only: no operations,
				// and its controls that hold data listed in enableRights, which the app reads as the ones not enabled.
				String formKey = call.need("formKey");
				boolean all = u.all() || u.rights.contains(formKey);
				Map<String, Object> r = Json.obj("formKey", formKey, "needCache", true, "allOptRights", all,
						"allEnableRights", all, "allVisibleRights", true);
				if (!all) {
					r.put("optRights", new ArrayList<>());
					List<Object> bound = new ArrayList<>();
					Element form = meta.form(formKey);
					for (Element binding : form == null ? new ArrayList<Element>() : Meta.descendants(form, "DataBinding")) {
						bound.add(((Element) binding.getParentNode()).getAttribute("Key"));
					}
					r.put("enableRights", bound);
				}
				return StubServer.Reply.data(r, null);
			}
			case "ChangePWD":
				changePassword(u, call);
				return StubServer.Reply.data(null, null);
			default:
				throw new StubServer.Fault(StubServer.ERR_REQUEST, "unknown command SessionRights/" + cmd);
		}
	}

	/** SaveFormData, SaveData and DeleteData: only of a form or data object that the user's rights name. */
	void mayChange(Session s, StubServer.Call call) throws StubServer.Fault {
		String key = call.get("formKey", call.get("dataObjectKey", ""));
		if (!s.user.all() && !s.user.rights.contains(key)) {
			throw new StubServer.Fault(StubServer.ERR_REQUEST, "no right to save or delete " + key);
		}
	}

	/**
	 * Entry rights by the paths that the app checks (NavigationList): the project, then the keys of
	 * the entries down to the item, joined by "/" (e.g. Main/Entry_Order). An item is granted when
	 * the rights name its key or path; the entries that hold a granted item are granted too.
	 */
	private List<Object> entryPaths(List<String> rights) throws Exception {
		List<Object> out = new ArrayList<>();
		for (Map.Entry<String, File> f : meta.files().entrySet()) {
			String[] path = f.getKey().split("\\\\");
			if (path.length == 2 && path[1].equals("Entry.xml")) {
				entryPaths(Meta.parse(f.getValue()), path[0], rights, out);
			}
		}
		return out;
	}

	private static boolean entryPaths(Element entry, String path, List<String> rights, List<Object> out) {
		boolean any = false;
		for (Element child : Meta.children(entry, null)) {
			String key = child.getAttribute("Key");
			boolean granted = rights.contains(key) || rights.contains(path + "/" + key);
			if (child.getTagName().equals("Entry")) {
				granted = entryPaths(child, path + "/" + key, rights, out) || granted;
			} else if (!child.getTagName().equals("EntryItem")) {
				continue;
			}
			if (granted) {
				out.add(path + "/" + key);
				any = true;
			}
		}
		return any;
	}

	private synchronized void changePassword(User u, StubServer.Call call) throws Exception {
		if (Json.toLong(call.get("operatorID"), -1) != u.id) {
			throw new StubServer.Fault(StubServer.ERR_REQUEST, "a user changes only his own password");
		}
		String oldPassword = decrypt(call.get("password", ""));
		String newPassword = decrypt(call.get("newPassword", ""));
		if (!u.password.equals(oldPassword)) {
			throw new StubServer.Fault(StubServer.ERR_PASSWORD, "wrong password");
		}
		checkRule(newPassword);
		List<String> lines = new ArrayList<>();
		for (String line : Files.readAllLines(usersFile.toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t", -1);
			if (!line.startsWith("#") && f.length > 4 && f[0].trim().equals(String.valueOf(u.id))) {
				f[2] = newPassword;
				line = String.join("\t", f);
			}
			lines.add(line);
		}
		Files.write(usersFile.toPath(), lines, StandardCharsets.UTF_8);
	}

	/** The RegularRule elements of the password rule: the whole password must match (or, IsReserve, must not). */
	private void checkRule(String password) throws Exception {
		File f = new File(data, "password-rule.xml");
		if (!f.exists()) {
			return;
		}
		for (org.w3c.dom.Element rule : Meta.descendants(Meta.parse(f), "RegularRule")) {
			boolean reserve = Boolean.parseBoolean(rule.getAttribute("IsReserve"));
			if (password.matches(rule.getTextContent().trim()) == reserve) {
				throw new StubServer.Fault(StubServer.ERR_REQUEST, rule.getAttribute("ErrorDes"));
			}
		}
	}

	/** System parameter tables: none are defined for this solution. */
	Map<String, Object> sysParas() {
		return new LinkedHashMap<>();
	}
}
