/*
 * Deferred work item: doImpl produces a result and may throw, and checkDelay returns a boolean
 * flag.
 */
package com.vellelia.yeslibrary.parser.base;

public interface IDelayDo {
	public Object doImpl() throws Exception;
	
	public boolean checkDelay();
}
