/*
 * Unchecked base exception that carries an error code, which is -1 unless set, and a separate msg
 * field filled only by setMsg; setErrorCode returns the exception so the call can be chained into
 * a throw.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.ex;

public class Open4jException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	protected String msg;
	protected int errorCode = -1;

	public Open4jException() {
		super("没有写入任何错误信息.");
	}

	public Open4jException(String msg) {
		super(msg);
	}

	public Open4jException(Exception e) {
		super(e);
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public Open4jException setErrorCode(int errorCode) {
		this.errorCode = errorCode;
		return this;
	}
}
