/*
 * MetaProcess holds a workflow process definition: its nodes, stored by key in the inherited
 * element map, and a set of attribute collections such as swimlanes, permissions, attachments,
 * events and data hooks. While the definition is read, createChildMetaObject turns each child tag
 * into a node through createNode and adds it, or replaces one of the attribute collections. After
 * all nodes are loaded, doPostProcess must run before getNodeByID, getPreNodesById or the
 * assistance-map getters are used. It builds the ID lookup maps, links each transition to its
 * target node, counts join inputs and records predecessors, then gives every node a depth by a
 * breadth-first walk from the Begin node. release clears the marks that walk leaves; toJSON and
 * fromJSON round-trip the key fields, nodes, swimlanes, BPM info and migration table; clone copies
 * every attribute field.
 */
package com.vellelia.yeslibrary.meta.bpm.process;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.migration.MetaDMTable;
import com.vellelia.yeslibrary.meta.bpm.process.attachment.MetaAttachmentCollection;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaAssistanceCollection;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBPMInfoCollection;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaSwimlineCollection;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaParticipatorCollection;
import com.vellelia.yeslibrary.meta.bpm.process.datahook.MetaDataHookCollection;
import com.vellelia.yeslibrary.meta.bpm.process.event.MetaEventCollection;
import com.vellelia.yeslibrary.meta.bpm.process.expand.MetaExpand;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaAudit;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaBegin;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaBranchEnd;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaComplexJoin;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaCountersign;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaDataMap;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaDecision;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaEnd;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaEvent;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaExclusiveFork;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaFork;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaGateWay;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaInline;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaJoin;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaManualTask;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaMultiAudit;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaMultiUserTask;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaNode;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaServiceTask;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaState;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaStateAction;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaSubProcess;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaTimer;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaUserTask;
import com.vellelia.yeslibrary.meta.bpm.process.node.NodeType;
import com.vellelia.yeslibrary.meta.bpm.process.perm.MetaPermCollection;
import com.vellelia.yeslibrary.meta.bpm.process.transition.MetaSequenceFlow;
import com.vellelia.yeslibrary.meta.bpm.process.transition.MetaTransition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A keyed collection of MetaNode; toJSON iterates its element map as String-to-node entries, and
 * doPostProcess resolves transition targets by looking their keys up in that map.
 */
public class MetaProcess extends GenericKeyCollection<MetaNode> {
	/**
	 * Tag name returned by getTagName for this element.
	 */
	public static final String TAG_NAME = "Process";
	
	private String key = "";
	
	private String caption = "";
	
//	idSeed:节点序列, 记录当前最大id值
	private int idSeed = 0;
	
	private int version = 1;
	
	private String formKey = "";
	
	private String templateKey = "";
	
	/**
	 * Boxed so it can stay null, meaning no value was given; clone passes the null through
	 * unchanged.
	 */
	private Boolean ignoreFormState = null;
	
	private boolean queryRetreatWorkitem = true;
	
	private String killInstanceTrigger = "";
	
	/**
	 * Starts null and is only created when an Expand tag is read or the setter is called, so
	 * getChildMetaObjects may add null for it.
	 */
	private MetaExpand expand = null;
	
	// 是否自动校验
	private boolean defaultCheck = true;

	// 泳道节点参与者集合
	private MetaSwimlineCollection swimlineCollection = new MetaSwimlineCollection();

	// 流程描述信息集合
	private MetaBPMInfoCollection BPMInfoCollection = new MetaBPMInfoCollection();  

	// 数据迁移配置信息
	private MetaDMTable dataMigrationTable = new MetaDMTable();
	
	private MetaPermCollection permCollection = new MetaPermCollection();
	private MetaAttachmentCollection attachmentCollection = new MetaAttachmentCollection(); 
	private MetaParticipatorCollection globalptorCollection = new MetaParticipatorCollection();
	
	
	/**
	 * Null until an EventCollection tag is read or the setter is used; clone and
	 * getChildMetaObjects both pass the null along.
	 */
	private MetaEventCollection eventCollection = null;
	
