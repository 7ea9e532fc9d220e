/*
 * Carries out a deferred assignment of value to newID. When object is null, empty or not a heap
 * variable, the write goes through defaultValueImpl against the form. Otherwise it goes to the
 * heap variable named object, through the impl that IViewValueImpl.forVariable picks and caches in
 * the scope. checkDelay returns false on every path. finish writes through defaultValueImpl and
 * then resumes the executor; a failure there terminates the executor through failed.
 */
package com.vellelia.yeslibrary.parser.impl;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.Heap;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

public class SetValueEvalDo implements IDelayDo, IAsyncListener {

	private IForm form;

	private IViewValueImpl defaultValueImpl;

	private EvalScope scope;

	private IExecutor executor;

	private IEvalContext evalContext;

	private String object;

	private String newID;

	private Object value;

	public SetValueEvalDo(IForm form, IEvalContext evalContext, IExecutor executor, EvalScope scope, String object, String newID, Object value) {
		this.form = form;
		this.evalContext = evalContext;
		this.executor = executor;
		this.scope = scope;
		this.object = object;
		this.newID = newID;
		this.value = value;
	}

	/**
	 * This must be set before finish runs or doImpl takes the default path, because both
	 * dereference it.
	 */
	public void setDefaultValueImpl(IViewValueImpl defaultValueImpl) {
		this.defaultValueImpl = defaultValueImpl;
	}

	public void finish() {
		try {
			this.defaultValueImpl.setValue(this.form, (ViewEvalContext) this.evalContext, this.object, this.newID, this.value);
			// Resume is reached only after a successful write; any exception skips it and ends in
			// failed instead.
			executor.resume(value);
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			this.failed(null, e);
		}
	}

	private void preLoad() {
		IComponent _com = this.form.getIDLookup().getHeadComponent(this.newID);
		if (_com != null) {
			_com.getComponentType();
		}
	}

	private void defaultSetValue() throws Exception {
		this.preLoad();
		this.defaultValueImpl.setValue(this.form, (ViewEvalContext) this.evalContext, this.object, this.newID, this.value);
	}

	private boolean defaultCheck() {
		IComponent _com = form.getIDLookup().getHeadComponent(this.newID);
		if (_com != null) {
			_com.getComponentType();
		}
		return false;
	}

	@Override
	public boolean checkDelay() {
		// With no object name the target is the form itself.
		if (this.object == null || this.object.isEmpty()) {
			return this.defaultCheck();
		}
		//如果没有对象，进入默认流程
		if (!this.scope.getHeap().containVariable(this.object)) {
			return defaultCheck();
		}
		return false;
	}

	@Override
	public Object doImpl() throws Exception {
		if (this.object == null || this.object.isEmpty()) {
			this.defaultSetValue();
		} else {
			Heap heap = this.scope.getHeap();
			if (heap.containVariable(this.object)) {
				Object obj = heap.getVariable(this.object);
				// The variable name is also passed on as the tablekey argument. A DataTable,
				// Document or JSONObject gets a matching impl, reused across calls while the type
				// still matches; any other value type gives null.
				IViewValueImpl impl = IViewValueImpl.forVariable(this.scope, this.object, obj);
				impl.setValue(obj, (ViewEvalContext) this.evalContext, this.object, this.newID, this.value);
			} else {
				this.defaultSetValue();
			}
		}

		return null;
	}

	@Override
	public void successed(boolean firstSuccessed, Object value) {
	}

	@Override
	public void failed(Object value, Exception e) {
		// From finish, value is null here, so the executor is terminated with only the exception.
		this.executor.terminate(value, e);
	}
}
