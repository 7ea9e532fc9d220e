// Stand-in for the business backend (see StubServer): ConvertStatus. The status that the request
// names (its Key when isKey, else its Value) is looked up where the app's MetaUtil looks for a data
// object's statuses: its own StatusCollection, else that of its RelateObjectKey, else the
// CommonDef.xml of its project, else the solution's. Every row of the document's main table takes
// that Value in its Status column, and the document is stored and returned.
package stub.server;

import org.w3c.dom.Element;

import java.io.File;
import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Statuses {
	private final Meta meta;
	private final Store store;

	Statuses(Meta meta, Store store) {
		this.meta = meta;
		this.store = store;
	}

	@SuppressWarnings("unchecked")
	StubServer.Reply convert(StubServer.Call call) throws Exception {
		String objectKey = call.need("objectKey");
		String named = call.need("status");
		boolean isKey = Boolean.parseBoolean(call.get("isKey"));
		Element status = null;
		for (Element candidate : statuses(objectKey)) {
			if (isKey ? named.equals(candidate.getAttribute("Key"))
					: new BigDecimal(named).intValue() == Json.toLong(candidate.getAttribute("Value"), -1)) {
				status = candidate;
			}
		}
		if (status == null) {
			throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no status " + named + " for " + objectKey);
		}
		Map<String, Object> doc = Json.parseObject(call.need("document"));
		for (Object listed : (List<Object>) doc.get("table_list")) {
			Map<String, Object> table = (Map<String, Object>) listed;
			if (!table.get("key").equals(doc.get("mainTableKey"))) {
				continue;
			}
			List<Object> columns = (List<Object>) table.get("columns");
			for (int i = 0; i < columns.size(); i++) {
				if ("Status".equalsIgnoreCase(String.valueOf(((Map<String, Object>) columns.get(i)).get("key")))) {
					for (Object row : (List<Object>) table.get("all_data_rows")) {
						((List<Object>) ((Map<String, Object>) row).get("data")).set(i, Json.toLong(status.getAttribute("Value"), -1));
					}
					return StubServer.Reply.data(store.save(objectKey, doc), "Document");
				}
			}
		}
		throw new StubServer.Fault(StubServer.ERR_REQUEST, "the main table of " + objectKey + " has no Status column");
	}

	/** The first non-empty of the status lists, in the app's order. */
	private List<Element> statuses(String objectKey) throws Exception {
		Element dataObject = meta.find("DataObject", objectKey);
		if (dataObject == null) {
			throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no data object " + objectKey);
		}
		List<Element> out = statusesOf(dataObject);
		if (out.isEmpty()) {
			out = statusesOf(meta.find("DataObject", dataObject.getAttribute("RelateObjectKey")));
		}
		if (out.isEmpty()) {
			// The project is the first folder of the data object's file.
			URI file = URI.create(dataObject.getOwnerDocument().getDocumentURI());
			String project = meta.root.toURI().relativize(file).getPath().split("/")[0];
			out = statusesOf(commonDef(new File(new File(meta.root, project), "CommonDef.xml")));
		}
		if (out.isEmpty()) {
			out = statusesOf(commonDef(new File(meta.root, "CommonDef.xml")));
		}
		return out;
	}

	private static Element commonDef(File f) throws Exception {
		return f.exists() ? Meta.parse(f) : null;
	}

	private static List<Element> statusesOf(Element owner) {
		List<Element> out = new ArrayList<>();
		if (owner != null) {
			for (Element collection : Meta.children(owner, "StatusCollection")) {
				out.addAll(Meta.children(collection, "Status"));
			}
		}
		return out;
	}
}
