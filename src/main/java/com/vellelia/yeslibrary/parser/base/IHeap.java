/*
 * Read-only variable store: getVariable fetches a variable by name, and containVariable tests
 * whether it exists.
 */
package com.vellelia.yeslibrary.parser.base;

public interface IHeap {
	public Object getVariable(String name);
	
	public boolean containVariable(String name);
}
