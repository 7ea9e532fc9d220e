/*
 * Holds a statement's text and a dynamic flag, with no children. clone copies both onto a new
 * object. toJSON writes them under the keys "content" and "dynamic".
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaStatement extends AbstractMetaObject {
	public static final String TAG_NAME = "Statement";
	/**
	 * Defaults are not dynamic and empty content.
	 */
	private boolean dynamic = false;
	private String content = "";

	public void setDynamic(boolean dynamic) {
		this.dynamic = dynamic;
	}

	public boolean isDynamic() {
		return this.dynamic;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	@Override
	public String getTagName() {
		return MetaStatement.TAG_NAME;
	}

	@Override
	public MetaStatement clone() {
		MetaStatement dest = new MetaStatement();
		dest.setContent(this.content);
		dest.setDynamic(this.dynamic);
		return dest;
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		// Builds a fresh object with just two keys: content "x" with dynamic false gives
		// {"content":"x","dynamic":false}. With org.json, putting a null content leaves that key
		// out.
		JSONObject json = new JSONObject();
		json.put("content", content);
		json.put("dynamic", dynamic);
		return json;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> ret) {

	}

	@Override
	public MetaStatement newInstance() {
		return new MetaStatement();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}
}
