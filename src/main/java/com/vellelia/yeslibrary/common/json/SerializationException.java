/*
 * Error type for JSON serialization failures; it passes the caller's code and text to
 * CoreException and reports a fixed group code of 32782.
 */
package com.vellelia.yeslibrary.common.json;

import com.vellelia.yeslibrary.common.exception.CoreException;

public class SerializationException extends CoreException {
	private static final long serialVersionUID = 1L;
	
	public static final int JSON_DATA_ERROR = 1;
	
	public SerializationException(int errorCode, String errorInfo) {
        super(errorCode, errorInfo);
    }

    @Override
    protected int getGroupCode() {
        return 32782;
    }
}
