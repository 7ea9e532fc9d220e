/*
 * Describes one start entry, which ties a platform and an app key to the start form and login form
 * used there. It has no child elements. Its key joins the platform and the app key, so entries are
 * told apart by both values.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaStartItem extends KeyPairMetaObject {
	public static final String TAG_NAME = "StartItem"; 
	
	private String platform = "";
	private String startForm = "";
	private String loginForm = "";
	private String appKey = "";
	
	@Override
	public String getKey() {
		// Example: platform "P1" with app key "A" gives "P1-A"; with the default empty app key it
		// gives "P1-".
		return this.platform + "-" + this.appKey;
	}
	
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	
	public String getPlatform() {
		return this.platform;
	}

	public void setStartForm(String startForm) {
		this.startForm = startForm;
	}

	public String getStartForm() {
		return startForm;
	}

	public void setLoginForm(String loginForm) {
		this.loginForm = loginForm;
	}

	public String getLoginForm() {
		return loginForm;
	}
	
	public void setAppKey(String appKey)
	{
		this.appKey = appKey;
	}
	
	public String getAppKey()
	{
		return this.appKey;
	}
	
	@Override
	public AbstractMetaObject clone() {
		// All four fields are strings, so the copy and the source can share them without affecting
		// each other.
		MetaStartItem result = new MetaStartItem();
		result.setPlatform(this.platform);
		result.setStartForm(this.startForm);
		result.setLoginForm(this.loginForm);
		result.setAppKey(this.appKey);
		return result;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaStartItem();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// A start entry takes no child tags, so every tag gives null.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
	}
}
