/*
 * One error entry made of a key and a description. getKey exposes the key that KeyPairMetaObject
 * asks for. The entry is a leaf, with no child tags and no children. clone and newInstance use
 * covariant return types, so callers get a MetaDataMapErrorInfo without a cast.
 */
package com.vellelia.yeslibrary.meta.datamap.error;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDataMapErrorInfo extends KeyPairMetaObject {
	
	public static final String TAG_NAME = "ErrorInfo";
	
	/**
	 * Both key and description start as "", not null.
	 */
	private String key = "";
	
	private String description = "";
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public MetaDataMapErrorInfo clone() {
		// The copy starts from newInstance, so only key and description carry over to it.
		MetaDataMapErrorInfo other = this.newInstance();
		other.setKey(this.key);
		other.setDescription(this.description);
		return other;
	}

	@Override
	public MetaDataMapErrorInfo newInstance() {
		return new MetaDataMapErrorInfo();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
