/*
 * Exception type for struct-related failures: it carries one of the numeric codes below plus a
 * message or ErrorInfo, and reports a fixed group code to CoreException.
 */
package com.vellelia.yeslibrary.common.struct.exception;

import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;

public class StructException extends CoreException {

	private static final long serialVersionUID = 1L;

	public static final int OUT_OF_BOUNDS = 1;
	public static final int COLUMN_ERROR = 2;
	public static final int UNDEFINED = 3;
	public static final int DICT_STRUCT_ERROR = 4;

	public StructException(int code, String msg) {
		super(code, msg);
	}

	public StructException(int code, ErrorInfo e) {
		super(code, e);
	}

	@Override
	protected int getGroupCode() {
		return 32770;
	}
}
