/*
 * Holds one cluster setting, tagged Cluster, made of a type code, a reference item key and an
 * implementation string. The type starts at -1, the value ClusterType.parse returns for an unknown
 * name, and the two strings start empty.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCluster extends AbstractMetaObject {
	public static final String TAG_NAME = "Cluster";

	private int type = -1;
	private String refItemKey = "";
	private String impl = "";

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setRefItemKey(String refItemKey) {
		this.refItemKey = refItemKey;
	}

	public String getRefItemKey() {
		return refItemKey;
	}

	public String getImpl() {
		return impl;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> stream) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		// Gives a fresh cluster with default values; clone builds its copy directly instead of
		// through this method.
		return new MetaCluster();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject clone() {
		// The copy carries the type, the reference item key and the implementation name.
		MetaCluster cluster = new MetaCluster();
		cluster.setType(this.type);
		cluster.setRefItemKey(this.refItemKey);
		cluster.setImpl(this.impl);
		return cluster;
	}
}
