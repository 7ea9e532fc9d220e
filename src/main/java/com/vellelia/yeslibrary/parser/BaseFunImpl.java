/*
 * Base whose checkAsync always returns false, so calls count as synchronous unless overridden.
 */
package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IFunImpl;

public abstract class BaseFunImpl implements IFunImpl{
	
	public boolean checkAsync(String functionName, IEvalContext context, Object[] args){
		return false;
	}

}
