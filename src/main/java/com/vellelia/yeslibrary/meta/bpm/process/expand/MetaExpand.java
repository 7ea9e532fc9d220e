/*
 * Stores two path strings, one for BPM graph info and one for a workflow hook, both empty by
 * default. clone copies them through the setters onto an instance from newInstance, and the object
 * has no child elements, so parsing any tag nested under Expand yields null.
 */
package com.vellelia.yeslibrary.meta.bpm.process.expand;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExpand extends AbstractMetaObject {
	
	public static final String TAG_NAME = "Expand";
	
	private String BPMGraphInfoPath = "";
	private String workFlowHookPath = "";
	
	public MetaExpand() {
	}

	public String getBPMGraphInfoPath() {
		return BPMGraphInfoPath;
	}

	public void setBPMGraphInfoPath(String bPMGraphInfoPath) {
		BPMGraphInfoPath = bPMGraphInfoPath;
	}

	public String getWorkFlowHookPath() {
		return workFlowHookPath;
	}

	public void setWorkFlowHookPath(String workFlowHookPath) {
		this.workFlowHookPath = workFlowHookPath;
	}

	/**
	 * Strings are immutable, so sharing the references between the original and the copy still
	 * leaves the two independent.
	 */
	@Override
	public MetaExpand clone() {
		MetaExpand expand = newInstance();
		expand.setBPMGraphInfoPath(BPMGraphInfoPath);
		expand.setWorkFlowHookPath(workFlowHookPath);
		return expand;
	}

	@Override
	public MetaExpand newInstance() {
		return new MetaExpand();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
