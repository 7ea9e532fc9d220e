// Stand-in for the business backend (see StubServer): BPM instances and work items, kept in
// memory. A process is the solution's <Process Key FormKey> with its nodes (Begin, UserTask,
// Audit, End...) joined by SequenceFlow TargetNodeKey; an instance walks it from Begin, and each
// task node it reaches gives active work items. A document loaded while it has an active work
// item carries it as the expand data "WorkitemInfo", and its latest instance as "BPM" (InstanceID,
// ProcessKey, State, Version, TransitTo). LoadProcessPath
// gives the graph with the nodes an instance reached; ManualTransferToNode and RefuseToOperator
// move a work item to a node or an operator, DistributeWorkitem hands it to an operator until
// CancelDistributeWorkitem; UpdateProcessDefinition sets the version the process runs in.
// A work item carries its task node's operations (OperationCollection) and goes to the node's
// participators (its Dictionary operators and those AddParticipators adds), or else to the one who
// moved the instance there, through an in-use delegation (AddDelegateData) of that operator. An
// instance can be paused and resumed, recalled (it waits to be started again), restarted, revived,
// rolled back to an earlier work item, moved by force; a work item can be committed in transit
// (the instance waits before the next node until DirStartInstance), and hand work to launched or
// endorsed work items (LaunchTask, BatchEndorseTask) that give it back when they are done.
// Each work item done (committed, or transferred to a node) is a step of the document's log, the
// database table BPM_Log (OID, Node, Operator, Result, Time) that the WorkflowAudit form lists.
package stub.server;

