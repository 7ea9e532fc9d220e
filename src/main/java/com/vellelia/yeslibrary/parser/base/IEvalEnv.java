/*
 * Environment that an evaluator queries for context type E. It resolves named objects and reads
 * their keyed values. It writes values through setValue, which returns an IDelayDo and takes an
 * IExecutor callback. It also supplies loop iterators for an object and operator, and checks and
 * expands macros either directly or into a SyntaxTree. evalFuncImpl looks up the IFunImpl for an
 * object's function name, and finish takes no arguments.
 */
package com.vellelia.yeslibrary.parser.base;

import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.Item;
import com.vellelia.yeslibrary.parser.SyntaxTree;

public interface IEvalEnv<E extends IEvalContext> {
	public Object evalObject(E self, String objectName, String key, Object[] args) throws Exception;
	
	public IEvalContext resolveObject(E self, EvalScope cache, String objectName) throws Exception;
	
	public Object getValue(E self, EvalScope cache, String objectName, String key) throws Exception;
	
	public IDelayDo setValue(E self, EvalScope cache, String objectName, String key, Object value, IExecutor callback) throws Exception;

	public IObjectLoop getLoop(E self, String objectName, int operator, Object evalScope) throws Exception;
	
	public Object checkMacro(E self, String macroName) throws Exception;
	
	public void evalMacro(Item item, IEvalContext eval, Object macroObj, Object[] values) throws Exception;
	
	public SyntaxTree evalMacroTree(E self, EvalScope scope, String name, Object macroObj, Object[] values, IExecutor callback) throws Exception;

	public IFunImpl evalFuncImpl(E self, EvalScope cache, String objectName, String funName) throws Exception;
	
	public void finish();
}
