package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

/**
 * 流程查询参数信息集合
 *
 */
public class MetaQueryParameterCollectionAction extends MetaCollectionAction {
}
