package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

/**
 * BPM自定义动作集合
 *
 */
public class MetaBPMDelegateCustomImplCollectionAction extends MetaCollectionAction {
}
