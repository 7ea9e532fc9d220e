package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

/**
 * 附件集合
 *
 */
public class MetaAttachmentCollectionAction extends MetaCollectionAction {
}
