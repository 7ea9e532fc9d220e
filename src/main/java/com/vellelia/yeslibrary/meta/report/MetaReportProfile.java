/*
 * Holds one report profile entry: key, caption, form key, group and a default flag, along with
 * links to a MetaReport, an IMetaProject and a resource string. It is keyed through getKey as a
 * KeyPairMetaObject. It takes no part in tag-based loading or copying: createChildMetaObject,
 * newInstance, clone and getTagName return null, and getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.LinkedList;

public class MetaReportProfile extends KeyPairMetaObject {
	private String key = "";
	/**
	 * Caption starts null while the other strings start empty, so callers must handle a null
	 * caption.
	 */
	private String caption = null;
	private String formKey = "";
	private String group = "";
	/**
	 * Profiles count as default unless setDefault(false) is called.
	 */
	private boolean isDefault = true;
	
	/**
	 * These links are only stored and returned through their accessors; no other method in this
	 * class reads them.
	 */
	private MetaReport report = null;
	private IMetaProject project = null;
	private String resource = null;
	
	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return caption;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	public String getFormKey() {
		return formKey;
	}
	
	public void setGroup(String group) {
		this.group = group;
	}

	public String getGroup() {
		return this.group;
	}
	
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setReport(MetaReport report) {
		this.report = report;
	}

	public MetaReport getReport() {
		return report;
	}

	public void setProject(IMetaProject project) {
		this.project = project;
	}

	public IMetaProject getProject() {
		return project;
	}
	
	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getResource() {
		return resource;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		// Returns null, so a caller cloning a profile gets no copy and must check for null.
		return null;
	}

	@Override
	public String getTagName() {
		return null;
	}
}
