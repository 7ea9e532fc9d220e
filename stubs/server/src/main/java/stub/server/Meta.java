// Stand-in for the business backend (see StubServer): the solution folder that the app ships
// (src/main/solution), served file by file with its MD5 manifest, and read for the forms, data
// objects, data maps and processes that the other answers need.
package stub.server;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

final class Meta {
	final File root;
	private Map<String, Element> index;

	Meta(File root) {
		this.root = root;
	}

	static String md5(byte[] b) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}

	/** Every file of the solution but the manifests at its root, by path with '\' separators. */
	Map<String, File> files() {
		Map<String, File> out = new TreeMap<>();
		collect(root, "", out);
		return out;
	}

	private void collect(File dir, String prefix, Map<String, File> out) {
		File[] list = dir.listFiles();
		if (list == null) {
			return;
		}
		for (File f : list) {
			if (f.isDirectory()) {
				collect(f, prefix + f.getName() + "\\", out);
			} else if (!(prefix.isEmpty() && f.getName().endsWith(".md5"))) {
				out.put(prefix + f.getName(), f);
			}
		}
	}

	/** The manifest: one "rel\path*md5" line per file (CoreServiceUtils.getMD5 reads it). */
	synchronized byte[] manifest() throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, File> e : files().entrySet()) {
			sb.append(e.getKey()).append('*').append(md5(Files.readAllBytes(e.getValue().toPath()))).append("\r\n");
		}
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	String manifestMD5() throws Exception {
		return md5(manifest());
	}

	/** DownloadConfigFile: "<APP_KEY>.md5" or "Config.md5" gives the manifest, else the file. */
	byte[] configFile(String filePath) throws Exception {
		String rel = filePath.replace('\\', '/');
		if (!rel.contains("/") && rel.endsWith(".md5")) {
			return manifest();
		}
		File f = new File(root, rel).getCanonicalFile();
		if (!f.getPath().startsWith(root.getCanonicalPath() + File.separator) || !f.isFile()) {
			throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no such metadata file " + filePath);
		}
		return Files.readAllBytes(f.toPath());
	}

	/** The languages of Solution.xml's LangConfig, else its DefaultLang. */
	Map<String, Object> supportLang() throws Exception {
		List<Object> items = new ArrayList<>();
		Element solution = parse(new File(root, "Solution.xml"));
		for (Element lang : descendants(solution, "Lang")) {
			String key = lang.getAttribute("Key");
			items.add(Json.obj("value", key, "caption", attr(lang, "Description", key)));
		}
		if (items.isEmpty()) {
			String dflt = attr(solution, "DefaultLang", "zh-CN");
			items.add(Json.obj("value", dflt, "caption", dflt));
		}
		return Json.obj("items", items);
	}

	static Element parse(File f) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setExpandEntityReferences(false);
		return dbf.newDocumentBuilder().parse(f).getDocumentElement();
	}

	static String attr(Element e, String name, String dflt) {
		return e != null && e.hasAttribute(name) ? e.getAttribute(name) : dflt;
	}

	static List<Element> descendants(Element e, String tag) {
		List<Element> out = new ArrayList<>();
		NodeList nl = e.getElementsByTagName(tag);
		for (int i = 0; i < nl.getLength(); i++) {
			out.add((Element) nl.item(i));
		}
		return out;
	}

	static List<Element> children(Element e, String tag) {
		List<Element> out = new ArrayList<>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName()))) {
				out.add((Element) n);
			}
		}
		return out;
	}

	/** Root elements of the solution's XML files by "Tag:Key" (Form, DataObject, Map, Process...). */
	private synchronized Map<String, Element> index() throws Exception {
		if (index == null) {
			Map<String, Element> m = new HashMap<>();
			for (File f : files().values()) {
				if (!f.getName().endsWith(".xml")) {
					continue;
				}
				Element e = parse(f);
				m.put(e.getTagName() + ":" + e.getAttribute("Key"), e);
				// A form may hold its data object inline, in its DataSource.
				for (Element d : descendants(e, "DataObject")) {
					m.putIfAbsent("DataObject:" + d.getAttribute("Key"), d);
				}
			}
			index = m;
		}
		return index;
	}

	Element find(String tag, String key) throws Exception {
		return key == null ? null : index().get(tag + ":" + key);
	}

	/** The indexed elements with the tag (every data object of the solution, inline ones too). */
	List<Element> all(String tag) throws Exception {
		List<Element> out = new ArrayList<>();
		for (Map.Entry<String, Element> e : index().entrySet()) {
			if (e.getKey().startsWith(tag + ":")) {
				out.add(e.getValue());
			}
		}
		return out;
	}

	Element form(String key) throws Exception {
		return find("Form", key);
	}

	/** The data object of a form: its DataSource's RefObjectKey or inline DataObject. */
	String dataObjectKeyOfForm(String formKey) throws Exception {
		Element form = form(formKey);
		if (form == null) {
			return formKey;
		}
		for (Element ds : descendants(form, "DataSource")) {
			if (!ds.getAttribute("RefObjectKey").isEmpty()) {
				return ds.getAttribute("RefObjectKey");
			}
			for (Element d : descendants(ds, "DataObject")) {
				return d.getAttribute("Key");
			}
		}
		return formKey;
	}

	/** The element with the given Key anywhere in a form (a control, a grid...). */
	static Element byKey(Element root, String key) {
		NodeList nl = root.getElementsByTagName("*");
		for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			if (key.equals(e.getAttribute("Key"))) {
				return e;
			}
		}
		return null;
	}

	static String text(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
