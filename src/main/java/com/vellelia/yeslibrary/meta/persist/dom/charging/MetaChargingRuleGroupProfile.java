/*
 * Descriptor for a charging rule group entry: it holds a key, a caption, the project, a resource
 * path, and a reference to the MetaChargingRuleGroup it describes, which stays null until
 * setChargingRuleGroup is called. Its tag name, ChargingRuleGroup, doubles as the key under which
 * MetaChargingRuleGroupActionMap finds MetaChargingRuleGroupAction, so the profile and the group
 * element share one tag.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroup;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.LinkedList;

public class MetaChargingRuleGroupProfile extends KeyPairMetaObject {
	/**
	 * Changing this value also changes the tag the group action map matches for the group element.
	 */
	public static final String TAG_NAME = "ChargingRuleGroup";
	
	private IMetaProject project = null;
	
	//资源路径
	private String resource = "";
	
	/**
	 * Key and caption default to empty strings, so their getters return non-null values until a
	 * caller sets null explicitly.
	 */
	private String key = "";
	private String caption = "";
	
	//对应的计费规则组
	private MetaChargingRuleGroup chargingRuleGroup = null;
	
	public MetaChargingRuleGroupProfile() {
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
	
	public void setChargingRuleGroup(MetaChargingRuleGroup chargingRuleGroup) {
		this.chargingRuleGroup = chargingRuleGroup;
	}
	
	public MetaChargingRuleGroup getChargingRuleGroup() {
		return this.chargingRuleGroup;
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

	public AbstractMetaObject newInstance() {
		return null;
	}

}
