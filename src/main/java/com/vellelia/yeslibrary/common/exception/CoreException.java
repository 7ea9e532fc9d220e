/*
 * Unchecked exception base that carries an integer code combining a subclass group number with an
 * error number, plus an optional localized ErrorInfo.
 */
package com.vellelia.yeslibrary.common.exception;

import android.content.Context;

public abstract class CoreException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private int exceptionCode = -1;
	private ErrorInfo errorInfo;

	/**
	 * Must be set before the ErrorInfo constructor runs, since that constructor resolves the
	 * message from it.
	 */
	public static Context context;

	public CoreException(int errorCode, ErrorInfo errorInfo) {
		super(errorInfo.getText(context));
		this.errorInfo = errorInfo;
		// Group 2 with error 5 gives 0x20005.
		exceptionCode = errorCode | (this.getGroupCode() << 16);
	}

	public CoreException(int errorCode, String errorInfo) {
		super(errorInfo);
		exceptionCode = errorCode | (this.getGroupCode() << 16);
	}

	protected CoreException(int errorCode, String errorInfo, boolean rawCode) {
		super(errorInfo);
		exceptionCode = errorCode;
	}

	protected abstract int getGroupCode();

	public ErrorInfo getErrorInfo() {
		return this.errorInfo;
	}

	public int getCode() {
		return this.exceptionCode;
	}

}
