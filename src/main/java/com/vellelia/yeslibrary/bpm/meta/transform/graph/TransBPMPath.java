package com.vellelia.yeslibrary.bpm.meta.transform.graph;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程路径: the process graph of an instance as LoadProcessPath sends it: the process key and
 * version, its nodes (ID, Key, Caption, NodeType, and whether the instance has passed it) and the
 * transitions between them (Source and Target node IDs, and whether they were taken).
 */
public class TransBPMPath {
	private String processKey = "";
	private int version = -1;
	private final List<Node> nodes = new ArrayList<Node>();
	private final List<Transition> transitions = new ArrayList<Transition>();

	public static class Node {
		public int id;
		public String key;
		public String caption;
		public String nodeType;
		public boolean passed;
	}

	public static class Transition {
		public int source;
		public int target;
		public boolean passed;
	}

	public String getProcessKey() {
		return processKey;
	}

	public int getVersion() {
		return version;
	}

	public List<Node> getNodes() {
		return nodes;
	}

	public List<Transition> getTransitions() {
		return transitions;
	}

	public void fromJSON(JSONObject json) throws Exception {
		processKey = json.optString("ProcessKey");
		version = json.optInt("Version", -1);
		nodes.clear();
		JSONArray nodeArray = json.optJSONArray("Nodes");
		for (int i = 0; nodeArray != null && i < nodeArray.length(); i++) {
			JSONObject o = nodeArray.getJSONObject(i);
			Node node = new Node();
			node.id = o.getInt("ID");
			node.key = o.optString("Key");
			node.caption = o.optString("Caption");
			node.nodeType = o.optString("NodeType");
			node.passed = o.optBoolean("Passed", false);
			nodes.add(node);
		}
		transitions.clear();
		JSONArray transitionArray = json.optJSONArray("Transitions");
		for (int i = 0; transitionArray != null && i < transitionArray.length(); i++) {
			JSONObject o = transitionArray.getJSONObject(i);
			Transition transition = new Transition();
			transition.source = o.getInt("Source");
			transition.target = o.getInt("Target");
			transition.passed = o.optBoolean("Passed", false);
			transitions.add(transition);
		}
	}
}
