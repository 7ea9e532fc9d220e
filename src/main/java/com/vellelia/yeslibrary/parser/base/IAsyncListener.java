/*
 * Callback that receives either a failure with its exception or a success with its data.
 */
package com.vellelia.yeslibrary.parser.base;

public interface IAsyncListener {
	public void failed(Object self, Exception exc);
	
	public void successed(boolean async, Object data);
}
