package com.vellelia.yeslibrary.parser.base;

/**
 * A group of function implementations. Each line of the table lists one or more function names
 * followed by the IFunImpl that serves them.
 */
public interface IFunImplCluster {
	public Object[][] getImplTable();
}
