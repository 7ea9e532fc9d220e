/*
 * Binds one form to the generic expression Parser and answers the callbacks the parser makes while
 * evaluating. The eval, evalEx and prepare methods fill in a missing context with a new
 * ViewEvalContext for the form and a missing scope with a new EvalScope. They let an optional hack
 * adjust the context and then parse and run the text, or return an AsyncEvaluator that runs it
 * later. During evaluation, names are resolved against heap variables, the form's components, the
 * parent form or the app data. Macros come from the form's metadata; their parameters are bound as
 * heap variables, and the body is either parsed into a tree or queued on a form's chain queue.
 */
package com.vellelia.yeslibrary.ui.form.function.parser;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.common.MetaMacro;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.parser.AsyncEvaluator;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.Heap;
import com.vellelia.yeslibrary.parser.Item;
import com.vellelia.yeslibrary.parser.Parser;
import com.vellelia.yeslibrary.parser.SyntaxTree;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEval;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IEvalEnv;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.base.IFunImpl;
import com.vellelia.yeslibrary.parser.base.IHackEvalContext;
import com.vellelia.yeslibrary.parser.base.IObjectLoop;
import com.vellelia.yeslibrary.parser.exception.ParserException;
import com.vellelia.yeslibrary.parser.function.AppDataObjectFunImplMap;
import com.vellelia.yeslibrary.parser.function.DataTableFunImplMap;
import com.vellelia.yeslibrary.parser.function.DocumentFunImplMap;
import com.vellelia.yeslibrary.parser.function.JSONArrayFunImplMap;
import com.vellelia.yeslibrary.parser.function.JSONObjectFunImplMap;
import com.vellelia.yeslibrary.parser.impl.IViewValueImpl;
import com.vellelia.yeslibrary.parser.impl.SetValueEvalDo;
import com.vellelia.yeslibrary.parser.impl.ViewValueImpl;
import com.vellelia.yeslibrary.parser.impl.loop.ListViewLoop;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewParser implements IEval, IEvalEnv {

	private IForm form;
	private Parser parser;
	/**
	 * Handles any tag that is not a heap variable; setValue hands it to SetValueEvalDo, so reads
	 * and writes of such tags go through the same object.
	 */
	private ViewValueImpl defaultValueImpl; 

	public ViewParser(IForm form) {
		this.form = form;
		this.parser = new Parser(ViewFunctionImplMap.getViewInstance());
		this.defaultValueImpl = new ViewValueImpl(form);
	}

	@Override
	public Object eval(int exprSize, String expr, IEvalContext context, IHackEvalContext hackEvalContext, IAsyncListener l, EvalScope scope) throws Exception {

		Object ret = null;
		// A non-zero exprSize skips evaluation and returns null; prepare and evalEx follow the
		// same rule.
		if (exprSize == 0) {
			SyntaxTree syntaxTree = new SyntaxTree();
			context = context == null ? new ViewEvalContext(form) : context;
			// The hack runs after the default context is created, so it can also adjust that
			// default.
			if(hackEvalContext != null)
			{
				hackEvalContext.hack(context);
			} 
			scope = scope == null ? new EvalScope(null) : scope;
			ret = this.parser.eval(this, expr, syntaxTree, context, l, scope);
		}

		return ret;
	}
	
	@Override
	public AsyncEvaluator prepare(int exprSize, String expr,IEvalContext context, IHackEvalContext hackEvalContext,
			IAsyncListener l, EvalScope scope) throws Exception {
		AsyncEvaluator ret = null;
		if(exprSize == 0) {
			if(context == null) {
				context = new ViewEvalContext(form);
			}
			if(hackEvalContext != null)
			{
				hackEvalContext.hack(context);
			}
			scope = scope == null ? new EvalScope(null) : scope;
			SyntaxTree syntaxTree = new SyntaxTree();
			// Only parsing happens here; the returned evaluator carries the tree, scope, listener
			// and context and does the evaluation later.
			parser.parse(expr, syntaxTree);
			ret = new AsyncEvaluator(ViewFunctionImplMap.getViewInstance(), this,syntaxTree,scope);
			ret.setListener(l);
			ret.setEvalContext(context);
		}
		return ret;
	}
	
	
	@Override
	public Object eval(SyntaxTree syntaxTree, IEvalContext context, IHackEvalContext hackEvalContext, IAsyncListener l, EvalScope scope) throws Exception {

		context = context == null ? new ViewEvalContext(form) : context;
		if(hackEvalContext != null)
		{
			hackEvalContext.hack(context);
		} 
		scope = scope == null ? new EvalScope(null) : scope;
		return this.parser.eval(this, syntaxTree, context, l, scope);
	}

	@Override
	public IDelayDo evalEx(int exprSize, String expr, IEvalContext context, IHackEvalContext hackEvalContext, IAsyncListener l, EvalScope scope) throws Exception {

		IDelayDo ret = null;
		if (exprSize == 0) {
			SyntaxTree syntaxTree = new SyntaxTree();
			context = context == null ? new ViewEvalContext(form) : context;
			if(hackEvalContext != null)
			{
				hackEvalContext.hack(context);
			} 
			scope = scope == null ? new EvalScope(null) : scope;
			ret = this.parser.evalEx(this, expr, syntaxTree, context, l, scope);
		}
		return ret;
	}

 
	@Override
	public Object getValue(IEvalContext context, EvalScope scope, String tag, String attr) throws Exception {
		Object o;
		// A null or empty tag, or a name not in the heap (such as "Total" when no variable "Total"
		// exists), goes to the form's default handler; scope is only touched when the tag is
		// non-empty. Both branches cast context to ViewEvalContext.
		if (tag == null || tag.isEmpty() || !scope.getHeap().containVariable(tag)) { //如果为空，使用默认组件
			o = this.defaultValueImpl.getValue(form, (ViewEvalContext) context, tag, attr);
		} else {
			Heap heap = scope.getHeap();
			Object obj = heap.getVariable(tag);

			IViewValueImpl viewValueImpl = IViewValueImpl.forVariable(scope, tag, obj);

			if (viewValueImpl == null) {
				// The tag names a heap variable, but IViewValueImpl has no handler for that
				// variable's object.
				throw new ParserException(ParserException.VALUE_OBJECT_NULL, new ErrorInfo(R.string.ValueObjectNull, tag));
			}

			o = viewValueImpl.getValue(obj, (ViewEvalContext) context, tag, attr);
		}

		return o;
	}

	@Override
	public IDelayDo setValue(IEvalContext context, EvalScope scope, String tag, String attr, Object value, IExecutor executor) throws Exception {
		// Nothing is written yet; the returned IDelayDo performs the assignment when the parser
		// runs it.
		SetValueEvalDo setValueEvalDo = new SetValueEvalDo(form, context, executor, scope, tag, attr, value);
		setValueEvalDo.setDefaultValueImpl(defaultValueImpl);
		return setValueEvalDo;
	}

	@Override
	public IFunImpl evalFuncImpl(IEvalContext context, EvalScope scope, String key, String funcName) throws Exception {
		IFunImpl impl = null;
		Object obj = scope.getHeap().getVariable(key);
		if (obj == null) {
			// A miss on any case of root, self or parent retries the lower-case name, so "ROOT"
			// finds the "root" variable that resolveObject stores.
			if ("root".equalsIgnoreCase(key) || "self".equalsIgnoreCase(key) || "parent".equalsIgnoreCase(key)) {
				obj = scope.getHeap().getVariable(key.toLowerCase());
			}
		}
		if (obj != null) {
			// Dispatch is by the variable's runtime type; any other type, or a missing variable,
			// leaves impl null.
			if (obj instanceof DataTable) {
				impl = DataTableFunImplMap.getInstance().getFunctionImpl(funcName);
			} else if (obj instanceof Document) {
				impl = DocumentFunImplMap.getInstance().getFunctionImpl(funcName);
			} else if (obj instanceof JSONObject) {
				impl = JSONObjectFunImplMap.getInstance().getFunctionImpl(funcName);
			} else if (obj instanceof JSONArray) {
				impl = JSONArrayFunImplMap.getInstance().getFunctionImpl(funcName);
			} else if (obj instanceof IAppData) { //AppData
				impl = AppDataObjectFunImplMap.getInstance().getFunctionImpl(funcName);
			}
		}
		return impl;
	}

	@Override
	public Object checkMacro(IEvalContext context, String macroName) throws Exception {
		MetaMacro m = null;
		IForm f = ((ViewEvalContext) context).getForm();
		// Without a form in the context the result is null, which callers treat as no macro.
		if (f != null) {
			MetaForm formMeta = f.getMetaForm();
			m = MetaUtil.findMacro(f.getAppProxy().getAppData().getMetaFactory(), formMeta, macroName);
		}
		return m;
	}

	@Override
	public SyntaxTree evalMacroTree(IEvalContext context, EvalScope scope, String macroName, Object macroObj, Object[] params, IExecutor executor) throws Exception {
		MetaMacro macro = (MetaMacro) macroObj;
		SyntaxTree tree = null;
		if (macro != null) {
			tree = new SyntaxTree();
			String[] argsList = macro.getArgsList();
			if (argsList != null && argsList.length > 0) {
				// Declaring more arguments than are passed throws; extra passed values are
				// ignored, so declared (a, b) with three params binds a and b only.
				if (argsList.length > params.length) {
					throw new RuntimeException("宏公式(" + macroName + ")参数异常");
				}
				Heap heap = scope.getHeap();
				for (int i = 0; i < argsList.length; i++) {
					heap.addVariable(argsList[i], params[i]);
				}
			}
			String content = macro.getContent();
			// Empty content or a failed parse yields a null tree, even though the arguments were
			// already added to the heap.
			if (content == null || content.isEmpty() || !this.parser.parse(content, tree)) {
				tree = null; //宏公式为空或语法解析失败，忽视
			}
		}

		return tree;
	}

	@Override
	public void evalMacro(Item parentFactor, IEvalContext context, Object macroObj, Object[] params) throws Exception
	{
		MetaMacro macro = (MetaMacro) macroObj;
		// A blank body does nothing and leaves parentFactor unset.
		if(macro.getContent() != null && !macro.getContent().trim().isEmpty()) {
			ViewEvalContext viewEvalContext;
			if(context instanceof ViewEvalContext) {
				viewEvalContext = (ViewEvalContext) context;
			}else {
				IForm form = this.form;
				viewEvalContext = new ViewEvalContext(form);
				viewEvalContext.setCurrentContext(context);
			}
			
			
			EvalScope scope = viewEvalContext.getScope();
			scope = scope == null ? new EvalScope() : scope;
			
			String[] argsList = macro.getArgsList();
			if (argsList != null && argsList.length > 0) {
				if (argsList.length > params.length) {
					throw new RuntimeException("宏公式(" + macro.getKey() + ")参数异常");
				}
				Heap heap = scope.getHeap();
				for (int i = 0; i < argsList.length; i++) {
					heap.addVariable(argsList[i], params[i]);
				}
			}
			// The macro is not run here: its body is queued, and the result reaches parentFactor
			// only when the task reports success, before the base success handling.
			ChainEvalTask chainEvalTask = new ChainEvalTask(form, viewEvalContext, scope, macro.getContent()) {
				@Override
				public void successed(boolean success, Object ret) {
					parentFactor.setValue(ret);
					super.successed(success, ret);
				}
				
			};
			(viewEvalContext.getCurrentContext() instanceof ViewEvalContext ? ((ViewEvalContext) viewEvalContext.getCurrentContext()).getForm()
					: viewEvalContext.getForm()).getChainQueue().push(chainEvalTask);
		}
		
	}

	@Override
	public void finish() {

	}
	@Override
	public IObjectLoop getLoop(IEvalContext context, String objectName, int operator, Object value)
			throws Exception {
		Object iterObject = null;
		// Only operator 0 builds a loop. A value such as "Grid1:Rows" splits at the first colon
		// and keeps "Grid1" as the id; a colon at position 0 keeps the whole string.
		if(operator == 0) {
			String id = TypeConvertor.toString(value);
			int colonIndex = id.indexOf(":");
			if(colonIndex > 0) {
				String tableKey = id.substring(colonIndex+1,id.length());
				id = id.substring(0,colonIndex);
			}
			ComponentMetaData componentMeta = form.getIDLookup().getMetaData(id);
			ViewEvalContext evalContext = (ViewEvalContext)context;
			// Non-list components and any operator other than 0 produce a null loop.
			if(componentMeta.isList()) {
				iterObject = new ListViewLoop(evalContext, ViewEvalContextHelper.findListComponent(evalContext, id));
			}
		}
		
		return (IObjectLoop) iterObject;
	}

	@Override
	public SyntaxTree parser(String arg0) throws Exception {
		// The parse outcome is not returned; the caller gets the tree in whatever state parse left
		// it.
		SyntaxTree tree = new SyntaxTree();
		parser.parse(arg0, tree);
		return tree;
	}

	@Override
	public IEvalContext resolveObject(IEvalContext context, EvalScope scope, String key) throws Exception {
		// For self the incoming context is returned unchanged.
		if ("self".equalsIgnoreCase(key)) { // self直接返回当前上下文
		} else if ("parent".equalsIgnoreCase(key)) {
			// The parent form's context keeps the caller's current context, so values set on the
			// caller's side stay reachable.
			ViewEvalContext parentContext = new ViewEvalContext(form.getParentForm());
			parentContext.setCurrentContext(context instanceof ViewEvalContext ? ((ViewEvalContext) context).getCurrentContext() : context);
			context = parentContext;
		} else if ("root".equalsIgnoreCase(key)) { // root上下文为appData;
			context = new ViewObjectContext(this.form.getAppProxy().getAppData());
			// Storing the app data as "root" lets evalFuncImpl find it and select
			// AppDataObjectFunImplMap, since it is an IAppData.
			scope.getHeap().addVariable("root", form.getAppProxy().getAppData()); //将root节点放到上下文里面，方便函数的使用
		} else {
			IComponent com = form.getIDLookup().getHeadComponent(key);
			// 228: 容器组件
			if (com != null && com.getComponentType() == ControlType.CONTAINER) {
				IContainer container = (IContainer) com;
				IForm containerForm = container.getActiveForm();
				if (containerForm == null) {
					throw new RuntimeException(this.form.getAppProxy().getString(R.string.exc_container_no_active_form, key));
				}
				ViewEvalContext containerContext = new ViewEvalContext(containerForm);
				containerContext.setContainer(container);
				containerContext.setCurrentContext(context instanceof ViewEvalContext ? ((ViewEvalContext) context).getCurrentContext()
						: context);
				context = containerContext;
			} else { //在对象堆中查找变量
				// Keys that are neither special names nor container components fall back to heap
				// variables; an unknown key gives a null context.
				Object variable = scope.getHeap().getVariable(key);
				if (variable == null) {
					context = null;
				} else {
					context = new ViewObjectContext(variable);
				}
			}
		}
		return context;
	}

	@Override
	public Object evalObject(IEvalContext context, String objectName, String key,
			Object[] args) throws Exception {
		// Always returns null for every object name and key.
		return null;
	}
}
