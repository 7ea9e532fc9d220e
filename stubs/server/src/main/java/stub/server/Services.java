// Stand-in for the business backend (see StubServer): the statements that the app has the server
// run on its database. DBQuery/DBUpdate run the app's own SQL, DBNamedQuery/DBNamedUpdate the
// Statement of the Query with that key (in the form's QueryCollection, else in CommonDef.xml's),
// with the paras bound in order. InvokeService/InvokeUnsafeService run the named service of the
// data folder, one statement a service (data/services/<name>.sql), its :Name parameters bound from
// the paras by name (a list's by position, :1 first). A query answers its DataTable, an update its
// count.
package stub.server;

import org.w3c.dom.Element;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Services {
	private final Meta meta;
	private final Database database;
	private final File dir;

	Services(Meta meta, Database database, File data) {
		this.meta = meta;
		this.database = database;
		this.dir = new File(data, "services");
	}

	StubServer.Reply serve(String service, String cmd, StubServer.Call call) throws Exception {
		if (service.startsWith("Invoke")) {
			return invoke(call.need("extSvrName"), call.get("paras", ""));
		}
		String sql = cmd.startsWith("DBNamed") ? named(call.get("formKey"), call.need("sql")) : call.need("sql");
		List<Object> values = new ArrayList<>();
		for (Object p : Json.parseArray(call.get("paras", "[]"))) {
			values.add(Database.parameter(p));
		}
		return reply(database.run(sql, values));
	}

	private static StubServer.Reply reply(Object result) {
		return StubServer.Reply.data(result, result instanceof Map ? "DataTable" : null);
	}

	/** The statement of the named query: the form's own, else the solution's common one. */
	private String named(String formKey, String key) throws Exception {
		List<Element> holders = new ArrayList<>();
		if (meta.form(formKey) != null) {
			holders.add(meta.form(formKey));
		}
		holders.addAll(meta.all("CommonDef"));
		for (Element holder : holders) {
			for (Element query : Meta.descendants(holder, "Query")) {
				List<Element> statement = Meta.children(query, "Statement");
				if (key.equals(query.getAttribute("Key")) && !statement.isEmpty()) {
					return statement.get(0).getTextContent().trim();
				}
			}
		}
		throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no query " + key + " for " + formKey);
	}

	/** Runs the service's statement with the paras (a JSON object by name, or a list) bound by name. */
	private StubServer.Reply invoke(String name, String paras) throws Exception {
		File f = new File(dir, name + ".sql");
		if (!f.getParentFile().equals(dir) || !f.isFile()) {
			throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "unknown service " + name);
		}
		Map<String, Object> byName = new LinkedHashMap<>();
		if (paras.startsWith("{")) {
			byName = Json.parseObject(paras);
		} else if (paras.startsWith("[")) {
			List<Object> list = Json.parseArray(paras);
			for (int i = 0; i < list.size(); i++) {
				byName.put(String.valueOf(i + 1), list.get(i));
			}
		}
		List<String> names = new ArrayList<>();
		String sql = Database.positional(Meta.text(f).trim(), names);
		List<Object> values = new ArrayList<>();
		for (String n : names) {
			values.add(Database.parameter(byName.get(n)));
		}
		return reply(database.run(sql, values));
	}
}
