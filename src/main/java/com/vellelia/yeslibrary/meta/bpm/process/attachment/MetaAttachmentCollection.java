/*
 * Holds a process's attachment entries as a keyed collection and builds them while metadata is
 * read. Only a child tag named exactly "Attachment" (the match is case-sensitive) yields a
 * MetaAttachment, which is preprocessed from its node and then added. Any other tag returns null
 * and adds nothing.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attachment;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 附件信息集合
 */
public class MetaAttachmentCollection extends GenericKeyCollection<MetaAttachment> {
	public final static String TAG = "AttachmentCollection";
	
	@Override
	public String getTagName() {
		return MetaAttachmentCollection.TAG;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject abstractMetaObject = null;
		
		if ("Attachment".equals(tagName)) {
			MetaAttachment attachment = new MetaAttachment();
			attachment.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(attachment);
			abstractMetaObject = attachment;
		}
		
		return abstractMetaObject;
	}
	
	/**
	 * Adds nothing to the list, so this collection reports no children from here.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> arr) {
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaAttachmentCollection();
	}
}
