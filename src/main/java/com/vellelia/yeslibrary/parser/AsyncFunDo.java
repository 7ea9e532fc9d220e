package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.base.IFunImpl;

/**
 * A function call that the evaluator has suspended on: the function said (checkAsync) that it
 * finishes later. doImpl starts it; the function hands its result to executor.resume(), which
 * continues the evaluation from the call, or reports a failure through executor.terminate().
 */
public class AsyncFunDo implements IDelayDo {
	private IFunImpl func = null;

	private String name = null;

	private IEvalContext context = null;

	private Object[] args = null;

	private IExecutor executor = null;

	public AsyncFunDo(IFunImpl func, String name, IEvalContext context, Object[] args, IExecutor executor) {
		this.func = func;
		this.name = name;
		this.context = context;
		this.args = args;
		this.executor = executor;
	}

	@Override
	public Object doImpl() throws Exception {
		return this.func.eval(this.name, this.context, this.args, this.executor);
	}

	@Override
	public boolean checkDelay() {
		return true;
	}
}