	/**
	 * Null until a DataHookCollection tag is read or the setter is used, like eventCollection.
	 */
	private MetaDataHookCollection dataHookCollection = null;
	
	public MetaExpand getExpand() {
		return expand;
	}

	public void setExpand(MetaExpand expand) {
		this.expand = expand;
	}

	public MetaSwimlineCollection getSwimlineCollection() {
		return swimlineCollection;
	}

	public void setSwimlineCollection(MetaSwimlineCollection swimlineCollection) {
		this.swimlineCollection = swimlineCollection;
	}

	public MetaBPMInfoCollection getBPMInfoCollection() {
		return BPMInfoCollection;
	}

	public void setBPMInfoCollection(MetaBPMInfoCollection BPMInfoCollection) {
		this.BPMInfoCollection = BPMInfoCollection;
	}
	
	/**
	 * Adds the nine attribute children in a fixed order; the nodes themselves are not added here,
	 * and expand, eventCollection and dataHookCollection may be null entries.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> collections) {
		collections.add(expand);
		collections.add(swimlineCollection);
		collections.add(BPMInfoCollection);
		collections.add(dataMigrationTable);
		collections.add(permCollection);
		collections.add(attachmentCollection);
		collections.add(globalptorCollection);
		collections.add(eventCollection);
		collections.add(dataHookCollection);
	}
	
	/**
	 * Matches the tag name case-insensitively against the node tags and returns a fresh, empty
	 * node of that type, or null when the tag is not a node tag; createChildMetaObject relies on
	 * that null to fall through to the collection tags.
	 */
	private MetaNode createNode(String tagName){
		return tagName.equalsIgnoreCase("Audit") ? new MetaAudit():
				tagName.equalsIgnoreCase("Begin") ? new MetaBegin():
				tagName.equalsIgnoreCase("Countersign") ? new MetaCountersign(): 
				tagName.equalsIgnoreCase("Decision") ? new MetaDecision():
				tagName.equalsIgnoreCase("End") ? new MetaEnd(): 
				tagName.equalsIgnoreCase("Event") ? new MetaEvent(): 
				tagName.equalsIgnoreCase("Fork") ? new MetaFork(): 
				tagName.equalsIgnoreCase("Join") ? new MetaJoin(): 
				tagName.equalsIgnoreCase("State") ? new MetaState(): 
				tagName.equalsIgnoreCase("SubProcess") ? new MetaSubProcess(): 
				tagName.equalsIgnoreCase("UserTask") ? new MetaUserTask(): 
				tagName.equalsIgnoreCase("Timer") ? new MetaTimer(): 
				tagName.equalsIgnoreCase("Inline") ? new MetaInline():
				tagName.equalsIgnoreCase("DataMap") ? new MetaDataMap():
				tagName.equalsIgnoreCase("ComplexJoin") ? new MetaComplexJoin():
				tagName.equalsIgnoreCase("ExclusiveFork") ? new MetaExclusiveFork():
				tagName.equalsIgnoreCase("ManualTask") ? new MetaManualTask():
				tagName.equalsIgnoreCase("ServiceTask") ? new MetaServiceTask():
				tagName.equalsIgnoreCase("BranchEnd") ? new MetaBranchEnd():
				tagName.equalsIgnoreCase("StateAction") ? new MetaStateAction():
				tagName.equalsIgnoreCase("MultiUserTask") ? new MetaMultiUserTask():
				tagName.equalsIgnoreCase("MultiAudit") ? new MetaMultiAudit():
				tagName.equalsIgnoreCase("GateWay") ? new MetaGateWay():
					null;
	}
	
