// Stand-in for the business backend (see StubServer): documents saved by the app, kept as rows of
// the tables of their data object in the database (Database) and loaded back from them; pages of a
// data object's tables for a load without an OID; new OIDs; data maps that push a source document
// into a new target document; the print output of a document.
package stub.server;

import org.w3c.dom.Element;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Store {
	/** Row states of the app's DataTable rows. */
	static final long ROW_NORMAL = 0, ROW_NEW = 1, ROW_DELETED = 3;

	private final Meta meta;
	Workflow workflow;
	final Database database;
	private final File oidFile;

	Store(Meta meta, File work) throws Exception {
		this.meta = meta;
		this.database = new Database(meta, work);
		this.oidFile = new File(work, "oid.txt");
	}

	synchronized long newOID() throws Exception {
		long next = oidFile.exists() ? Long.parseLong(Meta.text(oidFile).trim()) + 1 : 1001;
		Files.write(oidFile.toPath(), String.valueOf(next).getBytes(StandardCharsets.UTF_8));
		return next;
	}

	private Element dataObject(String objectKey) throws Exception {
		Element dataObject = meta.find("DataObject", objectKey);
		if (dataObject == null) {
			throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no data object " + objectKey);
		}
		return dataObject;
	}

	/** The column that ties a stored table's rows to their document: OID in the main table, else SOID. */
	private static String owner(Element table, String mainKey) {
		return table.getAttribute("Key").equals(mainKey) ? "OID" : "SOID";
	}

	private static boolean has(List<Element> columns, String key) {
		for (Element column : columns) {
			if (key.equalsIgnoreCase(column.getAttribute("Key"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A document from the rows of its data object's tables, each row's parent bookmark from its
	 * POID; a table that is not stored comes empty.
	 */
	synchronized Map<String, Object> load(String objectKey, long oid) throws Exception {
		Element dataObject = dataObject(objectKey);
		String mainKey = dataObject.getAttribute("PrimaryTableKey");
		List<Object> tables = new ArrayList<>();
		for (Element t : Meta.descendants(dataObject, "Table")) {
			List<Element> columns = Meta.descendants(t, "Column");
			boolean owned = Database.stored(t) && has(columns, owner(t, mainKey));
			tables.add(database.table(t.getAttribute("Key"), columns, "SELECT " + Database.names(columns) + " FROM "
					+ Database.quote(Database.name(t)) + " WHERE " + (owned ? Database.quote(owner(t, mainKey)) + " = ?" : "1 = 0")
					+ " ORDER BY _ROWID_", owned ? List.<Object>of(oid) : List.of()));
		}
		Map<String, Object> doc = Json.obj("object_key", objectKey, "oid", oid, "verid", 0L, "dverid", 0L, "state", 0L,
				"document_type", 1L, "mainTableKey", mainKey, "table_list", tables);
		Map<String, Object> main = table(doc, mainKey);
		if (main == null || list(main.get("all_data_rows")).isEmpty()) {
			throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no document " + objectKey + " " + oid);
		}
		List<?> head = (List<?>) list(main.get("all_data_rows")).get(0).get("data");
		for (String key : new String[] {"VERID", "DVERID"}) {
			if (column(main, key) >= 0 && head.get(column(main, key)) != Json.NULL) {
				doc.put(key.toLowerCase(Locale.ROOT), head.get(column(main, key)));
			}
		}
		for (Element t : Meta.descendants(dataObject, "Table")) {
			Map<String, Object> parent = table(doc, t.getAttribute("ParentKey"));
			Map<String, Object> child = table(doc, t.getAttribute("Key"));
			int cPOID = column(child, "POID");
			if (parent == null || cPOID < 0 || column(parent, "OID") < 0) {
				continue;
			}
			for (Map<String, Object> row : list(child.get("all_data_rows"))) {
				for (Map<String, Object> up : list(parent.get("all_data_rows"))) {
					if (((List<?>) up.get("data")).get(column(parent, "OID")).equals(((List<?>) row.get("data")).get(cPOID))) {
						row.put("row_parent_bookmark", up.get("row_bookmark"));
					}
				}
			}
		}
		return doc;
	}

	String objectKey(String formKey) throws Exception {
		return meta.dataObjectKeyOfForm(formKey);
	}

	private Map<String, Object> loaded(String objectKey, long oid) throws Exception {
		Map<String, Object> doc = load(objectKey, oid);
		if (workflow != null) {
			workflow.decorate(doc);
		}
		return doc;
	}

	StubServer.Reply serve(String service, String cmd, StubServer.Call call) throws Exception {
		switch (service) {
			case "LoadFormData":
				if (call.getLong("oid", -1) <= 0 && !call.get("filterMap", "").isEmpty()) {
					return StubServer.Reply.data(page(objectKey(call.need("formKey")), call), "Document");
				}
				return StubServer.Reply.data(loaded(objectKey(call.need("formKey")), call.getLong("oid", -1)), "Document");
			case "LoadData":
				if (call.getLong("oid", -1) <= 0 && !call.get("filterMap", "").isEmpty()) {
					return StubServer.Reply.data(page(call.need("dataObjectKey"), call), "Document");
				}
				return StubServer.Reply.data(loaded(call.need("dataObjectKey"), call.getLong("oid", -1)), "Document");
			case "SaveFormData":
				return StubServer.Reply.data(save(meta.dataObjectKeyOfForm(call.need("formKey")),
						Json.parseObject(call.need("document"))), "Document");
			case "SaveData":
				return StubServer.Reply.data(save(call.need("dataObjectKey"), Json.parseObject(call.need("document"))),
						"Document");
			case "DeleteData":
				if ("BatchDeleteData".equals(cmd)) {
					for (Object oid : Json.parseArray(call.need("OIDListStr"))) {
						delete(call.need("dataObjectKey"), Json.toLong(oid, -1));
					}
				} else {
					delete(meta.dataObjectKeyOfForm(call.need("formKey")), call.getLong("oid", -1));
				}
				return StubServer.Reply.data(null, null);
			case "ApplyNewOID":
			case "ApplyNewOIDUnsafe":
				return StubServer.Reply.data(Json.obj("OID", newOID()), null);
			case "MapData":
				return mapData(call);
			case "WebPrintService":
				return StubServer.Reply.data(print(call.need("formKey"), Json.parseObject(call.need("doc")),
						call.get("reportKey", "")), null);
			default:
				throw new StubServer.Fault(StubServer.ERR_REQUEST, "unknown service " + service);
		}
	}

	/** Removes the rows of the document (which must be there) from its data object's tables. */
	private synchronized void delete(String objectKey, long oid) throws Exception {
		load(objectKey, oid);
		Element dataObject = dataObject(objectKey);
		List<String> sqls = new ArrayList<>();
		List<List<Object>> values = new ArrayList<>();
		for (Element t : Meta.descendants(dataObject, "Table")) {
			String owner = owner(t, dataObject.getAttribute("PrimaryTableKey"));
			if (Database.stored(t) && has(Meta.descendants(t, "Column"), owner)) {
				sqls.add("DELETE FROM " + Database.quote(Database.name(t)) + " WHERE " + Database.quote(owner) + " = ?");
				values.add(List.<Object>of(oid));
			}
		}
		database.update(sqls, values);
	}

	/**
	 * LoadFormData/LoadData without an OID: the document holds a page of each table of the data
	 * object (its filter's startRow, at most maxRows rows): a stored table's rows, or those of the
	 * Statement of a Query table, narrowed by the values of the condition controls that the app
	 * sends (each control's Condition names the table, the column and the sign).
	 */
	private Map<String, Object> page(String objectKey, StubServer.Call call) throws Exception {
		Element dataObject = dataObject(objectKey);
		Map<String, Object> filter = Json.parseObject(call.need("filterMap"));
		Map<String, Object> condition = call.get("condition", "").isEmpty() ? new LinkedHashMap<>()
				: Json.parseObject(call.get("condition"));
		Element condForm = meta.form(String.valueOf(condition.get("condFormKey")));
		List<Object> tables = new ArrayList<>();
		for (Element t : Meta.descendants(dataObject, "Table")) {
			String key = t.getAttribute("Key");
			List<Element> columns = Meta.descendants(t, "Column");
			List<Element> statement = Meta.children(t, "Statement");
			String source = Database.stored(t) ? "SELECT * FROM " + Database.quote(Database.name(t)) + " ORDER BY _ROWID_"
					: statement.isEmpty() ? "SELECT " + Database.names(columns) + " WHERE 1 = 0" : statement.get(0).getTextContent();
			StringBuilder sql = new StringBuilder("SELECT " + Database.names(columns) + " FROM (" + source + ") q WHERE 1 = 1");
			List<Object> values = new ArrayList<>();
			for (Map<String, Object> item : list(condition.get("condParas"))) {
				Element control = condForm == null ? null : Meta.byKey(condForm, String.valueOf(item.get("key")));
				List<Element> sign = control == null ? new ArrayList<>() : Meta.children(control, "Condition");
				if (!sign.isEmpty() && key.equals(sign.get(0).getAttribute("TableKey"))) {
					narrow(sql, values, sign.get(0), item);
				}
			}
			Map<String, Object> detail = new LinkedHashMap<>();
			for (Map<String, Object> d : list(filter.get("filterMap"))) {
				detail = key.equals(d.get("tableKey")) ? d : detail;
			}
			sql.append(" OFFSET ? ROWS");
			values.add(Json.toLong(detail.get("startRow"), 0));
			if (Json.toLong(detail.get("maxRows"), 0) > 0) {
				sql.append(" FETCH NEXT ? ROWS ONLY");
				values.add(Json.toLong(detail.get("maxRows"), 0));
			}
			tables.add(database.table(key, columns, sql.toString(), values));
		}
		return Json.obj("object_key", objectKey, "oid", -1L, "verid", 0L, "dverid", 0L, "state", 0L, "document_type", 1L,
				"mainTableKey", dataObject.getAttribute("PrimaryTableKey"), "table_list", tables);
	}

	/**
	 * Adds a condition control's value to the WHERE clause: its column compared by its CondSign
	 * (like: contains; in: one of the values; none: equals). A dictionary item counts by its OID,
	 * a date (control type 205) by its time.
	 */
	private static void narrow(StringBuilder sql, List<Object> values, Element condition, Map<String, Object> item) {
		Object value = item.get("value");
		if (value == null || value == Json.NULL) {
			return;
		}
		List<Object> each = new ArrayList<>();
		for (Object v : value instanceof List ? (List<?>) value : List.of(value)) {
			each.add(v instanceof Map ? map(v).get("oid")
					: Json.toLong(item.get("type"), 0) == 205 ? new Timestamp(Json.toLong(v, 0)) : v);
		}
		String column = Database.quote(condition.getAttribute("ColumnKey"));
		String sign = condition.getAttribute("CondSign").toLowerCase(Locale.ROOT);
		switch (sign) {
			case "like":
				sql.append(" AND ").append(column).append(" LIKE ?");
				values.add("%" + each.get(0) + "%");
				break;
			case "in":
				sql.append(" AND ").append(column).append(" IN (").append(String.join(", ", Collections.nCopies(each.size(), "?"))).append(')');
				values.addAll(each);
				break;
			case ">":
			case ">=":
			case "<":
			case "<=":
			case "<>":
				sql.append(" AND ").append(column).append(' ').append(sign).append(" ?");
				values.add(each.get(0));
				break;
			default:
				sql.append(" AND ").append(column).append(" = ?");
				values.add(each.get(0));
		}
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> list(Object o) {
		return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object o) {
		return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
	}

	static int column(Map<String, Object> table, String key) {
		List<Map<String, Object>> cols = list(table.get("columns"));
		for (int i = 0; i < cols.size(); i++) {
			if (key.equalsIgnoreCase(String.valueOf(cols.get(i).get("key")))) {
				return i;
			}
		}
		return -1;
	}

	static Map<String, Object> table(Map<String, Object> doc, String key) {
		for (Map<String, Object> t : list(doc.get("table_list"))) {
			if (key.equals(t.get("key"))) {
				return t;
			}
		}
		return null;
	}

	/**
	 * Saves as the server does: a new document gets an OID; deleted rows go; every row gets its own
	 * OID, the document's OID as SOID, its parent row's OID as POID and the new version; all rows
	 * and the document become unchanged.
	 */
	synchronized Map<String, Object> save(String objectKey, Map<String, Object> doc) throws Exception {
		long oid = Json.toLong(doc.get("oid"), -1);
		if (oid <= 0) {
			oid = newOID();
		}
		long verid = Json.toLong(doc.get("verid"), 0) + 1;
		doc.put("oid", oid);
		doc.put("verid", verid);
		doc.put("state", 0L);
		doc.put("object_key", objectKey);
		String mainKey = String.valueOf(doc.getOrDefault("mainTableKey", ""));
		for (Map<String, Object> t : list(doc.get("table_list"))) {
			List<Map<String, Object>> kept = new ArrayList<>();
			for (Map<String, Object> row : list(t.get("all_data_rows"))) {
				if (Json.toLong(row.get("row_state"), 0) != ROW_DELETED) {
					kept.add(row);
				}
			}
			t.put("all_data_rows", kept);
			int cOID = column(t, "OID"), cSOID = column(t, "SOID"), cVER = column(t, "VERID");
			for (Map<String, Object> row : kept) {
				@SuppressWarnings("unchecked")
				List<Object> data = (List<Object>) row.get("data");
				if (cOID >= 0 && Json.toLong(data.get(cOID), -1) <= 0) {
					data.set(cOID, t.get("key").equals(mainKey) ? oid : newOID());
				}
				if (cSOID >= 0) {
					data.set(cSOID, oid);
				}
				if (cVER >= 0) {
					data.set(cVER, verid);
				}
				row.put("row_state", ROW_NORMAL);
				row.remove("originaldata");
			}
		}
		for (Map<String, Object> t : list(doc.get("table_list"))) {
			int cPOID = column(t, "POID");
			if (cPOID < 0 || t.get("key").equals(mainKey)) {
				continue;
			}
			Object pk = t.get("parentKey");
			Map<String, Object> parent = table(doc, pk == null || "".equals(pk) ? mainKey : String.valueOf(pk));
			for (Map<String, Object> row : list(t.get("all_data_rows"))) {
				@SuppressWarnings("unchecked")
				List<Object> data = (List<Object>) row.get("data");
				data.set(cPOID, parentOID(parent, Json.toLong(row.get("row_parent_bookmark"), -1), oid));
			}
		}
		write(objectKey, oid, doc);
		return doc;
	}

	/** Replaces the document's rows in its data object's stored tables with the rows of its tables. */
	private void write(String objectKey, long oid, Map<String, Object> doc) throws Exception {
		Element dataObject = dataObject(objectKey);
		List<String> sqls = new ArrayList<>();
		List<List<Object>> values = new ArrayList<>();
		for (Element t : Meta.descendants(dataObject, "Table")) {
			List<Element> columns = Meta.descendants(t, "Column");
			String owner = owner(t, dataObject.getAttribute("PrimaryTableKey"));
			if (!Database.stored(t) || !has(columns, owner)) {
				continue;
			}
			String name = Database.quote(Database.name(t));
			sqls.add("DELETE FROM " + name + " WHERE " + Database.quote(owner) + " = ?");
			values.add(List.<Object>of(oid));
			Map<String, Object> table = table(doc, t.getAttribute("Key"));
			if (table == null) {
				continue;
			}
			List<Element> sent = new ArrayList<>();
			for (Element column : columns) {
				if (column(table, column.getAttribute("Key")) >= 0) {
					sent.add(column);
				}
			}
			for (Map<String, Object> row : list(table.get("all_data_rows"))) {
				List<Object> rowValues = new ArrayList<>();
				for (Element column : sent) {
					rowValues.add(Database.value(((List<?>) row.get("data")).get(column(table, column.getAttribute("Key"))),
							column.getAttribute("DataType")));
				}
				sqls.add("INSERT INTO " + name + " (" + Database.names(sent) + ") VALUES ("
						+ String.join(", ", Collections.nCopies(sent.size(), "?")) + ")");
				values.add(rowValues);
			}
		}
		database.update(sqls, values);
	}

	private static long parentOID(Map<String, Object> parent, long bookmark, long dflt) {
		if (parent == null) {
			return dflt;
		}
		int cOID = column(parent, "OID");
		for (Map<String, Object> row : list(parent.get("all_data_rows"))) {
			if (cOID >= 0 && Json.toLong(row.get("row_bookmark"), -2) == bookmark) {
				return Json.toLong(((List<?>) row.get("data")).get(cOID), dflt);
			}
		}
		return dflt;
	}

	/**
	 * MapData/MidMap: the map's fields carry the source rows into a new document of the target
	 * data object. The source is a stored document (srcOID) or one sent with the request.
	 */
	private StubServer.Reply mapData(StubServer.Call call) throws Exception {
		Element map = meta.find("Map", call.need("mapKey"));
		if (map == null) {
			throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no data map " + call.get("mapKey"));
		}
		Map<String, Object> src;
		if (call.get("srcOID") != null) {
			src = load(map.getAttribute("SrcDataObjectKey"), call.getLong("srcOID", -1));
		} else {
			String sent = call.get("srcOriginalDocument", call.get("sourceDocument"));
			if (sent == null) {
				throw new StubServer.Fault(StubServer.ERR_REQUEST, "no source document");
			}
			src = Json.parseObject(sent);
			// The app's MidMap sends {"doc": document, "list": bookmarks of the chosen rows}.
			if (src.get("doc") instanceof Map) {
				src = Json.parseObject(Json.write(src.get("doc")));
			}
		}
		String tgtObject = map.getAttribute("TgtDataObjectKey");
		Element dataObject = meta.find("DataObject", tgtObject);
		if (dataObject == null) {
			throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no data object " + tgtObject);
		}
		Map<String, Object> tgt = Json.obj("object_key", tgtObject, "oid", -1L, "verid", 0L, "dverid", 0L,
				"state", ROW_NEW, "document_type", 1L, "mainTableKey", dataObject.getAttribute("PrimaryTableKey"));
		List<Object> tables = new ArrayList<>();
		for (Element t : Meta.descendants(dataObject, "Table")) {
			tables.add(mapTable(map, t, src));
		}
		tgt.put("table_list", tables);
		// The Document-typed answer is what the overload with a target form casts to.
		return StubServer.Reply.data(tgt, call.get("tgtFormKey") != null ? "Document" : null);
	}

	private Map<String, Object> mapTable(Element map, Element target, Map<String, Object> src) throws Exception {
		String key = target.getAttribute("Key");
		List<Object> cols = new ArrayList<>();
		List<Element> columns = Meta.descendants(target, "Column");
		for (int i = 0; i < columns.size(); i++) {
			int[] type = Types.of(columns.get(i).getAttribute("DataType"));
			cols.add(Json.obj("key", columns.get(i).getAttribute("Key"), "data_type", (long) type[0],
					"user_type", (long) type[1], "index", (long) i));
		}
		Map<String, Object> table = Json.obj("bookmark_seed", 0L, "key", key, "columns", cols);
		List<Object> rows = new ArrayList<>();
		for (Element st : Meta.descendants(map, "SourceTable")) {
			Map<String, Object> from = table(src, st.getAttribute("Key"));
			if (from == null || !key.equals(st.getAttribute("TargetTableKey"))) {
				continue;
			}
			for (Map<String, Object> srcRow : list(from.get("all_data_rows"))) {
				if (Json.toLong(srcRow.get("row_state"), 0) == ROW_DELETED) {
					continue;
				}
				List<Object> data = new ArrayList<>();
				for (int i = 0; i < columns.size(); i++) {
					data.add(Json.NULL);
				}
				// A SourceField of Type Field names its source column in Definition.
				for (Element field : Meta.descendants(st, "SourceField")) {
					int to = indexOf(columns, field.getAttribute("TargetFieldKey"));
					int at = column(from, Meta.attr(field, "Definition", field.getAttribute("Key")));
					if (to >= 0 && at >= 0 && key.equals(Meta.attr(field, "TargetTableKey", key))) {
						data.set(to, ((List<?>) srcRow.get("data")).get(at));
					}
				}
				int bookmark = rows.size();
				rows.add(Json.obj("row_state", ROW_NEW, "row_bookmark", (long) bookmark, "data", data));
			}
		}
		table.put("bookmark_seed", (long) rows.size());
		table.put("all_data_rows", rows);
		return table;
	}

	private static int indexOf(List<Element> columns, String key) {
		for (int i = 0; i < columns.size(); i++) {
			if (key.equals(columns.get(i).getAttribute("Key"))) {
				return i;
			}
		}
		return -1;
	}

	/** The print output of a document: one page with a row per field of its main table. */
	private Map<String, Object> print(String formKey, Map<String, Object> doc, String reportKey) throws Exception {
		Element form = meta.form(formKey);
		String title = Meta.attr(form, "Caption", formKey) + (reportKey.isEmpty() ? "" : " - " + reportKey);
		Map<String, Object> main = table(doc, String.valueOf(doc.get("mainTableKey")));
		if (main == null && !list(doc.get("table_list")).isEmpty()) {
			main = list(doc.get("table_list")).get(0);
		}
		List<Object> rows = new ArrayList<>();
		rows.add(Json.obj("height", 40L, "cells", List.of(cell(title), cell(""))));
		if (main != null && !list(main.get("all_data_rows")).isEmpty()) {
			List<?> data = (List<?>) list(main.get("all_data_rows")).get(0).get("data");
			List<Map<String, Object>> cols = list(main.get("columns"));
			for (int i = 0; i < cols.size(); i++) {
				Object v = data.get(i);
				rows.add(Json.obj("height", 30L, "cells", List.of(cell(String.valueOf(cols.get(i).get("key"))),
						cell(v == Json.NULL ? "" : String.valueOf(v)))));
			}
		}
		Map<String, Object> section = Json.obj("columns", List.of(Json.obj("width", 200L, "visible", true),
				Json.obj("width", 400L, "visible", true)), "rows", rows, "leftIndex", 0L, "topIndex", 0L,
				"rightIndex", 1L, "bottomIndex", (long) rows.size() - 1);
		Map<String, Object> page = Json.obj("pageType", 0L, "leftMargin", 20L, "topMargin", 20L, "rightMargin", 20L,
				"bottomMargin", 20L, "pageWidth", 640L, "pageHeight", 40L + 30L * rows.size(), "grid",
				Json.obj("sections", List.of(section)), "pageIndex", 0L);
		return Json.obj("title", title, "pages", List.of(page));
	}

	private static Map<String, Object> cell(String text) {
		return Json.obj("type", 0L, "text", text);
	}
}
