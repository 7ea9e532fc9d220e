package com.vellelia.yeslibrary.parser.base;

/**
 * Lets a caller adjust the context of an evaluation before it starts.
 */
public interface IHackEvalContext<E extends IEvalContext> {
	public void hack(E context);
}