	/**
	 * Node tags are tried first; a recognised node is preprocessed and added to this collection,
	 * otherwise the tag is matched against the attribute collection tags.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object childNode, String tagName, Object flag, int runType) throws MetaException {
		MetaNode node = createNode(tagName);
		if(node!=null) {
			node.preProcessMetaObject(env, doc, childNode, flag, runType);
			this.add(node);
			return node;
		}
		
		AbstractMetaObject collection = null;
		
		// Each collection tag replaces the field with a new instance before preprocessing it, so
		// if the same tag appears twice only the last one is kept.
		if (tagName.equalsIgnoreCase("SwimlineCollection")) {
			swimlineCollection = new MetaSwimlineCollection();
			collection = swimlineCollection;
			collection.preProcessMetaObject(env, doc, childNode, flag, runType);
		} else if (tagName.equalsIgnoreCase("BPMInfoCollection")) {
			BPMInfoCollection = new MetaBPMInfoCollection();
			collection = BPMInfoCollection;
			collection.preProcessMetaObject(env, doc, childNode, flag, runType);
		} else if (tagName.equalsIgnoreCase("DMTable")) {
			dataMigrationTable = new MetaDMTable();
			collection = dataMigrationTable;
			collection.preProcessMetaObject(env, doc, childNode, flag, runType);
		} else if(tagName.equalsIgnoreCase("PermCollection")) {
			permCollection = new MetaPermCollection();
			collection = permCollection;
			collection.preProcessMetaObject(env, doc, childNode, flag, runType);
		} else if(tagName.equalsIgnoreCase("AttachmentCollection")) {
			attachmentCollection = new MetaAttachmentCollection();
			collection = attachmentCollection;
			collection.preProcessMetaObject(env, doc, childNode, flag, runType);
		} else if(tagName.equalsIgnoreCase("ParticipatorCollection")) {
			globalptorCollection = new MetaParticipatorCollection();
			collection = globalptorCollection;
			collection.preProcessMetaObject(env, doc, childNode, flag, runType);
		} else if(tagName.equalsIgnoreCase("Expand")) {
			expand = new MetaExpand();
			collection = expand;
			collection.preProcessMetaObject(env, doc, childNode, flag, runType);
		} else if(tagName.equalsIgnoreCase("EventCollection")) {
			this.eventCollection = new MetaEventCollection();
			collection = eventCollection;
			collection.preProcessMetaObject(env, doc, childNode, flag, runType);
		} else if(tagName.equalsIgnoreCase("DataHookCollection")) {
			this.dataHookCollection = new MetaDataHookCollection();
			collection = dataHookCollection;
			collection.preProcessMetaObject(env, doc, childNode, flag, runType);
		}
		// Null when the tag matched neither a node type nor a collection.
		return collection;
	}
	
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}
	

	@Override
	public MetaProcess newInstance() {
		return new MetaProcess();
	}

	public int getVersion() {
		return version;
	}

	public int getIdSeed() {
		return idSeed;
	}

	public void setIdSeed(int idSeed) {
		this.idSeed = idSeed;
	}

	public void setVersion(int version) {
		this.version = version;
	}
	
	public String getFormKey() {
		return formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}
	
	public String getTemplateKey() {
		return templateKey;
	}

	public void setTemplateKey(String templateKey) {
		this.templateKey = templateKey;
	}
	
	public Boolean getIgnoreFormState() {
		return this.ignoreFormState;
	}
	
	public void setIgnoreFormState(Boolean ignoreFormState) {
		this.ignoreFormState = ignoreFormState;
	}
	
	public boolean getQueryRetreatWorkitem() {
		return this.queryRetreatWorkitem;
	}
	
	public void setQueryRetreatWorkitem(boolean queryRetreatWorkitem) {
		this.queryRetreatWorkitem = queryRetreatWorkitem;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	public boolean isDefaultCheck() {
		return defaultCheck;
	}

	public void setDefaultCheck(boolean defaultCheck) {
		this.defaultCheck = defaultCheck;
	}
	
	public String getKillInstanceTrigger() {
		return this.killInstanceTrigger;
	}

	public void setKillInstanceTrigger(String killInstanceTrigger) {
		this.killInstanceTrigger = killInstanceTrigger;
	}

	/**
	 * These three maps are null until doPostProcess creates them, so getNodeByID and the
	 * assistance getters need doPostProcess to have run first.
	 */
	private TreeMap<Integer, MetaNode> nodeMapByID = null;
	private TreeMap<Integer, Integer> assistanceMapByID = null;
	private HashMap<String, String> assistanceMapByKey = null;
	/**
	 * Looks in the top-level ID map first; if the ID is not there, the assistance map gives the ID
	 * of the user task that owns it, and that task's assistance collection is scanned for a node
	 * with the same ID. For example, if assistant 12 belongs to user task 5,
	 * assistanceMapByID.get(12) is 5 and task 5's collection is searched for ID 12. Returns null
	 * when neither lookup finds it.
	 */
	public MetaNode getNodeByID(int id){
		MetaNode node = nodeMapByID.get(id);
		if(node != null) {
			return node;
		} else {
			Integer mainNodeID = assistanceMapByID.get(id);
			if(mainNodeID != null) {
				// The cast holds because assistanceMapByID is filled only from nodes that are
				// MetaUserTask instances.
				MetaAssistanceCollection collection = ((MetaUserTask)nodeMapByID.get(mainNodeID)).getAssistanceCollection();
				if(collection != null && collection.size() > 0) {
					Iterator<MetaNode> it = collection.iterator();
					while(it.hasNext()) {
						MetaNode tmp = it.next();
						if(tmp.getID() == id) {
							return tmp;
						}
					}
				}
			}
		}
		return null;
	}
	
