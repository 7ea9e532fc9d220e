/*
 * Carries a history setting as two values, a support flag and an integer target, and has no child
 * nodes: createChildMetaObject always returns null and getChildMetaObjects adds nothing. clone
 * builds a new instance through the setters and copies both values, so the copy and the source
 * share no state.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaHistory extends AbstractMetaObject {
    public static final String TAG_NAME = "History";
    /**
     * Support defaults to false and target to 0 until a setter runs, and clone carries these
     * defaults over if they were never changed.
     */
    private boolean support = false;
    private int target = 0;
    
    public boolean isSupport() {
        return support;
    }
    
    public void setSupport(boolean support) {
        this.support = support;
    }
    
    public int getTarget() {
        return target;
    }
    
    public void setTarget(int target) {
        this.target = target;
    }
    
    @Override
    public AbstractMetaObject clone() {
        MetaHistory history = new MetaHistory();
        history.setSupport(support);
        history.setTarget(target);
        return history;
    }
    
    @Override
    public AbstractMetaObject newInstance() {
        return new MetaHistory();
    }

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
