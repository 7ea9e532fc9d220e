/*
 * Carries the state expression evaluation needs for one form. The app proxy and chain task queue
 * are taken from the form at construction, alongside the script and scope being evaluated and a
 * map from list components to their current row. `updateRowContext` fills that map as components
 * are accessed. `getRowIndex` reads it back, falling back to a default or failing when no row is
 * known. Once set, `getCurrentContext` lets another context stand in for this one.
 */
package com.vellelia.yeslibrary.ui.form.expr;

import android.content.Context;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.GridDetailRow;

import java.util.HashMap;
import java.util.Map;

/**
 * IEvalContext的实现 传递表达式执行中的上下文信息
 */
public class ViewEvalContext implements IEvalContext {
	
	private final IAppProxy appProxy;
	
    private final IForm form;
	
	private IContainer container;
	
	private String script;
	
	/**
	 * Current row per list component, keyed as `updateRowContext` decides and exposed directly by
	 * `getRowContextMap`.
	 */
	private final Map<IListComponent, Integer> rowContextMap;
	
	private final IChainTaskQueue chainTaskQueue;
	
	private EvalScope evalScope;
	
	private IEvalContext currentContext;
	
	public ViewEvalContext(IForm form) {
        this.form = form;
        this.chainTaskQueue = form.getChainQueue();
        this.rowContextMap = new HashMap<IListComponent, Integer>();
        this.appProxy = form.getAppProxy();
    }

    public IAppData getAppData() {
        return appProxy.getAppData();
    }

    public IAppProxy getAppContext() {
        return appProxy;
    }

    public Context getContext() {
        return appProxy.getContext();
    }

	public String getScript() {
		return script;
	}

	public EvalScope getScope() {
		return evalScope;
	}

	public IForm getForm() {
		return form;
	}
	
	/**
	 * Resolution order: a non-negative rowIndex is returned as is, else the current row from the
	 * map, else defaultRowIndex, else a RuntimeException naming the list's key. Example: rowIndex
	 * -1 with the list mapped to 3 returns 3.
	 */
	public int getRowIndex(IListComponent listcomponent,@Nullable Integer rowIndex,@Nullable Integer defaultRowIndex){
    	if(rowIndex == null || rowIndex < 0){
            rowIndex = this.getRowIndex(listcomponent);
            if(rowIndex == null){
            	if(defaultRowIndex == null){
                    throw new RuntimeException(appProxy.getString(R.string.exc_state_can_not_find_row, listcomponent.getKey()));					
				}else{
					rowIndex = defaultRowIndex;
				}
            }
    	}
    	return rowIndex;
    }
	
	public void updateRowContext(IComponent accessComponent, Integer currentRowIndex) {
		// A list component is keyed by itself; any other component is keyed by its parent list.
		this.rowContextMap.put(accessComponent instanceof IListComponent ? (IListComponent) accessComponent : accessComponent.getParent(), currentRowIndex);
		// Rows inside a grid detail row also record the index against the owning grid. Example: a
		// field whose parent detail row is at index 2 maps both that detail row and its grid to 2.
		if(accessComponent instanceof GridDetailRow) {
			this.rowContextMap.put(((GridDetailRow) accessComponent).getGrid(), currentRowIndex);
		}else if(!(accessComponent instanceof IListComponent) && accessComponent.getParent() instanceof GridDetailRow) {
			this.rowContextMap.put(((GridDetailRow) accessComponent.getParent()).getGrid(), currentRowIndex);
		}		
	}
	
	public Map<IListComponent, Integer> getRowContextMap(){
		// Returns the live map rather than a copy, so changes made through it affect later row
		// lookups.
		return this.rowContextMap;
	}
	
	public Integer getRowIndex(IListComponent listcomponent){
    	return this.rowContextMap.get(listcomponent);
    }
	
	public IChainTaskQueue getChainTaskQueue() {
        return chainTaskQueue;
    }
	
	public void setScript(String script) {
		this.script = script;
	}

	public void setEvalScope(EvalScope evalScope) {
		this.evalScope = evalScope;
	}
	
	public void setContainer(IContainer container) {
		this.container = container;
	}

	public IEvalContext getCurrentContext() {
		if(currentContext == null) {
			return this;
		}
		return currentContext;
	}

	public void setCurrentContext(IEvalContext currentContext) {
		this.currentContext = currentContext;
	}
}
