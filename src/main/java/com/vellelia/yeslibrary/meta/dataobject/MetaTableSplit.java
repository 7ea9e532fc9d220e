/*
 * Describes a table split as three strings: a key, an OID column key and a detail OID column key,
 * all starting empty. It has no children, because child creation returns null for every tag and
 * child listing adds nothing.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 表分裂类
 *
 */
@SuppressWarnings("serial")
public class MetaTableSplit extends KeyPairMetaObject {
	public static final String TAG_NAME = "TableSplit";
	
	private String key = "";
	private String OIDColumnKey = "";
	private String DetailOIDColumnKey = "";
	
	@Override
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public void setOIDColumnKey(String oIDColumnKey) {
		OIDColumnKey = oIDColumnKey;
	}
	
	public String getOIDColumnKey() {
		return OIDColumnKey;
	}
	
	public void setDetailOIDColumnKey(String detailOIDColumnKey) {
		DetailOIDColumnKey = detailOIDColumnKey;
	}
	
	public String getDetailOIDColumnKey() {
		return DetailOIDColumnKey;
	}

	@Override
	public AbstractMetaObject clone() {
		// The copy is built through newInstance and receives all three strings. Because strings
		// are immutable, sharing them is enough to make the copy independent.
		MetaTableSplit srcObj=this;
		MetaTableSplit obj = (MetaTableSplit) srcObj.newInstance();
		obj.setKey(srcObj.getKey());
		obj.setOIDColumnKey(this.getOIDColumnKey());
		obj.setDetailOIDColumnKey(this.getDetailOIDColumnKey());
		return obj;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTableSplit();
	}
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Every tag is ignored, so nested elements under a split produce no child object.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return MetaTableSplit.TAG_NAME;
	}
}
