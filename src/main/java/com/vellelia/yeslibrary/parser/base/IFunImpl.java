/*
 * Cloneable script function: eval computes a result from the context, arguments and executor, and
 * checkAsync reports whether a call is asynchronous.
 */
package com.vellelia.yeslibrary.parser.base;

public interface IFunImpl extends Cloneable {
	public Object eval(String name, IEvalContext self, Object[] args, IExecutor callback) throws Exception;
	
	public boolean checkAsync(String name, IEvalContext self, Object[] args);
}