	public MetaDMTable getDataMigrationTable() {
		return dataMigrationTable;
	}

	public void setDataMigrationTable(MetaDMTable dataMigrationTable) {
		this.dataMigrationTable = dataMigrationTable;
	}
	
	public MetaPermCollection getPermCollection() {
		return permCollection;
	}

	public void setPermCollection(MetaPermCollection permCollection) {
		this.permCollection = permCollection;
	}

	public MetaAttachmentCollection getAttachmentCollection() {
		return attachmentCollection;
	}

	public void setAttachmentCollection(MetaAttachmentCollection attachmentCollection) {
		this.attachmentCollection = attachmentCollection;
	}

	public MetaParticipatorCollection getGlobalptorCollection() {
		return globalptorCollection;
	}

	public void setGlobalptorCollection(MetaParticipatorCollection globalptorCollection) {
		this.globalptorCollection = globalptorCollection;
	}
	
	public MetaEventCollection getEventCollection() {
		return eventCollection;
	}

	public void setEventCollection(MetaEventCollection eventCollection) {
		this.eventCollection = eventCollection;
	}
	
	public MetaDataHookCollection getDataHookCollection() {
		return this.dataHookCollection;
	}
	
	public void setDataHookCollection(MetaDataHookCollection collection) {
		this.dataHookCollection = collection;
	}

