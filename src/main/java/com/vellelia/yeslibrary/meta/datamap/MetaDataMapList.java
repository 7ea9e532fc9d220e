/*
 * Keyed collection of data map profiles that answers which profile keys map from, or to, a given
 * data object key. Each lookup scans every profile once per distinct key and compares keys
 * case-insensitively. The resulting key list is kept in a separate cache for each direction and
 * reused on later calls.
 */
package com.vellelia.yeslibrary.meta.datamap;

import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 
 * 这是一个数据映射管理对象
 *
 */
public class MetaDataMapList extends GenericKeyCollection<MetaDataMapProfile> {
	public final static String TAG_NAME = "DataMapList";
	
	public MetaDataMapList(){
		tgtDMListMap = new StringHashMap<ArrayList<String>>();
		srcDMListMap = new StringHashMap<ArrayList<String>>();
	}
	
	private StringHashMap<ArrayList<String>> tgtDMListMap;
	/**
	 * The empty list is stored before the scan, so a key with no matching profiles still caches an
	 * empty list and is not scanned again. The same list instance comes back on each call for that
	 * key. Example: profiles P1 with target "Order" and P2 with target "order" both match "ORDER",
	 * giving [P1, P2] in iteration order.
	 */
	public ArrayList<String> getDMListByTgtDataObjectKey(String tgtDataObjectKey) {
		ArrayList<String> result = tgtDMListMap.get(tgtDataObjectKey);
		if(result == null) {
			result = new ArrayList<String>();
			this.tgtDMListMap.put(tgtDataObjectKey, result);
			for(MetaDataMapProfile dmp : this) {
				if(dmp.getTgtDataObjectKey().equalsIgnoreCase(tgtDataObjectKey)) {
					result.add(dmp.getKey());
				}
			}
		}
		return result;
	}

	private StringHashMap<ArrayList<String>> srcDMListMap;
	/**
	 * Same steps as the target lookup, applied to source keys, with its own cache.
	 */
	public ArrayList<String> getDMListBySrcDataObjectKey(String srcDataObjectKey) {
		ArrayList<String> result = srcDMListMap.get(srcDataObjectKey);
		if(result == null) {
			result = new ArrayList<String>();
			this.srcDMListMap.put(srcDataObjectKey, result);
			for(MetaDataMapProfile dmp : this) {
				if(dmp.getSrcDataObjectKey().equalsIgnoreCase(srcDataObjectKey)) {
					result.add(dmp.getKey());
				}
			}
		}
		return result;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> linkedList) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
