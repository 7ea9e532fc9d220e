package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

/**
 * 解析所有Link的集合
 *
 */
public class MetaTransitionCollectionAction extends MetaCollectionAction {
}
