/*
 * A leaf metadata node that carries one field key. createChildMetaObject returns null for every
 * tag, so it never has children. clone builds a fresh object through newInstance and copies the
 * key onto it.
 */
package com.vellelia.yeslibrary.meta.datamap.diagram;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaFeedbackField extends AbstractMetaObject {
	
	public static final String TAG_NAME = "FeedbackField";
	
	/**
	 * Starts as "", not null.
	 */
	private String fieldKey = "";
	
	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}
	
	public String getFieldKey() {
		return this.fieldKey;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject clone() {
		// The copy starts from newInstance rather than the superclass clone, so fieldKey is the
		// only state carried over.
		MetaFeedbackField other = (MetaFeedbackField)this.newInstance();
		other.setFieldKey(this.fieldKey);
		return other;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaFeedbackField();
	}

}
