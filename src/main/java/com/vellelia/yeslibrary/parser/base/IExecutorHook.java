/*
 * Hook with resume, break-check and terminate calls that mirror IExecutor but throw no checked
 * exceptions.
 */
package com.vellelia.yeslibrary.parser.base;

public interface IExecutorHook {
	public Object resume(Object obj);
	
	public boolean needBreak();
	
	public void terminate(Object result, Exception e);
}
