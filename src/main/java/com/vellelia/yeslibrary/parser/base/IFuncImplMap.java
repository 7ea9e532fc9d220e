package com.vellelia.yeslibrary.parser.base;

/**
 * Function lookup by name, used by the evaluator for every call in an expression.
 */
public interface IFuncImplMap {
	public IFunImpl getFunctionImpl(String funcName);

	public void regFunctionImplCluster(IFunImplCluster funImplCluster);
}
