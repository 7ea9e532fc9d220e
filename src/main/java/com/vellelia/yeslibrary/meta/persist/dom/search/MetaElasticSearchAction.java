/*
 * Reads the cluster name, host and index name of a search configuration element into the object;
 * clusterName and host default to empty strings, while indexName falls back to a fixed non-empty
 * name.
 */
package com.vellelia.yeslibrary.meta.persist.dom.search;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.search.MetaElasticSearch;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaElasticSearchAction extends BaseDomAction<MetaElasticSearch> {
	@Override
	public void load(Document doc, Element node, MetaElasticSearch object, int version) {
		object.setClusterName(DomHelper.readAttr(node, "clusterName", ""));
		object.setHost(DomHelper.readAttr(node, "host", ""));
		object.setIndexName(DomHelper.readAttr(node, "indexName", "yigo"));
	}

	@Override
	public void save(Document doc, Element node, MetaElasticSearch object, int version) {

	}
}
