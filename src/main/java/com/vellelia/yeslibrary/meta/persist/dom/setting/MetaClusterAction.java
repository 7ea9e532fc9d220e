/*
 * Converts a cluster element to and from its meta object. The Type attribute goes through
 * ClusterType.parse on load and ClusterType.toString on save, with an empty string as the default
 * both ways, while RefItemKey and Impl are copied as plain text with the same empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.ClusterType;
import com.vellelia.yeslibrary.meta.setting.MetaCluster;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaClusterAction extends BaseDomAction<MetaCluster>{

	@Override
	public void load(Document coreDoc, Element domElement, MetaCluster obj, int mode) {
		obj.setType(ClusterType.parse(DomHelper.readAttr(domElement, "Type", "")));
		obj.setRefItemKey(DomHelper.readAttr(domElement, "RefItemKey", ""));
		obj.setImpl(DomHelper.readAttr(domElement, "Impl", ""));
	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaCluster obj, int mode) {
		DomHelper.writeAttr(domElement, "Type", ClusterType.toString(obj.getType()), "");
		DomHelper.writeAttr(domElement, "RefItemKey", obj.getRefItemKey(), "");
		DomHelper.writeAttr(domElement, "Impl", obj.getImpl(), "");
	}

}
