package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

/**
 * 流程辅助集合
 *
 */
public class MetaAssistanceCollectionAction extends MetaCollectionAction {
}
