/*
 * Handle on a running evaluation: resume feeds in a value, and the async listener can be swapped.
 * It reports break and finish flags, exposes its context and scope, and terminate ends it with a
 * result or an exception.
 */
package com.vellelia.yeslibrary.parser.base;

import com.vellelia.yeslibrary.parser.EvalScope;

public interface IExecutor {
	public Object resume(Object obj) throws Exception;
	
	public IAsyncListener getListener();

	public void setListener(IAsyncListener listener);
	
	public boolean needBreak();

	public boolean isFinish();
	
	public IEvalContext getEvalContext();
	
	public EvalScope getEvalScope();
	
	public void terminate(Object result, Exception e);
}
