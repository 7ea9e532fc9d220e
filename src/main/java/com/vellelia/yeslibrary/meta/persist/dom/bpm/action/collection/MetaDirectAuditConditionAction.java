package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

/**
 * 解析NodeParticipatorSet条件元素
 *
 */
public class MetaDirectAuditConditionAction extends MetaCollectionAction {
}
