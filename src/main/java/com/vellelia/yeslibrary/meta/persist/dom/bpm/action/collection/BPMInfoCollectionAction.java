package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

/**
 * 流程信息集合元素ACTION
 *
 */
public class BPMInfoCollectionAction extends MetaCollectionAction {
}
