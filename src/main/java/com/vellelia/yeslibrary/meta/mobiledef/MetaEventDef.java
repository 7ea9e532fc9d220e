/*
 * Describes one mobile event definition: a key, a caption and an integer type that defaults to 0.
 * MetaEventDefCollection creates these from EventDef tags, and its constructor also builds one
 * directly. The class has no child tags. It overrides needPreLoad to return true.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEventDef extends KeyPairMetaObject {
	public static final String TAG_NAME = "EventDef";
	
	private String key = "";
	private String caption = "";
	private int type = 0;

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaEventDef();
	}
	
	/**
	 * Always returns null; an event definition holds no nested meta objects.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		return null;
	}
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}
	
	/**
	 * Copies key, caption and type into a new instance; no other state exists to copy.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaEventDef o = new MetaEventDef();
		o.setKey(this.key);
		o.setCaption(this.caption);
		o.setType(this.type);
		return o;
	}

	@Override
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public boolean needPreLoad() {
		return true;
	}
}
