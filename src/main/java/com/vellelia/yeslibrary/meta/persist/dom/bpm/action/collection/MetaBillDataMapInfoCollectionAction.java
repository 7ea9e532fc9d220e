package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

/**
 * 解析BPM单据数据集合Bill_DataMap
 *
 */
public class MetaBillDataMapInfoCollectionAction extends MetaCollectionAction {
}
