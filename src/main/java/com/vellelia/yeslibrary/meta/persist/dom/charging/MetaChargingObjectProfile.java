/*
 * Descriptor for a charging object entry: it holds a key, a caption, the project it is set on, a
 * resource path, and a reference to the MetaChargingObject it describes, which stays null until
 * setChargingObject is called. Its tag name, ChargingObject, is the same constant
 * MetaChargingObjectActionMap uses as its lookup key, so the profile and the action share one tag.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObject;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.LinkedList;

public class MetaChargingObjectProfile extends KeyPairMetaObject {
	/**
	 * Also used as the action map key, so renaming it changes which tag
	 * MetaChargingObjectActionMap recognizes.
	 */
	public static final String TAG_NAME = "ChargingObject";
	
	private IMetaProject project = null;
	
	//资源路径
	private String resource = "";
	
	/**
	 * Key and caption start as empty strings rather than null.
	 */
	private String key = "";
	private String caption = "";
	
	//对应的字段计费对象
	private MetaChargingObject chargingObject = null;
	
	public MetaChargingObjectProfile() {
		super();
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getKey() {
		return this.key;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public String getCaption() {
		return this.caption;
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
	
	public void setChargingObject(MetaChargingObject chargingObject) {
		this.chargingObject = chargingObject;
	}
	
	public MetaChargingObject getChargingObject() {
		return this.chargingObject;
	}
	
	public AbstractMetaObject clone() {
		return null;
	}

	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tag, Object flag,
			int index) throws MetaException {
		return null;
	}

	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Returns a fresh profile with empty key, caption and resource and a null project and charging
	 * object.
	 */
	public AbstractMetaObject newInstance() {
		return new MetaChargingObjectProfile();
	}

}
