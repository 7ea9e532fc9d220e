/*
 * Keeps an ordered list of operations, copied from the given list when constructed, and hands them
 * out by index.
 */
package com.vellelia.yeslibrary.ui.form.opt;

import java.util.ArrayList;

public class OptQueue {
	private ArrayList<IOpt> optArray = null;
	
	public OptQueue(){
		optArray = new ArrayList<IOpt>();
	}
	
	public OptQueue(ArrayList<IOpt> optArray){
		this.optArray = new ArrayList<IOpt>(optArray);
	}
	
	public int size(){
		return this.optArray.size();
	}
	
	/**
	 * An index below zero or at or past size() returns null instead of throwing.
	 */
	public IOpt getOptAt(int i){
		if (i>=0 && i<size()){
			return this.optArray.get(i);
		}
		return null;
	}
}
