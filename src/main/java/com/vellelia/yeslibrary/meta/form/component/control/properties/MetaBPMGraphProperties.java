/*
 * Holds the settings of a BPM graph control as five strings: a view tag, a table key, and a
 * process key, version and path. Each starts empty, and its setter stores whatever it is given,
 * null included. The class is a leaf in the meta-object tree: getChildMetaObjects adds nothing,
 * createChildMetaObject returns null for every tag and getTagName returns null. clone builds an
 * object through newInstance and copies all five strings, which as immutable values need no deeper
 * copy.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaBPMGraphProperties extends AbstractMetaObject {
	private String viewTag = "";
	private String tableKey = "";
	private String processKey = "";
	private String processVer = "";
	private String processPath = "";

	public void setViewTag(String viewTag) {
		this.viewTag = viewTag;
	}

	public String getViewTag() {
		return this.viewTag;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getTableKey() {
		return this.tableKey;
	}

	public void setProcessKey(String processKey) {
		this.processKey = processKey;
	}

	public String getProcessKey() {
		return this.processKey;
	}

	public void setProcessVer(String processVer) {
		this.processVer = processVer;
	}

	public String getProcessVer() {
		return this.processVer;
	}

	public void setProcessPath(String processPath) {
		this.processPath = processPath;
	}

	public String getProcessPath() {
		return this.processPath;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public String getTagName() {
		return null;
	}

	/**
	 * Copies the fields one by one, so a field added to the class must also get a line here or
	 * copies will lose it.
	 */
	@Override
	public MetaBPMGraphProperties clone() {
		MetaBPMGraphProperties metaProperties = newInstance();
		metaProperties.setViewTag(this.viewTag);
		metaProperties.setTableKey(this.tableKey);
		metaProperties.setProcessKey(this.processKey);
		metaProperties.setProcessVer(this.processVer);
		metaProperties.setProcessPath(this.processPath);
		return metaProperties;
	}

	@Override
	public MetaBPMGraphProperties newInstance() {
		return new MetaBPMGraphProperties();
	}
}
