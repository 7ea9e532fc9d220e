/*
 * Stores the string properties of one setting element whose tag has no dedicated class, keeping
 * the tag name it was created with and a map of property name to value filled through put and read
 * through get. It has no child elements of its own, so child creation returns null.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.HashMap;
import java.util.LinkedList;

public class MetaSimpleSetting extends AbstractMetaObject {

	private String tagName = "";
	
	/**
	 * Created in the constructor, so put and get work at once; get returns null for a property
	 * never put, and putting the same name again replaces its value.
	 */
	private HashMap<String, String> properties = null;
	
	public MetaSimpleSetting(String tagname){
		this.tagName = tagname;
		this.properties = new HashMap<String,String>();
	}
	
	@Override
	public String getTagName() {
		return this.tagName;
	}

	public HashMap<String, String> getProperties() {
		return properties;
	}
	public void put(String property,String valuetext){
		this.properties.put(property, valuetext);
	}
	public String get(String property){
		return this.properties.get(property);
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
	public AbstractMetaObject clone() {
		// The copy is built by newInstance, so it keeps the tag name but starts with an empty
		// property map.
		return (MetaSimpleSetting)this.newInstance();
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSimpleSetting(this.getTagName());
	}

}
