// Stand-in for the business backend (see StubServer): BPM instances and work items, kept in
// memory. A process is the solution's <Process Key FormKey> with its nodes (Begin, UserTask,
// Audit, End...) joined by SequenceFlow TargetNodeKey; an instance walks it from Begin, and each
// task node it reaches gives one active work item. A document loaded while it has an active work
// item carries it as the expand data "WorkitemInfo" (and "BPM" with the InstanceID). LoadProcessPath
// gives the graph with the nodes an instance reached; ManualTransferToNode and RefuseToOperator
// move a work item to a node or an operator, DistributeWorkitem hands it to an operator until
// CancelDistributeWorkitem; UpdateProcessDefinition sets the version the process runs in.
package stub.server;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Workflow {
	static final long ACTIVE = 1, FINISHED = 2, KILLED = 3;
	// the server's class names, as the app's ClassReflexUtil maps them
	static final String WORKITEM_CLASS = "com.vellelia.yes.bpm.meta.transform.WorkitemInfo";
	static final String DATATABLE_CLASS = "com.vellelia.yigo.struct.datatable.DataTable";

	static final class Instance {
		long id;
		String processKey;
		String formKey;
		long oid;
		long state = ACTIVE;
	}

	private final Meta meta;
	private final Store store;
	private final Map<Long, Instance> instances = new LinkedHashMap<>();
	private final Map<Long, Map<String, Object>> workitems = new LinkedHashMap<>();
	/** A distributed work item's operator before it was distributed. */
	private final Map<Long, Object> distributedFrom = new LinkedHashMap<>();
	/** The version a process definition was updated to. */
	private final Map<String, Long> versions = new LinkedHashMap<>();

	Workflow(Meta meta, Store store) {
		this.meta = meta;
		this.store = store;
		store.workflow = this;
	}

	private Element node(Element process, String key) {
		for (Element e : Meta.descendants(process, "*")) {
			if (key.equals(e.getAttribute("Key")) && !Meta.children(e, "TransitionCollection").isEmpty()
					|| key.equals(e.getAttribute("Key")) && "End".equals(e.getTagName())) {
				return e;
			}
		}
		return null;
	}

	private Element begin(Element process) throws StubServer.Fault {
		List<Element> b = Meta.descendants(process, "Begin");
		if (b.isEmpty()) {
			throw new StubServer.Fault(StubServer.ERR_REQUEST, "process without Begin");
		}
		return b.get(0);
	}

	private static String next(Element node) {
		for (Element flow : Meta.descendants(node, "SequenceFlow")) {
			return flow.getAttribute("TargetNodeKey");
		}
		return null;
	}

	/** Moves the instance to the node: a task node opens a work item, End finishes it. */
	private void enter(Instance in, Element process, Element node, long operator) throws StubServer.Fault {
		while (node != null && ("Begin".equals(node.getTagName()))) {
			node = node(process, next(node));
		}
		if (node == null || "End".equals(node.getTagName())) {
			in.state = FINISHED;
			return;
		}
		long wid = newID();
		Map<String, Object> w = Json.obj("WorkitemID", wid, "InstanceID", in.id, "OID", in.oid, "FormKey", in.formKey,
				"ProcessKey", in.processKey, "NodeKey", node.getAttribute("Key"), "NodeID",
				Json.toLong(node.getAttribute("ID"), -1), "NodeCaption", node.getAttribute("Caption"), "State", ACTIVE,
				"OperatorID", operator, "AttachmentType", -1L, "AttachmentOID", -1L, "AttachmentPara", "",
				"AttachmentOperateType", 0L, "OperationType", 0L, "IgnoreFormState", false,
				"OperationList", new ArrayList<>());
		workitems.put(wid, w);
	}

	private long newID() throws StubServer.Fault {
		try {
			return store.newOID();
		} catch (Exception e) {
			throw new StubServer.Fault(StubServer.ERR_REQUEST, String.valueOf(e));
		}
	}

	private Element process(String key) throws Exception {
		Element p = meta.find("Process", key);
		if (p == null) {
			throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no process " + key);
		}
		return p;
	}

	private Map<String, Object> workitem(long wid) throws StubServer.Fault {
		Map<String, Object> w = workitems.get(wid);
		if (w == null) {
			throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no work item " + wid);
		}
		return w;
	}

	private Instance byOID(long oid) {
		for (Instance in : instances.values()) {
			if (in.oid == oid && in.state == ACTIVE) {
				return in;
			}
		}
		return null;
	}

	private void close(Instance in, long state) {
		in.state = state;
		for (Map<String, Object> w : workitems.values()) {
			if (Json.toLong(w.get("InstanceID"), -1) == in.id && Json.toLong(w.get("State"), 0) == ACTIVE) {
				w.put("State", state);
			}
		}
	}

	synchronized StubServer.Reply serve(String service, String cmd, StubServer.Call call, Sessions.Session s)
			throws Exception {
		long user = s.user.id;
		if ("BPMExtend".equals(service)) {
			return extend(cmd, call, user);
		}
		switch (cmd) {
			case "StartInstance": {
				long oid = call.getLong("oid", -1);
				if (byOID(oid) != null) {
					throw new StubServer.Fault(StubServer.ERR_REQUEST, "the document's process has started");
				}
				Element process = process(call.need("processKey"));
				Instance in = new Instance();
				in.id = newID();
				in.processKey = process.getAttribute("Key");
				in.formKey = call.get("formKey", process.getAttribute("FormKey"));
				in.oid = oid;
				instances.put(in.id, in);
				enter(in, process, begin(process), user);
				return StubServer.Reply.data(null, null);
			}
			case "LoadWorkitemInfo":
				return StubServer.Reply.data(workitem(call.getLong("workitemID", -1)), null);
			case "CommitWorkitem": {
				Map<String, Object> sent = Json.parseObject(call.need("workitemInfo"));
				Map<String, Object> w = workitem(Json.toLong(sent.get("WorkitemID"), -1));
				if (Json.toLong(w.get("State"), 0) != ACTIVE) {
					throw new StubServer.Fault(StubServer.ERR_REQUEST, "the work item is closed");
				}
				if (call.get("document") != null) {
					store.save(store.objectKey(String.valueOf(w.get("FormKey"))), Json.parseObject(call.get("document")));
				}
				w.put("State", FINISHED);
				w.put("AuditResult", sent.getOrDefault("AuditResult", 1L));
				Instance in = instances.get(Json.toLong(w.get("InstanceID"), -1));
				Element process = process(in.processKey);
				Element node = node(process, String.valueOf(w.get("NodeKey")));
				// A Return goes back to the node whose ID is BackSite; anything else goes on.
				Element target = null;
				if (Json.toLong(sent.get("OperationType"), 0) == 1) {
					for (Element e : Meta.descendants(process, "*")) {
						if (e.getAttribute("ID").equals(String.valueOf(Json.toLong(sent.get("BackSite"), -2)))) {
							target = e;
						}
					}
				} else {
					target = node(process, next(node));
				}
				enter(in, process, target, user);
				return StubServer.Reply.data(null, null);
			}
			case "LoadProcessPath":
				return StubServer.Reply.data(path(call.getLong("OID", -1)), null);
			case "ManualTransferToNode": {
				Map<String, Object> info = Json.parseObject(call.need("manualTransferInfo"));
				long operator = Json.toLong(info.get("TransferTo"), user);
				long wid = Json.toLong(info.get("WorkitemID"), -1);
				if (wid > 0) {
					// by work item: it goes to the operator where it stands
					workitem(wid).put("OperatorID", operator);
					return StubServer.Reply.data(null, null);
				}
				// by node: the instance's open work items close and the node opens one
				Instance in = instances.get(Json.toLong(info.get("InstanceID"), -1));
				if (in == null) {
					throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no process instance");
				}
				Element process = process(in.processKey);
				Element target = null;
				for (Element e : Meta.descendants(process, "*")) {
					if (e.getAttribute("ID").equals(String.valueOf(Json.toLong(info.get("NodeID"), -2)))) {
						target = e;
					}
				}
				if (target == null) {
					throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no node " + info.get("NodeID"));
				}
				close(in, FINISHED);
				in.state = ACTIVE;
				enter(in, process, target, operator);
				return StubServer.Reply.data(null, null);
			}
			case "RefuseToOperator": {
				Map<String, Object> sent = Json.parseObject(call.need("workitemInfo"));
				workitem(Json.toLong(sent.get("WorkitemID"), -1)).put("OperatorID", call.getLong("operatorID", user));
				return StubServer.Reply.data(null, null);
			}
			case "DistributeWorkitem": {
				long wid = call.getLong("workitemID", -1);
				Map<String, Object> w = workitem(wid);
				distributedFrom.putIfAbsent(wid, w.get("OperatorID"));
				w.put("OperatorID", call.getLong("operatorID", user));
				return StubServer.Reply.data(null, null);
			}
			case "CancelDistributeWorkitem": {
				long wid = call.getLong("workitemID", -1);
				Map<String, Object> w = workitem(wid);
				if (distributedFrom.containsKey(wid)) {
					w.put("OperatorID", distributedFrom.remove(wid));
				}
				return StubServer.Reply.data(null, null);
			}
			case "UpdateProcessDefinition": {
				Element process = process(call.need("processKey"));
				versions.put(process.getAttribute("Key"), call.getLong("version", -1));
				return StubServer.Reply.data(null, null);
			}
			case "IsInstanceStarted":
				return StubServer.Reply.data(Json.obj("result", byOID(call.getLong("OID", -1)) != null), null);
			case "KillInstance":
			case "EndInstance": {
				Instance in = instances.get(call.getLong("instanceID", call.getLong("OID", -1)));
				if (in == null) {
					in = byOID(call.getLong("OID", -1));
				}
				if (in == null) {
					throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no process instance");
				}
				close(in, "KillInstance".equals(cmd) ? KILLED : FINISHED);
				return StubServer.Reply.data(null, null);
			}
			default:
				throw new StubServer.Fault(StubServer.ERR_REQUEST, "unknown command " + service + "/" + cmd);
		}
	}

	/**
	 * The process graph of the document's latest instance: its nodes with the ones it reached,
	 * and the sequence flows between them.
	 */
	private Map<String, Object> path(long oid) throws Exception {
		Instance in = null;
		for (Instance i : instances.values()) {
			if (i.oid == oid) {
				in = i;
			}
		}
		if (in == null) {
			throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no process instance");
		}
		List<String> reached = new ArrayList<>();
		for (Map<String, Object> w : workitems.values()) {
			if (Json.toLong(w.get("InstanceID"), -1) == in.id) {
				reached.add(String.valueOf(w.get("NodeKey")));
			}
		}
		Element process = process(in.processKey);
		List<Object> nodes = new ArrayList<>();
		List<Object> flows = new ArrayList<>();
		for (Element e : Meta.children(process, null)) {
			String key = e.getAttribute("Key");
			boolean passed = reached.contains(key) || "Begin".equals(e.getTagName())
					|| "End".equals(e.getTagName()) && in.state == FINISHED;
			nodes.add(Json.obj("ID", Json.toLong(e.getAttribute("ID"), -1), "Key", key, "Caption",
					e.getAttribute("Caption"), "NodeType", e.getTagName(), "Passed", passed));
			for (Element flow : Meta.descendants(e, "SequenceFlow")) {
				Element target = node(process, flow.getAttribute("TargetNodeKey"));
				String targetKey = flow.getAttribute("TargetNodeKey");
				flows.add(Json.obj("Source", Json.toLong(e.getAttribute("ID"), -1), "Target",
						target == null ? -1L : Json.toLong(target.getAttribute("ID"), -1), "Passed",
						passed && (reached.contains(targetKey) || target != null && "End".equals(target.getTagName()) && in.state == FINISHED)));
			}
		}
		return Json.obj("ProcessKey", in.processKey, "Version", versions.getOrDefault(in.processKey, Json.toLong(process.getAttribute("Version"), -1)),
				"Nodes", nodes, "Transitions", flows);
	}

	/** BPMExtend: a work item handed to another operator, shared with one, or refused. */
	private StubServer.Reply extend(String cmd, StubServer.Call call, long user) throws Exception {
		Map<String, Object> w = workitem(call.getLong("WorkitemID", -1));
		switch (cmd) {
			case "TransferTask":
				w.put("OperatorID", call.getLong("OperatorID", user));
				return StubServer.Reply.data(null, null);
			case "EndorseTask": {
				Map<String, Object> copy = new LinkedHashMap<>(w);
				copy.put("WorkitemID", newID());
				copy.put("OperatorID", call.getLong("OperatorID", user));
				workitems.put(Json.toLong(copy.get("WorkitemID"), -1), copy);
				return StubServer.Reply.data(null, null);
			}
			case "RefuseTask": {
				Instance in = instances.get(Json.toLong(w.get("InstanceID"), -1));
				close(in, KILLED);
				return StubServer.Reply.data(null, null);
			}
			default:
				throw new StubServer.Fault(StubServer.ERR_REQUEST, "unknown command BPMExtend/" + cmd);
		}
	}

	/** Adds the active work item of the document's instance to a loaded document. */
	synchronized void decorate(Map<String, Object> doc) {
		Instance in = byOID(Json.toLong(doc.get("oid"), -1));
		if (in == null) {
			return;
		}
		Map<String, Object> data = Store.map(doc.get("expand_data"));
		Map<String, Object> types = Store.map(doc.get("expand_data_type"));
		Map<String, Object> classes = Store.map(doc.get("expand_data_class"));
		for (Map<String, Object> w : workitems.values()) {
			if (Json.toLong(w.get("InstanceID"), -1) == in.id && Json.toLong(w.get("State"), 0) == ACTIVE) {
				data.put("WorkitemInfo", w);
				types.put("WorkitemInfo", 7L);
				classes.put("WorkitemInfo", WORKITEM_CLASS);
			}
		}
		data.put("BPM", Json.obj("bookmark_seed", 1L, "key", "BPM", "columns", List.of(
				Json.obj("key", "InstanceID", "data_type", 1010L, "user_type", 7L, "index", 0L),
				Json.obj("key", "ProcessKey", "data_type", 1002L, "user_type", 2L, "index", 1L)),
				"all_data_rows", List.of(Json.obj("row_state", 0L, "row_bookmark", 0L,
						"data", List.of(in.id, in.processKey)))));
		types.put("BPM", 7L);
		classes.put("BPM", DATATABLE_CLASS);
		doc.put("expand_data", data);
		doc.put("expand_data_type", types);
		doc.put("expand_data_class", classes);
	}
}
