package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IEvalEnv;

/**
 * What one level of evaluation runs with: the environment that resolves names, the scope that
 * holds the variables, and, for a tree evaluated on behalf of a node of an outer tree, that node
 * (root) and the outer level (parent). The outermost level has neither.
 */
public class EvalParas<EC extends IEvalContext> {
	private IEvalEnv<EC> env = null;

	private EvalScope scope = null;

	private Item root = null;

	private EvalParas<EC> parent = null;

	public EvalParas() {
	}

	public EvalParas(EvalParas<EC> parent, Item root) {
		this.parent = parent;
		this.root = root;
		if (parent != null) {
			this.env = parent.env;
			this.scope = parent.scope;
		}
	}

	public IEvalEnv<EC> getEnv() {
		return env;
	}

	public void setEnv(IEvalEnv<EC> env) {
		this.env = env;
	}

	public EvalScope getScope() {
		return scope;
	}

	public void setScope(EvalScope scope) {
		this.scope = scope;
	}

	public Item getRoot() {
		return root;
	}

	public EvalParas<EC> getParent() {
		return parent;
	}
}
