/*
 * Records how one node treats a process attachment: the key of the attachment it refers to, and an
 * AttachmentOperateType value that is NORMAL until set. It is a leaf saved under the tag
 * "NodeAttachment", with no children to create or to save.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attachment;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * What a node does with a process attachment: the attachment key and how the node treats it
 * (AttachmentOperateType).
 */
public class MetaNodeAttachment extends AbstractMetaObject {
	public static final String TAG_NAME = "NodeAttachment";

	private String key = "";
	private int type = AttachmentOperateType.NORMAL;

	/**
	 * Overrides the base getKey, which gives null, so a GenericKeyCollection would store this
	 * object under the attachment key.
	 */
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaNodeAttachment();
	}

	/**
	 * Copies the key and the type only; attributes kept through addAttribute are not copied.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaNodeAttachment attachment = new MetaNodeAttachment();
		attachment.setKey(key);
		attachment.setType(type);
		return attachment;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
