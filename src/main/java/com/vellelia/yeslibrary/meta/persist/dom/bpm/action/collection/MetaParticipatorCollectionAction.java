package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

/**
 * 解析NodeParticipatorSet集合元素
 *
 */
public class MetaParticipatorCollectionAction extends MetaCollectionAction {
}
