/*
 * Contract for an expression evaluator over a context type E. parser turns source text into a
 * SyntaxTree. The eval overloads evaluate either typed source text or an already parsed tree
 * against the context, an optional hack context, an async listener and an EvalScope. prepare
 * returns an AsyncEvaluator for the same inputs, and evalEx returns an IDelayDo.
 */
package com.vellelia.yeslibrary.parser.base;

import com.vellelia.yeslibrary.parser.AsyncEvaluator;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.SyntaxTree;

public interface IEval<E extends IEvalContext> {
	public AsyncEvaluator prepare(int type, String res, E self, IHackEvalContext<E> hackContext, IAsyncListener listener, EvalScope cache) throws Exception;
	
	public Object eval(int type, String res, E self, IHackEvalContext<E> hackContext, IAsyncListener listener, EvalScope cache) throws Exception;
	
	public IDelayDo evalEx(int type, String res, E self, IHackEvalContext<E> hackContext, IAsyncListener listener, EvalScope cache) throws Exception;
	
	public Object eval(SyntaxTree tree, E self, IHackEvalContext<E> hackContext, IAsyncListener listener, EvalScope cache) throws Exception;

	public SyntaxTree parser(String res) throws Exception;
}