	/**
	 * Creates all lookup maps anew on each call, then makes one pass over the nodes before the
	 * depth walk.
	 */
	public void doPostProcess() throws MetaException {
		nodeMapByID = new TreeMap<Integer, MetaNode>();
		assistanceMapByID = new TreeMap<Integer, Integer>();
		assistanceMapByKey = new HashMap<String, String>();
		preNodesMap = new HashMap<Integer, ArrayList<Integer>>();  
		
		// If several Begin nodes exist, the last one seen in the loop is used; traversal
		// dereferences it, so the process needs a Begin node.
		Collection<MetaNode> nodes = this.elementMap.values();
		MetaBegin begin = null;
		for (MetaNode node : nodes) {
			nodeMapByID.put(node.getID(), node);
			if (node instanceof MetaBegin) {
				begin = (MetaBegin) node;
			}
			if(node instanceof MetaUserTask) {
				MetaAssistanceCollection collection = ((MetaUserTask)node).getAssistanceCollection();
				if(collection != null && collection.size() > 0) {
					Iterator<MetaNode> it = collection.iterator();
					while(it.hasNext()) {
						MetaNode tmp = it.next();
						// Each assistance node maps to its owning user task both by ID and by key;
						// the assistance nodes are not added to nodeMapByID.
						assistanceMapByID.put(tmp.getID(), Integer.valueOf(node.getID()));
						assistanceMapByKey.put(tmp.getKey(), node.getKey());
					}
				}
			}
			// The key read from the transition is its target node's key; the target must exist in
			// elementMap, because its node type is read straight away.
			for (MetaTransition tran : node.getTransitionCollection()) {
				String sourceKey = tran.getTargetNodeKey();
				MetaNode targetNode = elementMap.get(sourceKey);
				// Counts incoming transitions per join across all nodes, for example two nodes
				// each with a transition into the same Join give it a join count of 2.
				if (targetNode.getNodeType() == NodeType.JOIN) { // 记录顺序接入数量
					((MetaJoin) targetNode)
							.setJoinCount(((MetaJoin) targetNode).getJoinCount() + 1);
				}
				// Target links are set here, before the state check below reads getTargetNode on
				// this node's transitions.
				tran.setTargetNode(targetNode);
			}
			
			// 状态节点: 顺序流全部指向状态动作时才使用状态任务
			if (node.getNodeType() == NodeType.STATE) {
				// A state with no sequence flows keeps true; transitions that are not sequence
				// flows are ignored; state actions met before the first other target still get
				// their state node set before the loop breaks.
				boolean isUseStateTask = true;
				for (MetaTransition tran : node.getTransitionCollection()) {
					if (tran instanceof MetaSequenceFlow) { 
						MetaNode targetNode = tran.getTargetNode();
						if(targetNode.getNodeType() == NodeType.STATE_ACTION){
							((MetaStateAction) targetNode).setStateNode((MetaState) node);
						}else{
							isUseStateTask = false;
							break;
						}
					}
				}
				((MetaState) node).setUseStateTask(isUseStateTask);
			}
			
			// The state action's operation takes the node's key as its custom key.
			if(node.getNodeType() == NodeType.STATE_ACTION) {
				((MetaStateAction)node).getOperation().setCustomKey(node.getKey());
			}
			
			// 在计算级数之前先把前趋节点求出来
			calPreNodes(node);
			// Assistance nodes inside a user task also add their outgoing transitions to the
			// predecessor map.
			if(node instanceof MetaUserTask) {
				MetaAssistanceCollection collection = ((MetaUserTask)node).getAssistanceCollection();
				if(collection != null && collection.size() > 0) {
					Iterator<MetaNode> it = collection.iterator();
					while(it.hasNext()) {
						calPreNodes(it.next());
					}
				}
			}
		}
//		广度优先遍历，计算每个节点的级数
		traversal(begin);
	}
	
