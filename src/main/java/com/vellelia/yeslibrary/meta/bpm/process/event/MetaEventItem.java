/*
 * Describes one event entry as a key and an action string, both empty by default, and getKey gives
 * the key that its keyed collection uses. It has no children: getChildMetaObjects adds nothing and
 * createChildMetaObject returns null for any tag.
 */
package com.vellelia.yeslibrary.meta.bpm.process.event;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEventItem extends KeyPairMetaObject {

	public static final String TAG_NAME = "EventItem";

	private String key = "";
	private String action = "";

	public MetaEventItem() {
	}

	@Override
	public MetaEventItem newInstance() {
		return new MetaEventItem();
	}
	
	@Override
	public MetaEventItem clone() {
		// Starts from a newly constructed item instead of super.clone, so the copy holds key and
		// action plus whatever a fresh MetaEventItem holds.
		MetaEventItem eventItem = newInstance();
		eventItem.key = this.key;
		eventItem.action = this.action;
		return eventItem;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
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
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
