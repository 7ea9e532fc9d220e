/*
 * Cursor over an object, with next to advance it, hasNext to test for more, and clean.
 */
package com.vellelia.yeslibrary.parser.base;

public interface IObjectLoop {
	public void next();

	public void clean();
	
	public boolean hasNext();
}
