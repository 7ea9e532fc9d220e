/*
 * Holds one style entry: a selector ID, a sub ID that serves as its key inside a collection, and a
 * lazily created map of named property values. MetaTheme sorts these entries by the first
 * character of the ID.
 */
package com.vellelia.yeslibrary.meta.form.component.theme;

import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaStyle extends KeyPairMetaObject {
	public static final String TAG_NAME = "Style";
	
	private String id = "";
	
	private String subID = "";
	
	/**
	 * Stays null until the first addProperty call, so a style with no properties allocates no map.
	 */
	private StringHashMap<String> properties = null;
	
	public void setID(String value) {
		id = value;
	}
	
	public String getID() {
		return id;
	}
	
	public void setSubID(String value) {
		subID = value;
	}
	
	public String getSubID() {
		return subID;
	}
	
	public void addProperty(String key, String value) {
		if (properties == null) {
			properties = new StringHashMap<String>();
		}
		
		properties.put(key, value);
	}
	
	public String getProperty(String key) {
		// Returns null both when no property was ever added and when the key is absent from the
		// map.
		return properties == null ?  null : properties.get(key);
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaStyle();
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
		return TAG_NAME;
	}

	@Override
	public String getKey() {
		// The key is the sub ID, not the ID, so styles under one selector are told apart by their
		// sub ID.
		return subID;
	}
	
	@Override
	public AbstractMetaObject clone() {
		MetaStyle obj = new MetaStyle();
		obj.setID(id);
		obj.setSubID(subID);
		obj.properties = properties == null ? null : properties.clone();
		return obj;
	}
}
