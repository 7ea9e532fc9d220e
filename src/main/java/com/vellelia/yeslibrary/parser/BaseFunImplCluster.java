package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.parser.base.IFunImplCluster;

/**
 * Base of the function clusters. A subclass returns its table of lines: function names followed
 * by the implementation in the last slot, e.g. { "IIF", new IIFImpl() }.
 */
public abstract class BaseFunImplCluster implements IFunImplCluster {

	@Override
	public abstract Object[][] getImplTable();
}
