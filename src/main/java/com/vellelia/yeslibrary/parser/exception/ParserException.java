/*
 * Exception raised by the expression parser. It carries one of the error codes declared here and
 * either a message or an ErrorInfo, both passed on to CoreException.
 */
package com.vellelia.yeslibrary.parser.exception;

import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;

public class ParserException extends CoreException {
	private static final long serialVersionUID = 1L;
	public static final int INCOMPLETE_INPUT = 1;
	public static final int INVALID_INPUT = 2;
	public static final int INCOMPATIBLE_TYPE = 3;
	public static final int UNEXPECTED_INPUT = 4;
	public static final int UNIMPLEMENTED_FUNCTION = 5;
	public static final int CUSTOM_EXCEPTION = 6;
	public static final int VALUE_OBJECT_NULL = 7;
	
	public ParserException(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}
	
	public ParserException(int errorCode, ErrorInfo info){
		super(errorCode, info);
	}

	@Override
	protected int getGroupCode() {
		// Group code shared by every ParserException, whatever errorCode it carries.
		return 0x00008001;
	}
}
