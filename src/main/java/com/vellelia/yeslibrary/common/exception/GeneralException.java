/*
 * Group-0 exception whose code is stored exactly as given, without group bits.
 */
package com.vellelia.yeslibrary.common.exception;

public class GeneralException extends CoreException {
	private static final long serialVersionUID = 1L;

	@Override
	protected int getGroupCode() {
		return 0;
	}

	public GeneralException(int errorcode,String errorinfo){
		super(errorcode, errorinfo, true);
	}
}
