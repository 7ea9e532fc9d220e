/*
 * Describes one attachment of a process as a leaf of the meta tree, saved under the tag
 * "Attachment": its key, its type from AttachmentType, its caption and its parameter text. The
 * three strings start empty rather than null. It has no child elements to create on load and no
 * children to save.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attachment;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * An attachment of the process, such as a bill (AttachmentType), with its caption and parameter
 * text.
 */
public class MetaAttachment extends KeyPairMetaObject {
	public static final String TAG_NAME = "Attachment";

	private String key = "";
	/**
	 * A new object, and so one made by newInstance, has type BILL until setType is called.
	 */
	private int type = AttachmentType.BILL;
	private String caption = "";
	private String para = "";

	@Override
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

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getPara() {
		return para;
	}

	public void setPara(String para) {
		this.para = para;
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
		return new MetaAttachment();
	}

	/**
	 * Copies all four fields into a new object; attributes kept through addAttribute are not
	 * copied.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaAttachment attachment = new MetaAttachment();
		attachment.setKey(key);
		attachment.setType(type);
		attachment.setCaption(caption);
		attachment.setPara(para);
		return attachment;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
