/*
 * Permission settings made of a process key and up to three optional keyed collections for
 * visible, enable and operation items. For a VisiblePerm, EnablePerm or OptPerm tag,
 * createChildMetaObject installs an empty collection, whose own createChildMetaObject adds the
 * items. clone deep-copies the collections, while toJSON reduces each collection to an array of
 * item keys and fromJSON rebuilds items of the matching class from that array.
 */
package com.vellelia.yeslibrary.meta.bpm.process.perm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetaPerm extends AbstractMetaObject {
	
	public final static String TAG_NAME = "Perm";
	
	/**
	 * Copied by clone and written as "processkey"; fromJSON reads it with optString, so a missing
	 * key gives an empty string.
	 */
	private String processKey = "";
	/**
	 * Each collection stays null until its tag is parsed, a setter runs or fromJSON sees its key,
	 * so callers must allow for null.
	 */
	private MetaVisiblePerm visiblePerm = null;
	private MetaEnablePerm enablePerm = null;
	private MetaOptPerm optPerm = null;
	
	/**
	 * Only non-null collections are reported, so a perm with no parsed parts yields nothing.
	 */
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		if ( visiblePerm != null ) {
			metaObjects.add(visiblePerm);
		}
		if ( enablePerm != null ) {
			metaObjects.add(enablePerm);
		}
		if ( optPerm != null ) {
			metaObjects.add(optPerm);
		}
	}
	
	/**
	 * 检测内部的权限是否有实际权限条目
	 */
	public boolean hasDetail(){
		// Returns true at the first non-empty collection: an empty visible part plus an opt part
		// with one item gives true, while all null or all empty gives false.
		if( visiblePerm != null && visiblePerm.size() > 0 ){
			return true;
		}
		if( enablePerm != null && enablePerm.size() > 0 ){
			return true;
		}
		if( optPerm != null && optPerm.size() > 0 ){
			return true;
		}
		return false;
	}

	public void setProcessKey(String processKey) {
		this.processKey = processKey;
	}

	public String getProcessKey() {
		return processKey;
	}

	public void setVisiblePerm(MetaVisiblePerm visiblePerm) {
		this.visiblePerm = visiblePerm;
	}

	public MetaVisiblePerm getVisiblePerm() {
		return visiblePerm;
	}

	public void setEnablePerm(MetaEnablePerm enablePerm) {
		this.enablePerm = enablePerm;
	}

	public MetaEnablePerm getEnablePerm() {
		return enablePerm;
	}

	public void setOptPerm(MetaOptPerm optPerm) {
		this.optPerm = optPerm;
	}

	public MetaOptPerm getOptPerm() {
		return optPerm;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject abstractMetaObject = null;
		// The tag match is exact; a repeated tag replaces the earlier collection with a new empty
		// one, and an unknown tag returns null.
		if ( MetaVisiblePerm.TAG_NAME.equals(tagName) ) {
			this.visiblePerm = new MetaVisiblePerm();
			abstractMetaObject = this.visiblePerm;
		}else if ( MetaEnablePerm.TAG_NAME.equals(tagName) ) {
			this.enablePerm = new MetaEnablePerm();
			abstractMetaObject = this.enablePerm;
		}else if ( MetaOptPerm.TAG_NAME.equals(tagName) ) {
			optPerm = new MetaOptPerm();
			abstractMetaObject = optPerm;
		}
		return abstractMetaObject;
	}

	@Override
	public AbstractMetaObject clone() {
		// Builds a fresh object instead of calling the inherited clone, so every field must be
		// copied here explicitly.
		MetaPerm perm = new MetaPerm();
		perm.setProcessKey(this.processKey);
		perm.setVisiblePerm(this.visiblePerm == null ? null : (MetaVisiblePerm) this.visiblePerm.clone() );
		perm.setEnablePerm(this.enablePerm == null ? null : (MetaEnablePerm) this.enablePerm.clone() );
		perm.setOptPerm(this.optPerm == null ? null : (MetaOptPerm) this.optPerm.clone() );
		return perm;
	}

	/**
	 * Writes the process key and the item keys of each part that exists. fromJSON builds a part
	 * only when its key is present, so a missing part stays null.
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("processkey", processKey);
		if ( visiblePerm != null ) {
			json.put("visible", keysToJSON(visiblePerm));
		}
		if ( enablePerm != null ) {
			json.put("enable", keysToJSON(enablePerm));
		}
		if ( optPerm != null ) {
			json.put("opt", keysToJSON(optPerm));
		}
		return json;
	}

	/**
	 * Keeps only each item's key, in iteration order; items keyed "a" and "b" become ["a","b"].
	 */
	private static JSONArray keysToJSON(GenericKeyCollection<? extends MetaItem> items) {
		JSONArray keys = new JSONArray();
		for ( MetaItem item : items ) {
			keys.put(item.getKey());
		}
		return keys;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		this.processKey = json.optString("processkey");
		// A present key replaces the collection with a new one filled from the array, and
		// getJSONArray throws if the value is not an array; an absent key leaves the current
		// collection as it is.
		if ( json.has("visible") ) {
			this.visiblePerm = new MetaVisiblePerm();
			keysFromJSON(json.getJSONArray("visible"), visiblePerm, new MetaVisiblePermItem());
		}
		if ( json.has("enable") ) {
			this.enablePerm = new MetaEnablePerm();
			keysFromJSON(json.getJSONArray("enable"), enablePerm, new MetaEnablePermItem());
		}
		if ( json.has("opt") ) {
			this.optPerm = new MetaOptPerm();
			keysFromJSON(json.getJSONArray("opt"), optPerm, new MetaOptPermItem());
		}
	}

	/**
	 * Adds one item per key, each a new instance of the given item's class.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends MetaItem> void keysFromJSON(JSONArray keys, GenericKeyCollection<T> items, T kind) throws JSONException {
		for ( int i = 0; i < keys.length(); i++ ) {
			// The sample only supplies the class through newInstance; the unchecked cast holds
			// because each item class's newInstance returns its own type.
			T item = (T) kind.newInstance();
			item.setKey(keys.getString(i));
			items.add(item);
		}
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaPerm();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
