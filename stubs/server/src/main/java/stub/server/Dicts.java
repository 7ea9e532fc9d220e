// Stand-in for the business backend (see StubServer): dictionaries read from data files
// (data/dict/<ItemKey>.txt: a tab-separated header of column keys, OID first, then one item a
// line), and combo-box query items computed from the form's QueryDef statement over those files.
package stub.server;

import org.w3c.dom.Element;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Dicts {
	private final Meta meta;
	private final File dir;

	Dicts(Meta meta, File data) {
		this.meta = meta;
		this.dir = new File(data, "dict");
	}

	/** The rows of a dictionary, each a map from column key to value (numbers as Long). */
	List<Map<String, Object>> items(String itemKey) throws Exception {
		File f = new File(dir, itemKey + ".txt");
		if (!f.getParentFile().equals(dir) || !f.isFile()) {
			throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no dictionary " + itemKey);
		}
		List<String> lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
		String[] head = lines.get(0).split("\t");
		List<Map<String, Object>> out = new ArrayList<>();
		for (String line : lines.subList(1, lines.size())) {
			if (line.trim().isEmpty()) {
				continue;
			}
			String[] cells = line.split("\t", -1);
			Map<String, Object> row = new LinkedHashMap<>();
			for (int i = 0; i < head.length; i++) {
				String v = i < cells.length ? cells[i] : "";
				row.put(head[i], v.matches("-?\\d+") ? (Object) Long.valueOf(v) : v);
			}
			out.add(row);
		}
		return out;
	}

	private static long oid(Map<String, Object> row) {
		return Json.toLong(row.get("OID"), 0);
	}

	/** Enable 1 is state Enable, 0 Disable, -1 Discard (the bits of DictStateMask). */
	private static boolean inState(Map<String, Object> row, int mask) {
		long enable = Json.toLong(row.getOrDefault("Enable", 1L), 1);
		int bit = enable == 1 ? 1 : enable == 0 ? 2 : 4;
		return mask <= 0 || (mask & bit) != 0;
	}

	private static String caption(Map<String, Object> row) {
		return String.valueOf(row.getOrDefault("Name", row.getOrDefault("Code", "")));
	}

	/** The Item JSON (common.struct.dict.Item): one item table holding the item's row. */
	private static Map<String, Object> item(String itemKey, Map<String, Object> row) {
		return Json.obj("itemKey", itemKey, "oid", oid(row), "nodeType", row.getOrDefault("NodeType", 0L),
				"enable", row.getOrDefault("Enable", 1L), "caption", caption(row), "mainTableKey", itemKey,
				"itemTables", Json.obj(itemKey, Json.obj("key", itemKey, "itemKey", itemKey, "tableMode", 0L,
						"itemRows", List.of(new LinkedHashMap<>(row)))));
	}

	private static Map<String, Object> baseItem(String itemKey, Map<String, Object> row) {
		Map<String, Object> m = Json.obj("itemKey", itemKey, "oid", oid(row), "caption", caption(row));
		for (Map.Entry<String, Object> e : row.entrySet()) {
			if (!"OID".equals(e.getKey())) {
				m.put(e.getKey(), e.getValue());
			}
		}
		return m;
	}

	/** Items whose query fields contain the typed text, in the asked states, below the root. */
	private List<Map<String, Object>> query(StubServer.Call call, String fieldsKey) throws Exception {
		String itemKey = call.need("itemKey");
		String value = call.get("value", "");
		String fields = call.get(fieldsKey, "");
		String[] keys = fields.isEmpty() ? new String[] {"Code", "Name"} : fields.split("[;,]");
		int mask = (int) call.getLong("stateMask", 0);
		long root = rootOID(call.get("root"));
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : items(itemKey)) {
			if (!inState(row, mask) || (root > 0 && Json.toLong(row.get("ParentID"), 0) != root)) {
				continue;
			}
			boolean hit = value.isEmpty();
			for (String k : keys) {
				Object v = row.get(k.trim());
				hit |= v != null && String.valueOf(v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
			}
			if (hit) {
				out.add(row);
			}
		}
		return out;
	}

	private static long rootOID(String root) {
		if (root == null || root.isEmpty() || !root.startsWith("{")) {
			return 0;
		}
		return Json.toLong(Json.parseObject(root).get("oid"), 0);
	}

	private static List<Map<String, Object>> page(List<Map<String, Object>> rows, StubServer.Call call) {
		int start = (int) Math.max(0, call.getLong("startRow", 0));
		long max = call.getLong("maxRows", -1);
		int end = max > 0 ? (int) Math.min(rows.size(), start + max) : rows.size();
		return start >= end ? new ArrayList<>() : rows.subList(start, end);
	}

	StubServer.Reply dict(String cmd, StubServer.Call call) throws Exception {
		switch (cmd) {
			case "Lookup": {
				List<Object> out = new ArrayList<>();
				for (Map<String, Object> row : page(query(call, "fields"), call)) {
					out.add(Json.obj("itemKey", call.get("itemKey"), "oid", oid(row)));
				}
				return StubServer.Reply.data(out, null);
			}
			case "Locate": {
				String field = call.get("field", "Code");
				for (Map<String, Object> row : items(call.need("itemKey"))) {
					if (String.valueOf(row.get(field)).equals(call.get("value", ""))
							&& inState(row, (int) call.getLong("stateMask", 0))) {
						return StubServer.Reply.data(Json.obj("itemKey", call.get("itemKey"), "oid", oid(row)), null);
					}
				}
				return StubServer.Reply.data(null, null);
			}
			case "LoadItems":
				return StubServer.Reply.data(load(call.need("itemKey"), Json.parseArray(call.need("oids"))), null);
			case "BatchLoadItems": {
				Map<String, Object> out = new LinkedHashMap<>();
				for (Map.Entry<String, Object> e : Json.parseObject(call.need("data")).entrySet()) {
					out.put(e.getKey(), load(e.getKey(), (List<?>) e.getValue()));
				}
				return StubServer.Reply.data(out, null);
			}
			case "GetQueryData": {
				List<Map<String, Object>> rows = query(call, "fields");
				List<Object> data = new ArrayList<>();
				for (Map<String, Object> row : page(rows, call)) {
					data.add(baseItem(call.get("itemKey"), row));
				}
				return StubServer.Reply.data(Json.obj("data", data, "totalRowCount", (long) rows.size()), null);
			}
			default:
				throw new StubServer.Fault(StubServer.ERR_REQUEST, "unknown command DictService/" + cmd);
		}
	}

	private List<Object> load(String itemKey, List<?> oids) throws Exception {
		List<Object> out = new ArrayList<>();
		List<Map<String, Object>> rows = items(itemKey);
		for (Object o : oids) {
			for (Map<String, Object> row : rows) {
				if (oid(row) == Json.toLong(o, -1)) {
					out.add(item(itemKey, row));
				}
			}
		}
		return out;
	}

	private static final Pattern SELECT = Pattern.compile(
			"(?is)\\s*select\\s+(\\w+)(?:\\s+as)?(?:\\s+\\w+)?\\s*,\\s*(\\w+)(?:\\s+as)?(?:\\s+\\w+)?\\s+from\\s+(\\w+)"
					+ "(?:\\s+where\\s+(\\w+)\\s*=\\s*(\\?|'[^']*'|-?\\d+))?\\s*(?:order\\s+by\\s+(\\w+))?\\s*");

	/**
	 * ComboBoxService/getQueryItems: runs the combo box's QueryDef statement, of the form
	 * "SELECT captionColumn, valueColumn FROM Dictionary [WHERE column = ?|literal] [ORDER BY column]",
	 * over the dictionary data files; ? takes the first of the sent parameters.
	 */
	StubServer.Reply comboBox(StubServer.Call call) throws Exception {
		Element form = meta.form(call.need("formKey"));
		Element box = form == null ? null : Meta.byKey(form, call.need("fieldKey"));
		List<Element> statements = box == null ? new ArrayList<>() : Meta.descendants(box, "Statement");
		int index = (int) call.getLong("queryIndex", 0);
		if (statements.size() <= index) {
			throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no query for " + call.get("fieldKey"));
		}
		Matcher m = SELECT.matcher(statements.get(index).getTextContent());
		if (!m.matches()) {
			throw new StubServer.Fault(StubServer.ERR_REQUEST, "statement not understood: "
					+ statements.get(index).getTextContent().trim());
		}
		List<Object> paras = Json.parseArray(call.get("paras", "[]"));
		String where = m.group(5);
		String match = where == null ? null : where.equals("?") ? (paras.isEmpty() ? "" : String.valueOf(paras.get(0)))
				: where.replace("'", "");
		List<Map<String, Object>> rows = new ArrayList<>(items(m.group(3)));
		if (m.group(6) != null) {
			rows.sort((a, b) -> String.valueOf(a.get(m.group(6))).compareTo(String.valueOf(b.get(m.group(6)))));
		}
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			if (match == null || String.valueOf(row.get(m.group(4))).equals(match)) {
				out.add(Json.obj("caption", String.valueOf(row.get(m.group(1))), "value", String.valueOf(row.get(m.group(2)))));
			}
		}
		return StubServer.Reply.data(out, null);
	}
}