	/**
	 * Breadth-first walk where each queue entry is a map of nodes first reached from one node. A
	 * node is marked when first reached and never revisited, so it keeps the depth given on that
	 * first visit. Example: Begin(0) to Fork gives the fork 0, fork to A and B gives both 1, A to
	 * Join gives the join 1, and Join to End gives End 0.
	 */
	private void traversal(MetaBegin begin) {
		begin.setDeep(0);
		begin.setMarked();
		Queue<Map<Integer, MetaNode>> queue = new LinkedList<Map<Integer, MetaNode>>();
		Map<Integer, MetaNode> groupMap = new HashMap<Integer, MetaNode>();
		groupMap.put(begin.getID(), begin);
		queue.offer(groupMap);
		while (queue.size() > 0) {
			groupMap = queue.poll();
			Collection<MetaNode> col = groupMap.values();
			for (MetaNode node : col) {
				// A new map is queued for every node, even when empty; empty maps are polled and
				// add nothing, and the walk ends because each node is marked only once.
				Map<Integer, MetaNode> mapTmp = new HashMap<Integer, MetaNode>();
				for (MetaTransition transfer : node.getTransitionCollection()) {
					MetaNode targetNode = transfer.getTargetNode();
					if (targetNode.isMarked())
						continue;
					// 横向跳转级数不变，分叉增加级数，聚合减少级数
						if ((node.getNodeType() != NodeType.FORK) 
								&& (node.getNodeType() != NodeType.EXCLUSIVE_FORK)) {
							if ((node.getNodeType() == NodeType.JOIN)
									|| (node.getNodeType() == NodeType.COMPLEX_JOIN)) {
								// Leaving a join lowers the depth by one but never below 0, so a
								// join at depth 0 passes 0 on.
								targetNode.setDeep(node.getDeep() - 1 < 0 ? 0 : node.getDeep() - 1);
							} else {
								targetNode.setDeep(node.getDeep());
							}
						} else {
							// Leaving a fork or exclusive fork raises the depth by one for every
							// branch target.
							targetNode.setDeep(node.getDeep() + 1);
						}
						targetNode.setMarked();
						mapTmp.put(targetNode.getID(), targetNode);
				}
				queue.add(mapTmp);
			}
		}
	}
	
	/**
	 * Clears the marks traversal leaves on nodes in elementMap; while they remain, a later
	 * traversal skips those nodes and keeps their old depths.
	 */
	public void release() {
		for (MetaNode node : elementMap.values()) {
			if (node.isMarked()) node.setUnMarked();
		}
	}

	/**
	 * Maps a node ID to the IDs of the nodes with a transition into it; a node with two
	 * transitions to the same target appears twice in that list.
	 */
	private HashMap<Integer, ArrayList<Integer>> preNodesMap = null;
	/**
	 * 计算数据融合所需的前趋数据
	 * @param node
	 */
	private void calPreNodes(MetaNode node){
		// For every outgoing transition, appends this node's ID to its target's list, creating the
		// list on first use; for example node 3 with transitions to 7 and 9 gives {7: [3], 9:
		// [3]}.
		for (MetaTransition tran : node.getTransitionCollection()) {
			String sourceKey = tran.getTargetNodeKey();
			MetaNode targetNode = elementMap.get(sourceKey);
			ArrayList<Integer> list = preNodesMap.get(targetNode.getID());
			
			if(list == null){
				list = new ArrayList<Integer>();
				preNodesMap.put(targetNode.getID(), list); 
			}

			list.add(node.getID());
		}
	}
	
	/**
	 * 通过节点的ID记录,找到它的前趋节点们
	 */
	public ArrayList<Integer> getPreNodesById(Integer nodeId){
		// Returns the stored list itself, and null both for an unknown ID and for an empty list;
		// needs doPostProcess to have built preNodesMap.
		ArrayList<Integer> result = preNodesMap.get(nodeId);
		
		if(result != null && !result.isEmpty()){
			return result;
		}
		
		return null;
	}
	
	/**
	 * Maps each assistance node's key to its owning user task's key; null before doPostProcess.
	 */
	public HashMap<String, String> getAssistanceMapByKey() {
		return assistanceMapByKey;
	}
	
	/**
	 * Maps each assistance node's ID to its owning user task's ID; null before doPostProcess.
	 */
	public TreeMap<Integer, Integer> getAssistanceMapByID() {
		return assistanceMapByID;
	}
	