import org.w3c.dom.Element;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Workflow {
	/** States of an instance and of a work item (PAUSED: a work item that waits for others). */
	static final long NEW = 0, ACTIVE = 1, FINISHED = 2, KILLED = 3, PAUSED = 4;
	// the server's class names, as the app's ClassReflexUtil maps them
	static final String WORKITEM_CLASS = "com.vellelia.yes.bpm.meta.transform.WorkitemInfo";
	static final String DATATABLE_CLASS = "com.vellelia.yigo.struct.datatable.DataTable";

	static final class Instance {
		long id;
		String processKey;
		String formKey;
		long oid;
		long state = ACTIVE;
		long version;
		/** The node ID a work item committed in transit goes on to, or -1. */
		long transitTo = -1;
		/** Operators added to a node (AddParticipators), by node key. */
		final Map<String, List<Long>> participators = new LinkedHashMap<>();
		/** The work items that its last close closed (ReviveInstance opens them again). */
		List<Map<String, Object>> closed = new ArrayList<>();
	}

	private final Meta meta;
	private final Store store;
	private final Map<Long, Instance> instances = new LinkedHashMap<>();
	private final Map<Long, Map<String, Object>> workitems = new LinkedHashMap<>();
	/** A distributed work item's operator before it was distributed. */
	private final Map<Long, Object> distributedFrom = new LinkedHashMap<>();
	/** The version a process definition was updated to. */
	private final Map<String, Long> versions = new LinkedHashMap<>();
	/** Delegations (AddDelegateData) by their ID. */
	private final Map<Long, Map<String, Object>> delegations = new LinkedHashMap<>();

	Workflow(Meta meta, Store store) throws Exception {
		this.meta = meta;
		this.store = store;
		store.workflow = this;
		store.database.run("CREATE TABLE IF NOT EXISTS BPM_Log (OID BIGINT, Node VARCHAR, Operator VARCHAR, Result VARCHAR, "
				+ "Time TIMESTAMP)", List.of());
	}

	/** Logs the work item's step: its node, the operator who did it, the result (the audit's user info), now. */
	private void log(Map<String, Object> w, String operator, Object result) throws Exception {
		store.database.run("INSERT INTO BPM_Log (OID, Node, Operator, Result, Time) VALUES (?, ?, ?, ?, ?)",
				List.of(w.get("OID"), w.get("NodeCaption"), operator, result, new Timestamp(System.currentTimeMillis())));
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

	private void enter(Instance in, Element process, Element node, long operator) throws StubServer.Fault {
		enter(in, process, node, operator, new ArrayList<>());
	}

	/**
	 * Moves the instance to the node: a task node opens a work item for each of its participators
	 * (see participators); End finishes it.
	 */
	private void enter(Instance in, Element process, Element node, long operator, List<Long> assigned)
			throws StubServer.Fault {
		while (node != null && ("Begin".equals(node.getTagName()))) {
			node = node(process, next(node));
		}
		if (node == null || "End".equals(node.getTagName())) {
			in.state = FINISHED;
			in.closed = new ArrayList<>();
			return;
		}
		for (long o : participators(in, node, operator, assigned)) {
			open(in, node, delegate(in, o));
		}
	}

	/** Opens a work item of the instance at the task node for the operator. */
	private Map<String, Object> open(Instance in, Element node, long operator) throws StubServer.Fault {
		long wid = newID();
		Map<String, Object> w = Json.obj("WorkitemID", wid, "InstanceID", in.id, "OID", in.oid, "FormKey", in.formKey,
				"ProcessKey", in.processKey, "NodeKey", node.getAttribute("Key"), "NodeID",
				Json.toLong(node.getAttribute("ID"), -1), "NodeCaption", node.getAttribute("Caption"), "State", ACTIVE,
				"OperatorID", operator, "AttachmentType", -1L, "AttachmentOID", -1L, "AttachmentPara", "",
				"AttachmentOperateType", 0L, "OperationType", 0L, "IgnoreFormState", false,
				"OperationList", operations(node));
		workitems.put(wid, w);
		return w;
	}

	/** The task node's operations, as the app's MetaBPMOperation.fromJSON reads them. */
	private static List<Object> operations(Element node) {
		List<Object> out = new ArrayList<>();
		for (Element collection : Meta.children(node, "OperationCollection")) {
			for (Element op : Meta.children(collection, "Operation")) {
				StringBuilder action = new StringBuilder();
				for (Element a : Meta.children(op, "Action")) {
					action.append(a.getTextContent().trim());
				}
				// Enable has the default of the app's process loader; the JSON one is empty.
				out.add(Json.obj("key", op.getAttribute("Key"), "caption", op.getAttribute("Caption"), "action",
						action.toString(), "enable", Meta.attr(op, "Enable", "ReadOnly()"), "visible",
						op.getAttribute("Visible"), "icon", op.getAttribute("Icon"), "template-key",
						op.getAttribute("TemplateKey"), "customKey", op.getAttribute("CustomKey"), "i18nCaption",
						op.getAttribute("I18nCaption")));
			}
		}
		return out;
	}

	/**
	 * The operators of a task node's work items: those assigned (NextOpStr), else its Dictionary
	 * participators of ItemKey "Operator" in the process, else the operator who moves the instance
	 * there; and those added to the instance's node.
	 */
	private static List<Long> participators(Instance in, Element node, long operator, List<Long> assigned) {
		List<Long> out = new ArrayList<>(assigned);
		for (Element d : Meta.descendants(node, "Dictionary")) {
			if (assigned.isEmpty() && "Operator".equals(d.getAttribute("ItemKey"))) {
				out.add(Json.toLong(d.getAttribute("ItemID"), -1));
			}
		}
		if (out.isEmpty()) {
			out.add(operator);
		}
		for (long added : in.participators.getOrDefault(node.getAttribute("Key"), new ArrayList<>())) {
			if (!out.contains(added)) {
				out.add(added);
			}
		}
		return out;
	}

	/**
	 * The operator a new work item goes to: the target of an in-use delegation from the operator
	 * that covers the instance's form (ObjectKey) and process (NodeKey; empty covers all) now.
	 */
	private long delegate(Instance in, long operator) {
		long now = System.currentTimeMillis();
		for (Map<String, Object> d : delegations.values()) {
			if (Boolean.TRUE.equals(d.get("OnUse")) && Json.toLong(d.get("SrcOperatorID"), -1) == operator
					&& (d.get("ObjectKey").equals("") || d.get("ObjectKey").equals(in.formKey))
					&& (d.get("NodeKey").equals("") || d.get("NodeKey").equals(in.processKey))
					&& (Boolean.TRUE.equals(d.get("AlwaysValid"))
							|| Json.toLong(d.get("StartTime"), 0) <= now && now <= Json.toLong(d.get("EndTime"), 0))) {
				return Json.toLong(d.get("TgtOperatorID"), operator);
			}
		}
		return operator;
	}

	/** The operators of a participant table (PPObject: a DataTable with the columns Type and Info). */
	private static List<Long> operators(String participants) throws StubServer.Fault {
		Map<String, Object> table = Json.parseObject(participants);
		List<String> columns = new ArrayList<>();
		for (Object c : (List<?>) table.get("columns")) {
			columns.add(String.valueOf(((Map<?, ?>) c).get("key")));
		}
		List<Long> out = new ArrayList<>();
		for (Object row : (List<?>) table.get("all_data_rows")) {
			List<?> data = (List<?>) ((Map<?, ?>) row).get("data");
			if (!"Operator".equals(data.get(columns.indexOf("Type")))) {
				throw new StubServer.Fault(StubServer.ERR_REQUEST, "no participants of type " + data.get(columns.indexOf("Type")));
			}
			for (String id : String.valueOf(data.get(columns.indexOf("Info"))).split(",")) {
				out.add(Json.toLong(id, -1));
			}
		}
		return out;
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

	/** The document's running (active or paused) instance. */
	private Instance byOID(long oid) {
		for (Instance in : instances.values()) {
			if (in.oid == oid && (in.state == ACTIVE || in.state == PAUSED)) {
				return in;
			}
		}
		return null;
	}

	/** The document's latest instance, whatever its state. */
	private Instance latest(long oid) {
		Instance out = null;
		for (Instance in : instances.values()) {
			if (in.oid == oid) {
				out = in;
			}
		}
		return out;
	}

	/** The instance with the ID, or else the latest one of the document with that OID. */
	private Instance instance(long id) throws StubServer.Fault {
		Instance in = instances.containsKey(id) ? instances.get(id) : latest(id);
		if (in == null) {
			throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no process instance");
		}
		return in;
	}

	/** The version the instance's process runs in: the one it was updated to, or its definition's. */
	private long version(Instance in) {
		return versions.getOrDefault(in.processKey, in.version);
	}

	private static Element nodeByID(Element process, long id) {
		for (Element e : Meta.descendants(process, "*")) {
			if (e.getAttribute("ID").equals(String.valueOf(id))) {
				return e;
			}
		}
		return null;
	}

	/** The instance's work items in the order they were opened. */
	private List<Map<String, Object>> workitemsOf(Instance in) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> w : workitems.values()) {
			if (Json.toLong(w.get("InstanceID"), -1) == in.id) {
				out.add(w);
			}
		}
		return out;
	}

	private static boolean isOpen(Map<String, Object> w) {
		long state = Json.toLong(w.get("State"), 0);
		return state == ACTIVE || state == PAUSED;
	}

	/** The instance's first open work item (at the node, when a node key is given). */
	private Map<String, Object> openWorkitem(Instance in, String nodeKey) throws StubServer.Fault {
		for (Map<String, Object> w : workitemsOf(in)) {
			if (Json.toLong(w.get("State"), 0) == ACTIVE && (nodeKey == null || nodeKey.equals(w.get("NodeKey")))) {
				return w;
			}
		}
		throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no open work item of instance " + in.id);
	}

	private void close(Instance in, long state) {
		in.state = state;
		in.closed = new ArrayList<>();
		for (Map<String, Object> w : workitems.values()) {
			if (Json.toLong(w.get("InstanceID"), -1) == in.id && isOpen(w)) {
				w.put("State", state);
				in.closed.add(w);
			}
		}
	}

	/**
	 * Closes an open work item with the audit sent (AuditResult, UserInfo, OperationType, BackSite,
	 * NextOpStr) and moves its instance on. A launched or endorsed work item opens the next one of
	 * its kind that waits, or when none is left open, the one it came from. A node goes on when its
	 * last open work item is done: to the next node, to the node BackSite for a Return (1), or for a
	 * Transit (2) the instance waits with TransitTo until DirStartInstance.
	 */
	private void commit(Map<String, Object> w, Map<String, Object> sent, Sessions.User user) throws Exception {
		Instance in = instances.get(Json.toLong(w.get("InstanceID"), -1));
		if (Json.toLong(w.get("State"), 0) != ACTIVE || in.state != ACTIVE) {
			throw new StubServer.Fault(StubServer.ERR_REQUEST, "the work item is closed");
		}
		w.put("State", FINISHED);
		w.put("AuditResult", sent.getOrDefault("AuditResult", 1L));
		w.put("UserInfo", sent.getOrDefault("UserInfo", ""));
		log(w, user.name, w.get("UserInfo"));
		Object base = w.get("BaseWorkitemID");
		if (base != null) {
			Map<String, Object> waiting = null;
			boolean open = false;
			for (Map<String, Object> o : workitems.values()) {
				if (base.equals(o.get("BaseWorkitemID"))) {
					open |= Json.toLong(o.get("State"), 0) == ACTIVE;
					if (waiting == null && Json.toLong(o.get("State"), 0) == PAUSED) {
						waiting = o;
					}
				}
			}
			if (waiting != null) {
				waiting.put("State", ACTIVE);
			} else if (!open && Json.toLong(workitems.get(base).get("State"), 0) == PAUSED) {
				workitems.get(base).put("State", ACTIVE);
			}
			return;
		}
		for (Map<String, Object> o : workitemsOf(in)) {
			if (o.get("BaseWorkitemID") == null && o.get("NodeKey").equals(w.get("NodeKey")) && isOpen(o)) {
				return;
			}
		}
		Element process = process(in.processKey);
		Element node = node(process, String.valueOf(w.get("NodeKey")));
		long operationType = Json.toLong(sent.get("OperationType"), 0);
		Element target = operationType == 1 ? nodeByID(process, Json.toLong(sent.get("BackSite"), -2))
				: node(process, next(node));
		if (operationType == 2 && target != null) {
			in.state = NEW;
			in.transitTo = Json.toLong(target.getAttribute("ID"), -1);
			return;
		}
		Object assigned = sent.get("NextOpStr");
		enter(in, process, target, user.id,
				assigned instanceof String && !((String) assigned).isEmpty() ? operators((String) assigned) : new ArrayList<>());
	}

	/**
	 * Opens a closed work item again; the instance's later work items close (with logicCheck, none
	 * of them may be done yet) and the instance runs.
	 */
	private void rollback(Map<String, Object> w, boolean logicCheck) throws StubServer.Fault {
		if (isOpen(w)) {
			throw new StubServer.Fault(StubServer.ERR_REQUEST, "the work item is open");
		}
		Instance in = instances.get(Json.toLong(w.get("InstanceID"), -1));
		List<Map<String, Object>> items = workitemsOf(in);
		List<Map<String, Object>> later = items.subList(items.indexOf(w) + 1, items.size());
		for (Map<String, Object> o : later) {
			if (logicCheck && Json.toLong(o.get("State"), 0) == FINISHED) {
				throw new StubServer.Fault(StubServer.ERR_REQUEST, "a later work item is done");
			}
		}
		for (Map<String, Object> o : later) {
			if (isOpen(o)) {
				o.put("State", KILLED);
			}
		}
		w.put("State", ACTIVE);
		in.state = ACTIVE;
		in.transitTo = -1;
	}

	private void distribute(long wid, long operator) throws StubServer.Fault {
		Map<String, Object> w = workitem(wid);
		distributedFrom.putIfAbsent(wid, w.get("OperatorID"));
		w.put("OperatorID", operator);
	}

	/** Whether a task node leads to the node with the key along the sequence flows. */
	private boolean reaches(Element process, Element from, String key, Set<String> seen) {
		for (Element flow : Meta.descendants(from, "SequenceFlow")) {
			String target = flow.getAttribute("TargetNodeKey");
			Element node = node(process, target);
			if (target.equals(key) || node != null && seen.add(target) && reaches(process, node, key, seen)) {
				return true;
			}
		}
		return false;
	}

	/** A DataTable as the app's DataTable.fromJSON reads it, of columns {key, data type, user type}. */
	private static Map<String, Object> table(String key, Object[][] columns, List<List<Object>> rows) {
		List<Object> cols = new ArrayList<>();
		for (int i = 0; i < columns.length; i++) {
			cols.add(Json.obj("key", columns[i][0], "data_type", columns[i][1], "user_type", columns[i][2], "index", (long) i));
		}
		List<Object> all = new ArrayList<>();
		for (List<Object> row : rows) {
			all.add(Json.obj("row_state", 0L, "row_bookmark", (long) all.size(), "data", row));
		}
		return Json.obj("bookmark_seed", (long) rows.size(), "key", key, "columns", cols, "all_data_rows", all);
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
				in.version = Json.toLong(process.getAttribute("Version"), -1);
				instances.put(in.id, in);
				enter(in, process, begin(process), user);
				return StubServer.Reply.data(null, null);
			}
			case "LoadWorkitemInfo":
				return StubServer.Reply.data(workitem(call.getLong("workitemID", -1)), null);
			case "CommitWorkitem": {
				Map<String, Object> sent = Json.parseObject(call.need("workitemInfo"));
				Map<String, Object> w = workitem(Json.toLong(sent.get("WorkitemID"), -1));
				commit(w, sent, s.user);
				if (call.get("document") != null) {
					store.save(store.objectKey(String.valueOf(w.get("FormKey"))), Json.parseObject(call.get("document")));
				}
				return StubServer.Reply.data(null, null);
			}
			case "BatchCommitWorkitem":
			case "BatchCommitWorkitemByWID":
			case "BatchStateAction": {
				// the open work item of each document (at the state node of the process, for a
				// state action), or each work item by its ID, with one audit
				Map<String, Object> audit = Json.obj("AuditResult", call.getLong("binaryResult", 1), "UserInfo",
						call.get("userInfo", ""));
				boolean byID = "BatchCommitWorkitemByWID".equals(cmd);
				for (Object id : Json.parseArray(call.need(byID ? "WIDListStr" : "OIDListStr"))) {
					Instance in = byID ? null : byOID(Json.toLong(id, -1));
					if (!byID && (in == null || "BatchStateAction".equals(cmd) && !in.processKey.equals(call.get("processKey")))) {
						throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no running process instance of " + id);
					}
					commit(byID ? workitem(Json.toLong(id, -1)) : openWorkitem(in, call.get("actionNodeKey")), audit, s.user);
				}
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
				Element target = nodeByID(process, Json.toLong(info.get("NodeID"), -2));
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
			case "DistributeWorkitem":
				distribute(call.getLong("workitemID", -1), call.getLong("operatorID", user));
				return StubServer.Reply.data(null, null);
			case "BatchDistributeWorkitem":
				for (Object wid : Json.parseArray(call.need("WIDListStr"))) {
					distribute(Json.toLong(wid, -1), call.getLong("operatorID", user));
				}
				return StubServer.Reply.data(null, null);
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
			case "PauseInstance":
			case "Resume": {
				Instance in = instance(call.getLong("instanceID", -1));
				boolean pause = "PauseInstance".equals(cmd);
				if (in.state != (pause ? ACTIVE : PAUSED)) {
					throw new StubServer.Fault(StubServer.ERR_REQUEST,
							"the process instance is not " + (pause ? "running" : "paused"));
				}
				in.state = pause ? PAUSED : ACTIVE;
				return StubServer.Reply.data(null, null);
			}
			case "RecallInstanceJob": {
				// back to before its start: its open work items close and it waits to be started
				Instance in = call.get("OID") != null ? byOID(call.getLong("OID", -1))
						: instances.get(call.getLong("instanceID", -1));
				if (in == null || in.state != ACTIVE && in.state != PAUSED) {
					throw new StubServer.Fault(StubServer.ERR_REQUEST, "no running process instance");
				}
				close(in, KILLED);
				in.state = NEW;
				return StubServer.Reply.data(null, null);
			}
			case "RestartInstance":
			case "RestartInstanceByOID": {
				// starts over: its open work items close and it runs again from Begin
				Instance in = instance(call.getLong("RestartInstance".equals(cmd) ? "instanceID" : "OID", -1));
				Element process = process(in.processKey);
				close(in, KILLED);
				in.state = ACTIVE;
				in.transitTo = -1;
				enter(in, process, begin(process), user);
				return StubServer.Reply.data(null, null);
			}
			case "ReviveInstance": {
				// an ended instance runs again: the work items its end closed, or its last one, open
				Instance in = instance(call.getLong("InstanceID", -1));
				List<Map<String, Object>> items = workitemsOf(in);
				if (in.state != FINISHED && in.state != KILLED || items.isEmpty()) {
					throw new StubServer.Fault(StubServer.ERR_REQUEST, "the process instance has not ended");
				}
				for (Map<String, Object> w : in.closed.isEmpty() ? items.subList(items.size() - 1, items.size()) : in.closed) {
					w.put("State", ACTIVE);
				}
				in.state = ACTIVE;
				return StubServer.Reply.data(null, null);
			}
			case "DirStartInstance": {
				// a waiting instance starts: at the node it was committed in transit to, else at
				// Begin; keepParts gives the node's work item to the one who had it before
				Instance in = instance(call.getLong("InstanceID", -1));
				if (in.state != NEW) {
					throw new StubServer.Fault(StubServer.ERR_REQUEST, "the process instance has started");
				}
				if (call.get("document") != null) {
					store.save(store.objectKey(in.formKey), Json.parseObject(call.get("document")));
				}
				Element process = process(in.processKey);
				Element target = in.transitTo >= 0 ? nodeByID(process, in.transitTo) : begin(process);
				long operator = user;
				for (Map<String, Object> w : workitemsOf(in)) {
					if (Boolean.parseBoolean(call.get("keepParts")) && w.get("NodeKey").equals(target.getAttribute("Key"))) {
						operator = Json.toLong(w.get("OperatorID"), user);
					}
				}
				in.state = ACTIVE;
				in.transitTo = -1;
				enter(in, process, target, operator);
				return StubServer.Reply.data(null, null);
			}
			case "IsTransit": {
				Map<String, Object> w = workitem(call.getLong("workitemID", -1));
				Instance in = instances.get(Json.toLong(w.get("InstanceID"), -1));
				// the instance waits in transit after this work item was its last one done
				List<Map<String, Object>> items = workitemsOf(in);
				return StubServer.Reply.data(
						Json.obj("result", in.state == NEW && in.transitTo >= 0 && items.get(items.size() - 1) == w), null);
			}
			case "RollbackToWorkitem":
				rollback(workitem(call.getLong("workitemID", -1)), Boolean.parseBoolean(call.get("logicCheck")));
				return StubServer.Reply.data(null, null);
			case "InverseState": {
				// back to the instance's work item at stateIndex, in the order the instance reached them
				List<Map<String, Object>> items = workitemsOf(instance(call.getLong("instanceID", -1)));
				int index = (int) call.getLong("stateIndex", -1);
				if (index < 0 || index >= items.size()) {
					throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no state " + index);
				}
				rollback(items.get(index), false);
				return StubServer.Reply.data(null, null);
			}
			case "ForcibleMove": {
				// the open work items at the source node close; the target node opens for their operator
				Instance in = instance(call.getLong("instanceID", -1));
				Element process = process(in.processKey);
				Element source = nodeByID(process, call.getLong("sourceNode", -1));
				Element target = nodeByID(process, call.getLong("targetNode", -1));
				if (source == null || target == null || in.state != ACTIVE) {
					throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no running instance at both nodes");
				}
				Map<String, Object> w = openWorkitem(in, source.getAttribute("Key"));
				for (Map<String, Object> o : workitemsOf(in)) {
					if (isOpen(o) && source.getAttribute("Key").equals(o.get("NodeKey"))) {
						o.put("State", FINISHED);
					}
				}
				enter(in, process, target, Json.toLong(w.get("OperatorID"), user));
				return StubServer.Reply.data(null, null);
			}
			case "TransferToNode": {
				// the work item is done and the instance goes to the node NodeID, to TransferTo
				Map<String, Object> info = Json.parseObject(call.need("workiteminfo"));
				Map<String, Object> w = workitem(Json.toLong(info.get("WorkitemID"), -1));
				Instance in = instances.get(Json.toLong(w.get("InstanceID"), -1));
				Element process = process(in.processKey);
				Element target = nodeByID(process, Json.toLong(info.get("NodeID"), -2));
				if (target == null || !isOpen(w)) {
					throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no open work item and node " + info.get("NodeID"));
				}
				if (call.get("document") != null) {
					store.save(store.objectKey(in.formKey), Json.parseObject(call.get("document")));
				}
				close(in, FINISHED);
				w.put("AuditResult", info.getOrDefault("AuditResult", 1L));
				log(w, s.user.name, info.getOrDefault("UserInfo", ""));
				in.state = ACTIVE;
				long operator = Json.toLong(info.get("TransferTo"), -1);
				enter(in, process, target, operator > 0 ? operator : user);
				return StubServer.Reply.data(null, null);
			}
			case "AddParticipators": {
				// the operators join the node: each gets a work item there now when it is open
				Instance in = instance(call.getLong("instanceID", -1));
				String nodeKey = call.need("nodeKey");
				Element node = node(process(in.processKey), nodeKey);
				if (node == null) {
					throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no node " + nodeKey);
				}
				List<Long> added = in.participators.computeIfAbsent(nodeKey, k -> new ArrayList<>());
				boolean open = false;
				for (Map<String, Object> w : workitemsOf(in)) {
					open |= Json.toLong(w.get("State"), 0) == ACTIVE && nodeKey.equals(w.get("NodeKey"));
				}
				for (Object o : Json.parseArray(call.need("operatorListStr"))) {
					long operator = Json.toLong(o, -1);
					// isInsert adds an operator the node has already
					if (!added.contains(operator) || Boolean.parseBoolean(call.get("isInsert"))) {
						added.add(operator);
						if (open && in.state == ACTIVE) {
							open(in, node, delegate(in, operator));
						}
					}
				}
				return StubServer.Reply.data(null, null);
			}
			case "GetNextNodeParticipator": {
				// who the next node's work items go to when this one is committed by the user
				Map<String, Object> w = workitem(call.getLong("workitemID", -1));
				Instance in = instances.get(Json.toLong(w.get("InstanceID"), -1));
				Element process = process(call.get("processKey", in.processKey));
				Element next = node(process, next(node(process, String.valueOf(w.get("NodeKey")))));
				List<List<Object>> rows = new ArrayList<>();
				if (next != null && !"End".equals(next.getTagName())) {
					for (long o : participators(in, next, user, new ArrayList<>())) {
						rows.add(List.of("Operator", String.valueOf(o)));
					}
				}
				return StubServer.Reply.data(
						table("Participator", new Object[][] {{"Type", 1002L, 2L}, {"Info", 1002L, 2L}}, rows), "DataTable");
			}
			case "GetValidNodes": {
				// the task nodes that lead to the node (of them, the ones the instance reached)
				Instance in = instances.get(call.getLong("instanceID", -1));
				String processKey = call.get("processKey", "");
				Element process = process(processKey.isEmpty() && in != null ? in.processKey : processKey);
				Element target = nodeByID(process, call.getLong("nodeID", -1));
				if (target == null) {
					throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no node " + call.get("nodeID"));
				}
				List<List<Object>> rows = new ArrayList<>();
				for (Element e : Meta.children(process, null)) {
					boolean reached = in == null;
					for (Map<String, Object> w : in == null ? new ArrayList<Map<String, Object>>() : workitemsOf(in)) {
						reached |= e.getAttribute("Key").equals(w.get("NodeKey"));
					}
					if (e != target && !"Begin".equals(e.getTagName()) && !e.getAttribute("ID").isEmpty() && reached
							&& reaches(process, e, target.getAttribute("Key"), new HashSet<>())) {
						rows.add(List.of(Json.toLong(e.getAttribute("ID"), -1), e.getAttribute("Key"), e.getAttribute("Caption")));
					}
				}
				return StubServer.Reply.data(table("ValidNodes", new Object[][] {{"NodeID", 1001L, 1L}, {"NodeKey", 1002L, 2L},
						{"Caption", 1002L, 2L}}, rows), "DataTable");
			}
			case "RegisterAttachment": {
				// the document saved for the work item (its ID is sent as OID) is its attachment
				Map<String, Object> w = workitem(call.getLong("OID", -1));
				w.put("AttachmentKey", call.need("Key"));
				w.put("AttachmentOID", call.getLong("AttachmentOID", -1));
				w.put("AttachmentInfo", call.get("AttachmentInfo", ""));
				if (!call.get("AttachmentPara", "").isEmpty()) {
					w.put("AttachmentPara", call.get("AttachmentPara"));
				}
				return StubServer.Reply.data(null, null);
			}
			case "AddDelegateData": {
				long id = newID();
				delegations.put(id, Json.obj("DelegateID", id, "DelegateType", call.getLong("delegateType", 0), "SrcOperatorID",
						call.getLong("srcOperatorID", user), "TgtOperatorID", call.getLong("tgtOperatorID", -1), "ObjectType",
						call.getLong("objectType", 0), "ObjectKey", call.get("objectKey", ""), "NodeKey", call.get("nodeKey", ""),
						"StartTime", call.getLong("startTime", 0), "AlwaysValid", Boolean.parseBoolean(call.get("alwaysValid")),
						"EndTime", call.getLong("endTime", 0), "OnUse", true));
				return StubServer.Reply.data(null, null);
			}
			case "DeleteDelegateData":
			case "UpdateDelegateDataState": {
				long id = call.getLong("delegateID", -1);
				if (!delegations.containsKey(id)) {
					throw new StubServer.Fault(StubServer.ERR_NOT_FOUND, "no delegation " + id);
				}
				if ("DeleteDelegateData".equals(cmd)) {
					delegations.remove(id);
				} else {
					delegations.get(id).put("OnUse", Boolean.parseBoolean(call.get("onUse")));
				}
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
		Instance in = latest(oid);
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
		return Json.obj("ProcessKey", in.processKey, "Version", version(in),
				"Nodes", nodes, "Transitions", flows);
	}

	/**
	 * BPMExtend: a work item handed to another operator, shared with one, or refused; tasks
	 * launched from it at a node or endorsed to participants (PPObject), that it may wait for.
	 */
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
			case "LaunchTask":
			case "BatchEndorseTask": {
				// a work item for each participant, at the node or at this work item's node; the
				// work item waits for them when endorsed or HideActiveWorkitem, and InOrder opens
				// the endorsements one after the other
				Instance in = instances.get(Json.toLong(w.get("InstanceID"), -1));
				boolean launch = "LaunchTask".equals(cmd);
				Element node = node(process(in.processKey), launch ? call.need("NodeKey") : String.valueOf(w.get("NodeKey")));
				if (node == null || "End".equals(node.getTagName()) || Json.toLong(w.get("State"), 0) != ACTIVE) {
					throw new StubServer.Fault(StubServer.ERR_REQUEST, "no open work item and task node");
				}
				List<Long> operators = operators(call.need("PPObject"));
				for (int i = 0; i < operators.size(); i++) {
					Map<String, Object> task = open(in, node, delegate(in, operators.get(i)));
					task.put("BaseWorkitemID", w.get("WorkitemID"));
					task.put("UserInfo", call.get("LaunchInfo", ""));
					if (i > 0 && Boolean.parseBoolean(call.get("InOrder"))) {
						task.put("State", PAUSED);
					}
				}
				if (!launch || Boolean.parseBoolean(call.get("HideActiveWorkitem"))) {
					w.put("State", PAUSED);
				}
				return StubServer.Reply.data(null, null);
			}
			default:
				throw new StubServer.Fault(StubServer.ERR_REQUEST, "unknown command BPMExtend/" + cmd);
		}
	}

	/**
	 * Adds the active work item of the document's active instance to a loaded document, and its
	 * latest instance as the table "BPM".
	 */
	synchronized void decorate(Map<String, Object> doc) {
		Instance in = latest(Json.toLong(doc.get("oid"), -1));
		if (in == null) {
			return;
		}
		Map<String, Object> data = Store.map(doc.get("expand_data"));
		Map<String, Object> types = Store.map(doc.get("expand_data_type"));
		Map<String, Object> classes = Store.map(doc.get("expand_data_class"));
		for (Map<String, Object> w : workitems.values()) {
			if (Json.toLong(w.get("InstanceID"), -1) == in.id && Json.toLong(w.get("State"), 0) == ACTIVE && in.state == ACTIVE) {
				data.put("WorkitemInfo", w);
				types.put("WorkitemInfo", 7L);
				classes.put("WorkitemInfo", WORKITEM_CLASS);
			}
		}
		// StartCaption and StartAction are empty: the app's own caption starts the process key
		data.put("BPM", table("BPM", new Object[][] {{"InstanceID", 1010L, 7L}, {"ProcessKey", 1002L, 2L},
				{"State", 1001L, 1L}, {"Version", 1001L, 1L}, {"TransitTo", 1001L, 1L}, {"StartCaption", 1002L, 2L},
				{"StartAction", 1002L, 2L}}, List.of(List.of(in.id, in.processKey, in.state, version(in), in.transitTo, "", ""))));
		types.put("BPM", 7L);
		classes.put("BPM", DATATABLE_CLASS);
		doc.put("expand_data", data);
		doc.put("expand_data_type", types);
		doc.put("expand_data_class", classes);
	}
}
