package com.vellelia.yeslibrary.parser.base;

/**
 * Supplies the function clusters that a function map registers.
 */
public interface IFunctionProvider {
	public IFunImplCluster[] getClusters();
}
