/*
 * Serves as the root object for security filter documents. It holds one MetaRelationProxy, created
 * when the loader meets a RelationProxy child tag. clone copies the filter by cloning that proxy
 * too, so copies never share it.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSecurityFilter extends AbstractMetaObject {
	
    public static final String TAG_NAME = "SecurityFilter";
    
    /**
     * Null until a RelationProxy tag is met; a second such tag replaces the first proxy.
     */
    private MetaRelationProxy relationproxy;

    
	public MetaSecurityFilter() {
		
	}

	public MetaRelationProxy getRelationproxy() {
		return relationproxy;
	}


	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject temp = null;
		// Other tag names return null and leave the proxy unchanged.
		if (MetaRelationProxy.TAG_NAME.equals(tagName)) {
			this.relationproxy = new MetaRelationProxy();
			temp = relationproxy;
		}
		return temp;
	}


	@Override
	public AbstractMetaObject clone() {
		MetaSecurityFilter filter = new MetaSecurityFilter();
		// Keeps null as null; otherwise the cast holds because MetaRelationProxy.clone always
		// builds a MetaRelationProxy.
		filter.relationproxy = this.relationproxy == null ? null : (MetaRelationProxy) this.relationproxy.clone();
		return filter;
	}


	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSecurityFilter();
	}


	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
	}


	@Override
	public String getTagName() {return TAG_NAME;}

}
