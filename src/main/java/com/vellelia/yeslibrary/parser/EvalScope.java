/*
 * Evaluation scope with its own Heap, lazily created named parameters, a control-flow value
 * starting at -1 and an optional parent. clone copies the parameter map and clones the heap. It
 * also clones the parent chain recursively, so the copy links to new scope objects rather than the
 * originals.
 */
package com.vellelia.yeslibrary.parser;

import java.util.HashMap;

public class EvalScope implements Cloneable{
	private HashMap<String, Object> paras = null;
	private EvalScope parent = null;
	private Heap heap = null;
	private int ctrlFlow = -1;	

	public EvalScope() {
		this.heap = new Heap();
	}

	public EvalScope(EvalScope parent) {
		this.parent = parent;
		this.heap = new Heap();
	}
	
	public void setCtrlFlow(int ctrlFlow) {
		this.ctrlFlow = ctrlFlow;
	}

	public int getCtrlFlow() {
		return ctrlFlow;
	}

	public Heap getHeap() {
		return heap;
	}

	public EvalScope getParent() {
		return parent;
	}

	public void addPara(String paraName, Object value) {
		// The map is made on first add; until then getPara returns null for every name.
		if (null == this.paras) {
			this.paras = new HashMap<String, Object>();
		}

		this.paras.put(paraName, value);
	}

	public Object getPara(String paraName) {
		if (null != this.paras) {
			return this.paras.get(paraName);
		} else {
			return null;
		}
	}
	
	@Override
	public EvalScope clone(){
		EvalScope newScope = new EvalScope();
		
		newScope.paras = this.paras == null ? null : (HashMap<String, Object>)this.paras.clone();
		// Recursion walks up to the root, cloning each ancestor and its heap in turn.
		newScope.parent = this.parent == null ? null : this.parent.clone();
		newScope.heap = this.heap != null ? this.heap.clone() : null;
		newScope.ctrlFlow = this.ctrlFlow;
		
		return newScope;
	}
}
