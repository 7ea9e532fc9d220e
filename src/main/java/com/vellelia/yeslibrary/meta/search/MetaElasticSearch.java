/*
 * Describes a search-cluster setup as a collection of MetaElasticSearchDict entries plus three
 * string settings: cluster name, host and index name. While parsing, createChildMetaObject is how
 * entries arrive: a matching child tag yields a new dict entry that is preprocessed and then
 * stored here.
 */
package com.vellelia.yeslibrary.meta.search;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaElasticSearch extends GenericKeyCollection<MetaElasticSearchDict> {
	public static final String CLUSTER_NAME = "clusterName";
	public static final String HOST = "host";
	public static final String INDEX_NAME = "indexName";
	public static final String TAG_NAME = "ElasticSearch";

	/**
	 * All three settings stay null until their setter is called; no default is applied.
	 */
	private String clusterName = null;
	private String host = null;
	private String indexName = null;

	public MetaElasticSearch() {
		super();
	}

	public void setClusterName(String s) {
		this.clusterName = s;
	}

	public String getClusterName() {
		return this.clusterName;
	}

	public void setHost(String s) {
		this.host = s;
	}

	public String getHost() {
		return this.host;
	}

	public void setIndexName(String s) {
		this.indexName = s;
	}

	public String getIndexName() {
		return this.indexName;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		// The tag match ignores case, so ElasticSearchDict and elasticsearchdict both create an
		// entry; any other tag returns null and adds nothing.
		if (tagName.equalsIgnoreCase("ElasticSearchDict")) {
			AbstractMetaObject obj = new MetaElasticSearchDict();
			// The child is preprocessed first and only then added to this
			// collection.
			obj.preProcessMetaObject(env, doc, node, flag, runType);
			// The cast is needed because the collection is typed to MetaElasticSearchDict while
			// obj is declared as the base type.
			this.add((MetaElasticSearchDict) obj);
			return obj;
		}
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}
}
