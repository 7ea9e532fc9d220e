/*
 * Holds one string value for the Login element of the setting metadata and has no child elements,
 * so child creation returns null and the child list is left unchanged. MetaSetting creates one
 * when it meets the Login tag and keeps it as its login child.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaLoginSetting extends AbstractMetaObject {

	public static final String TAG_NAME = "Login";
	
	public MetaLoginSetting() {
		super();
	}
	
	/**
	 * Starts as an empty string, so the getter returns "" rather than null until the setter is
	 * called.
	 */
	private String NormalAppLogin = "";

	public void setNormalAppLogin(String normalAppLogin) {
		NormalAppLogin = normalAppLogin;
	}

	public String getNormalAppLogin() {
		return NormalAppLogin;
	}
	@Override
	public AbstractMetaObject clone(){
		// Builds the copy through newInstance, which yields the empty default, then carries over
		// the one stored value.
		MetaLoginSetting obj = (MetaLoginSetting) this.newInstance();
		obj.setNormalAppLogin(NormalAppLogin);
		return obj;
	}

	@Override
	public AbstractMetaObject newInstance(){
		return new MetaLoginSetting();
	}
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
