/*
 * Holds the line style of a transition's graphic as a single integer that starts at 0. It has no
 * child objects. clone copies that value into a fresh instance, and toJSON and fromJSON carry it
 * under the key line-style.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaTransitionGraphic extends AbstractMetaObject {
	
	public static final String TAG_NAME = "TransitionGraphic";
	
	/**
	 * Starts at 0, which is also what fromJSON stores when the key is absent.
	 */
	private int lineStyle = 0;

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
	}

	@Override
	public AbstractMetaObject clone() {
		MetaTransitionGraphic obj = (MetaTransitionGraphic) newInstance();
		obj.setLineStyle(this.lineStyle);
		return obj;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTransitionGraphic();
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
 	public int getLineStyle() {
 		return lineStyle;
 	}

 	public void setLineStyle(int lineStyle) {
 		this.lineStyle = lineStyle;
 	}

 	@Override
 	public JSONObject toJSON() throws JSONException {
 		JSONObject json = new JSONObject();
 		// Written under the hyphenated key line-style, the same key fromJSON reads back.
 		json.put("line-style", this.lineStyle);
 		return json;
 	}
 	
	/**
	 * serialize from json to object
	 */
	@Override
 	public void fromJSON(JSONObject json) {
 		// optInt yields 0 for a missing or non-numeric value.
 		this.lineStyle = json.optInt("line-style");
 	}

}
