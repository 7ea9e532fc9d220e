package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

/**
 * BPM部署信息集合 MetaBPMDeployInfoCollection
 *
 */
public class MetaBPMDeployInfoCollectionAction extends MetaCollectionAction {
}
