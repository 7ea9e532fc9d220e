/*
 * Metadata node for the BPMSetting tag whose only recognized child tag is ClientBPMAction. For
 * that tag createChildMetaObject returns a new MetaClientBPMAction, which this node does not
 * pre-process or keep; any other tag gives null.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaBPMSetting extends AbstractMetaObject{
	public static final String TAG_NAME = "BPMSetting";
	
	public MetaBPMSetting() {
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		// The constant is the receiver of equals, so a null tagName matches nothing and falls
		// through to null.
		if(MetaClientBPMAction.TAG_NAME.equals(tagName)) {
			return new MetaClientBPMAction();
		}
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
