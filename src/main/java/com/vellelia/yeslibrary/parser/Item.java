package com.vellelia.yeslibrary.parser;

import java.util.ArrayList;

/**
 * A node of the syntax tree. A leaf holds one token (its factor is the terminal, lexValue and obj
 * come from the Lexer); an inner node holds the rule it was reduced by and one child per symbol of
 * the rule's right side, so getFactor(i) is the i-th symbol. AsyncEvaluator walks the tree with
 * the parent links and the child indexes, and keeps its per-node state here: the value, and the
 * counters ah, as and bh.
 */
public class Item {
	private Factor factor = null;

	private Rule rule = null;

	private Item parent = null;

	private int indexInParent = -1;

	private ArrayList<Item> children = null;

	private String lexValue = null;

	private String obj = null;

	private Object value = null;

	/**
	 * A function name that is a control function (IIF...): its call evaluates only the arguments
	 * that are needed.
	 */
	private boolean ctrl = false;

	private int ah = 0;

	private int as = 0;

	private int bh = 0;

	private boolean prepared = false;

	private boolean untouched = true;

	private boolean dispatched = false;

	public Item(Factor factor) {
		this.factor = factor;
	}

	/**
	 * An inner node; its factor is the left side of the rule.
	 */
	public Item(Rule rule) {
		this.rule = rule;
		this.factor = rule.getLeft();
	}

	public Rule getRule() {
		return this.rule;
	}

	public Factor getRuleFactor() {
		return this.factor;
	}

	public Item getParent() {
		return this.parent;
	}

	public void setParent(Item parent) {
		this.parent = parent;
	}

	public int getIndexInParent() {
		return this.indexInParent;
	}

	/**
	 * Appends a child and links it back to this node.
	 */
	public void addChild(Item child) {
		if (this.children == null) {
			this.children = new ArrayList<Item>();
		}
		child.parent = this;
		child.indexInParent = this.children.size();
		this.children.add(child);
	}

	public Item getFactor(int index) {
		return this.children == null ? null : this.children.get(index);
	}

	public int getChildCount() {
		return this.children == null ? 0 : this.children.size();
	}

	public String getLexValue() {
		return this.lexValue;
	}

	public void setLexValue(String lexValue) {
		this.lexValue = lexValue;
	}

	/**
	 * The object part of a qualified name: "a" for a.b, null for a plain name.
	 */
	public String getObj() {
		return this.obj;
	}

	public void setObj(String obj) {
		this.obj = obj;
	}

	public Object getValue() {
		return this.value;
	}

	public void setValue(Object value) {
		this.value = value;
		this.untouched = false;
	}

	public boolean isCtrl() {
		return this.ctrl;
	}

	public void setCtrl(boolean ctrl) {
		this.ctrl = ctrl;
	}

	public int getAh() {
		return this.ah;
	}

	public void setAh(int ah) {
		this.ah = ah;
	}

	public int getAs() {
		return this.as;
	}

	public void setAs(int as) {
		this.as = as;
	}

	public int getBh() {
		return this.bh;
	}

	public void setBh(int bh) {
		this.bh = bh;
	}

	/**
	 * Marks the node as seen by the evaluator. What a rule counts once per tree (ah, bh) it counts
	 * while isPrepared() is still false.
	 */
	public void prepare() {
		this.prepared = true;
	}

	public boolean isPrepared() {
		return this.prepared;
	}

	/**
	 * Starts a new visit of the node. The value is kept: a constant keeps its own, and the
	 * arguments that a control function skips keep theirs.
	 */
	public void reset() {
		this.as = 0;
		this.untouched = true;
		this.dispatched = false;
	}

	public boolean isUntouched() {
		return this.untouched;
	}

	public void setUntouched(boolean untouched) {
		this.untouched = untouched;
	}

	public boolean isDispatched() {
		return this.dispatched;
	}

	public void setDispatched(boolean dispatched) {
		this.dispatched = dispatched;
	}
}
