/*
 * Records one binding between a form or data object key and a process: the process key to start,
 * the caption and action used to start it, and a flag that switches to a formula giving the
 * process key at run time. It reads no child elements, because createChildMetaObject returns null
 * for any tag and getChildMetaObjects adds nothing. clone copies every field into a new instance.
 */
package com.vellelia.yeslibrary.meta.bpm.total;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Binds a form (or a data object, by type) to the process it starts. The key is the form key or
 * the data object key.
 */
public class MetaProcessMap extends AbstractMetaObject {
	public static final String TAG_NAME = "ProcessMap";

	/**
	 * type defaults to ProcessMapType.Form, so a map read without a type is treated as a form
	 * binding and key as a form key.
	 */
	private int type = ProcessMapType.Form;
	private String key = "";
	private String initDate = "";
	private String startCaption = "";
	/**
	 * The fixed process key; when dynamicBinding is true, processKeyFormula is used instead of
	 * this value.
	 */
	private String processKey = "";
	private String startAction = "";
	/**
	 * With dynamic binding the process key is taken from ProcessKeyFormula at run time.
	 */
	private boolean dynamicBinding = false;
	private String processKeyFormula = "";

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getInitDate() {
		return initDate;
	}

	public void setInitDate(String initDate) {
		this.initDate = initDate;
	}

	public String getStartCaption() {
		return startCaption;
	}

	public void setStartCaption(String startCaption) {
		this.startCaption = startCaption;
	}

	public String getProcessKey() {
		return processKey;
	}

	public void setProcessKey(String processKey) {
		this.processKey = processKey;
	}

	public String getStartAction() {
		return startAction;
	}

	public void setStartAction(String startAction) {
		this.startAction = startAction;
	}

	public boolean isDynamicBinding() {
		return dynamicBinding;
	}

	public void setDynamicBinding(boolean dynamicBinding) {
		this.dynamicBinding = dynamicBinding;
	}

	public String getProcessKeyFormula() {
		return processKeyFormula;
	}

	public void setProcessKeyFormula(String processKeyFormula) {
		this.processKeyFormula = processKeyFormula;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaProcessMap();
	}

	@Override
	public AbstractMetaObject clone() {
		// The copy is built with new rather than newInstance; every field is a String, int or
		// boolean, so copying the values gives a copy that shares nothing that can change.
		MetaProcessMap map = new MetaProcessMap();
		map.setType(type);
		map.setKey(key);
		map.setInitDate(initDate);
		map.setStartCaption(startCaption);
		map.setProcessKey(processKey);
		map.setStartAction(startAction);
		map.setDynamicBinding(dynamicBinding);
		map.setProcessKeyFormula(processKeyFormula);
		return map;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
