/*
 * Signals BPM errors through CoreException, pairing one of the numeric codes below with a message
 * or an ErrorInfo, and reports a fixed group code for the whole family.
 */
package com.vellelia.yeslibrary.bpm;

import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;

public class BPMException extends CoreException {

	public final static int NO_ACTIVE_WORKITEM = 6;
	public final static int NO_STANDARD_FORM = 18;
	public final static int COMMIT_NO_BACKSITE = 26;

	public BPMException(int lastCode, String message) {
		super(lastCode, message);
	}

	public BPMException(int lastCode, ErrorInfo errorinfo) {
		super(lastCode, errorinfo);
	}

	@Override
	protected int getGroupCode() {
		return 32777;
	}
}
