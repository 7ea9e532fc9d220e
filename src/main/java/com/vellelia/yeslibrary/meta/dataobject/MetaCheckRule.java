/*
 * Represents a CheckRule script element that adds an error message and an integer scope to the
 * base script. The constructor hands the tag name to the script base. clone copies the script part
 * through super.clone and then sets the two extra fields on the result.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaCheckRule extends MetaBaseScript {
	public static final String TAG_NAME = "CheckRule";

	public MetaCheckRule() {
		super(TAG_NAME);
	}

	private String errorInfo = "";

	/**
	 * Starts at 0 until setScope is called; nothing here limits the range of values it can take.
	 */
	private int scope = 0;

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public String getErrorInfo() {
		return this.errorInfo;
	}

	public int getScope() {
		return this.scope;
	}

	public void setScope(int scope) {
		this.scope = scope;
	}

	@Override
	public MetaCheckRule newInstance() {
		return new MetaCheckRule();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public MetaCheckRule clone(){
		MetaCheckRule ret = (MetaCheckRule)super.clone();
		ret.setErrorInfo(errorInfo);
		ret.setScope(scope);
		return ret;
	}
	
}
