/*
 * Describes one data map profile: a key, a caption and a description, the keys of the source and
 * target data objects it maps between, and a resource string, a project reference and a MetaMap.
 * MetaDataMapList groups profiles and selects them by matching their source and target keys.
 */
package com.vellelia.yeslibrary.meta.datamap;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.LinkedList;

public class MetaDataMapProfile extends KeyPairMetaObject {
	
	private String key;
	private String caption;
	private String description;
	private String srcDataObjectKey;
	private String tgtDataObjectKey;
	private String resource;
	private IMetaProject project;
	private MetaMap dataMap;
	
	/**
	 * Text fields start as empty strings and the three reference fields as null, so getResource,
	 * getProject and getDataMap return null on a fresh profile.
	 */
	public MetaDataMapProfile() {
		this.key = "";
		this.caption = "";
		this.description = "";
		this.srcDataObjectKey = "";
		this.tgtDataObjectKey = "";
		this.resource = null;
		this.project = null;
		this.dataMap = null;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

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

	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}

	/**
	 * MetaDataMapList calls equalsIgnoreCase on this value, so storing null here, or in the target
	 * key, would throw a NullPointerException during its scan.
	 */
	public void setSrcDataObjectKey(String srcDataObjectKey) {
		this.srcDataObjectKey = srcDataObjectKey;
	}

	public String getSrcDataObjectKey() {
		return srcDataObjectKey;
	}

	public void setTgtDataObjectKey(String tgtDataObjectKey) {
		this.tgtDataObjectKey = tgtDataObjectKey;
	}
	
	public String getTgtDataObjectKey() {
		return tgtDataObjectKey;
	}
	
    public void setResource(String resource) {
		this.resource = resource;
	}

	public String getResource() {
		return resource;
	}
	
	public void setProject(IMetaProject project) {
		this.project = project;
	}
	
	public IMetaProject getProject() {
		return project;
	}

	public void setDataMap(MetaMap dataMap) {
		this.dataMap = dataMap;
	}
	
	public MetaMap getDataMap() {
		return dataMap;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public String getTagName() {
		return null;
	}

}
