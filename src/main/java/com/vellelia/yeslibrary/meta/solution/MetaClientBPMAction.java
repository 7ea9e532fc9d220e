/*
 * Leaf metadata node for the ClientBPMAction tag that carries one string, the mobile default
 * work-item action, through a getter and setter pair.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaClientBPMAction extends AbstractMetaObject{
	public static final String TAG_NAME = "ClientBPMAction";
	
	/**
	 * Package-private and null until the setter runs; unlike the empty-string defaults used by
	 * other nodes in this package, no default is given.
	 */
	String MobileDefaultWorkItemAction;

	public String getMobileDefaultWorkItemAction() {
		return MobileDefaultWorkItemAction;
	}

	public void setMobileDefaultWorkItemAction(String mobileDefaultWorkItemAction) {
		MobileDefaultWorkItemAction = mobileDefaultWorkItemAction;
	}

	public MetaClientBPMAction() {
	}


	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		
		// The node accepts no child tags, so the loader gets null whatever tag name it passes.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> arg0) {
		
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
