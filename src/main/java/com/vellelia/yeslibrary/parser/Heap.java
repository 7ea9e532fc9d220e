/*
 * Name-keyed variable store for one scope. clone creates a new Heap, then swaps the empty map from
 * the constructor for a clone of this heap's map.
 */
package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.common.struct.StringHashMap;

public class Heap implements Cloneable{
	// 所有变量
	private StringHashMap<Object> variableMap = null;

	public Heap() {
		this.variableMap = new StringHashMap<Object>();
	}

	public void addVariable(String name, Object value) {
		this.variableMap.put(name, value);
	}

	public Object getVariable(String name) {
		return this.variableMap.get(name);
	}

	public boolean containVariable(String name) {
		return this.variableMap.containsKey(name);
	}
	
	@Override
	public Heap clone(){
		Heap newHeap = new Heap();
		newHeap.variableMap = this.variableMap == null ? null : this.variableMap.clone();
		
		return newHeap;
	}
}
