/*
 * Models an Apps element as an unkeyed collection of MetaApp children plus a default-app string.
 * The parser calls createChildMetaObject for each child tag, and only an exact, case-sensitive
 * "App" yields a new MetaApp, which is appended to the collection before it is returned.
 */
package com.vellelia.yeslibrary.meta.app;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaApps  extends  GenericNoKeyCollection<MetaApp> {
	/**
	 * Starts empty, and nothing here checks that it names an App in the collection.
	 */
	private String defaultApp = "";

	public static final String TAG_NAME = "Apps";
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		MetaApp v = null;
		// Any other tag, including "app" in lower case, returns null and adds nothing.
		if(MetaApp.TAG_NAME.equals(tagName)) {
			v = new MetaApp();
			this.add(v);
		}
		
		return v;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	public AbstractMetaObject newInstance() {
		return new MetaApps();
	}
	/**
	 * @param defaultApp the defaultApp to set
	 */
	public void setDefaultApp(String defaultApp) {
		this.defaultApp = defaultApp;
	}
	/**
	 * @return the defaultApp
	 */
	public String getDefaultApp() {
		return defaultApp;
	}
	
}