	@Override
	public org.json.JSONObject toJSON() throws JSONException {
		// The nodes array follows the element map's iteration order, and the swimlane key is spelt
		// "swinlines" in both toJSON and fromJSON, so both must change together.
		JSONObject json = new JSONObject();
		json.put("key", this.key);
		json.put("caption", this.caption);
		json.put("idSeed", this.idSeed);
		json.put("version", this.version);
		// nodes
		JSONArray nodesJS = new JSONArray();
		for(Map.Entry<String, MetaNode> en : this.elementMap.entrySet()) {
			nodesJS.put(en.getValue().toJSON());
		}
		json.put("nodes", nodesJS);
		
		if(this.swimlineCollection != null)
			json.put("swinlines", swimlineCollection.toJSON());
		
		if(this.BPMInfoCollection != null) 
			json.put("bpminfos", BPMInfoCollection.toJSON());
	
		if(this.dataMigrationTable != null)
			json.put("datamigrations", this.dataMigrationTable.toJSON());
		return json;
	}
	
	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// optString returns an empty string and optInt returns 0 for a missing field, so a missing
		// version becomes 0 rather than the field's default of 1.
		this.key = json.optString("key");
		this.caption = json.optString("caption");
		this.idSeed = json.optInt("idSeed");
		this.version = json.optInt("version");
		// Read nodes are added to any nodes already held; the lookup maps are not touched here, so
		// doPostProcess must run again before lookups.
		JSONArray nodesJS = json.optJSONArray("nodes");
		if(nodesJS != null) {
			int size = nodesJS.length();
			for (int i = 0; i < size; i++) {
				JSONObject njs = (JSONObject)nodesJS.get(i);
				// The node type comes from each object's tag-name, which must be one of the node
				// tags createNode recognises.
				MetaNode n = createNode(njs.getString("tag-name"));
				n.fromJSON(njs);
				this.add(n);
			}
		}
		
		// Each collection is replaced only when its key is present; otherwise the current instance
		// is kept.
		if(json.has("swinlines")) {
			this.swimlineCollection = new MetaSwimlineCollection();
			this.swimlineCollection.fromJSON(json.getJSONObject("swinlines"));
		}
		
		if(json.has("bpminfos")) {
			this.BPMInfoCollection = new MetaBPMInfoCollection();
			this.BPMInfoCollection.fromJSON(json.getJSONObject("bpminfos"));
		}
		
		if(json.has("datamigrations")) {
			this.dataMigrationTable = new MetaDMTable();
			this.dataMigrationTable.fromJSON(json.getJSONObject("datamigrations"));
		}
	}
	
	@Override
	public MetaProcess clone() {
		// Each attribute collection is cloned when non-null; this method does not set the lookup
		// maps or the predecessor map built by doPostProcess.
		MetaProcess newObj = (MetaProcess)super.clone();
		
		newObj.setKey(this.key);
		newObj.setCaption(this.caption);
		newObj.setIdSeed(this.idSeed);
		newObj.setVersion(this.version);
		newObj.setFormKey(this.formKey);
		newObj.setTemplateKey(this.templateKey);
		newObj.setIgnoreFormState(this.ignoreFormState);
		newObj.setQueryRetreatWorkitem(this.queryRetreatWorkitem);
		newObj.setKillInstanceTrigger(this.killInstanceTrigger);
		newObj.setExpand(this.expand == null ? null : this.expand.clone());
		newObj.setDefaultCheck(this.defaultCheck);
		newObj.setSwimlineCollection(this.swimlineCollection == null ? null : (MetaSwimlineCollection)this.swimlineCollection.clone());
		newObj.setBPMInfoCollection(this.BPMInfoCollection == null ? null : (MetaBPMInfoCollection)this.BPMInfoCollection.clone()); 
		newObj.setDataMigrationTable(this.dataMigrationTable == null ? null : (MetaDMTable)this.dataMigrationTable.clone());
		newObj.setPermCollection(this.permCollection == null ? null : (MetaPermCollection)this.permCollection.clone());
		newObj.setAttachmentCollection(this.attachmentCollection == null ? null : (MetaAttachmentCollection)this.attachmentCollection.clone());
		newObj.setGlobalptorCollection(this.globalptorCollection == null ? null : (MetaParticipatorCollection)this.globalptorCollection.clone());
		newObj.setEventCollection(this.eventCollection == null ? null : this.eventCollection.clone());
		newObj.setDataHookCollection(this.dataHookCollection == null ? null : this.dataHookCollection.clone());

		return newObj;
	}
	
}
