package com.vellelia.yeslibrary.common.util;

/**
 * Told about the failure of a step that reports no result otherwise, for example a refused
 * permission request.
 */
public interface IOnError {
	void onError(Exception e);
}
