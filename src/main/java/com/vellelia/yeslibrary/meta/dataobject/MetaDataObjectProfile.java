/*
 * Records a light entry for one data object: its key, caption, resource and form key, two integer
 * type codes, the owning project and, optionally, the loaded MetaDataObject itself. It reads no
 * child elements and reports none. Cloning creates a new profile and copies only key and caption,
 * so resource, form key, the type codes, project and data object keep their starting values on the
 * copy.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.LinkedList;

public class MetaDataObjectProfile extends KeyPairMetaObject  {
	public static final String TAG_NAME = "DataObject";

	/**
	 * key, caption and resource start as null rather than empty strings, so reading them before
	 * they are set returns null.
	 */
	private String key = null;
	private String caption = null;
	private String resource = null;
	/**
	 * Null until setDataObject is called, so a profile can be held without its data object.
	 */
	private MetaDataObject dataObject = null;

	private IMetaProject project = null;

	private String formKey = "";

	/**
	 * primaryType starts at 1 and secondaryType at 2 unless they are set.
	 */
	private int primaryType = 1;

	private int secondaryType = 2;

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

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getResource() {
		return resource;
	}

	public void setDataObject(MetaDataObject obj) {
		dataObject = obj;
	}

	public MetaDataObject getDataObject() {
		return dataObject;
	}

	public void setProject(IMetaProject project) {
		this.project = project;
	}

	public IMetaProject getProject() {
		return project;
	}

	public void setFormKey(String value) {
		this.formKey = value;
	}

	public String getFormKey() {
		return formKey;
	}

	public void setPrimaryType(int primaryType) {
		this.primaryType = primaryType;
	}

	public int getPrimaryType() {
		return primaryType;
	}

	public int getSecondaryType() {
		return secondaryType;
	}

	public void setSecondaryType(int secondaryType) {
		this.secondaryType = secondaryType;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaDataObjectProfile ret = new MetaDataObjectProfile();
		ret.setKey(this.key);
		ret.setCaption(this.caption);
		return ret;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDataObjectProfile();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
