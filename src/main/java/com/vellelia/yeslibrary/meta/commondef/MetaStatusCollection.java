/*
 * Keyed collection of Status entries built from Status child tags. It also answers reverse lookups
 * from a status's integer value to its key, through a TreeMap that is built on first use.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;
import java.util.TreeMap;

public class MetaStatusCollection extends GenericKeyCollection<MetaStatus> {

	public final static String TAG_NAME = "StatusCollection";
	private volatile TreeMap<Integer, String> map = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaStatusCollection();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject dest = null;
		// The match ignores case, so "status" or "STATUS" also creates a MetaStatus; any other tag
		// returns null.
		if("Status".equalsIgnoreCase(tagName)) {
			dest = new MetaStatus();
			dest.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			add((MetaStatus)dest);
		}
		return dest;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * The first call fills the map under a lock on elementMap, rechecking for null so that
	 * concurrent callers build it only once; the volatile field publishes the finished map.
	 * Statuses added after that call are not in the map. If keys A then B both have value 1, the
	 * later one in iteration order wins, so the result is B. A value that no status has returns
	 * null.
	 */
	public String getKeyByIntValue(int value){
		if(map == null){
			synchronized (this.elementMap) {
				if(map == null){
					TreeMap<Integer, String> map0 = new TreeMap<Integer, String>();
					for (MetaStatus ms0 : this) {
						map0.put(ms0.getValue(), ms0.getKey());
					}
					this.map = map0;
				}
			}
		}
		return map.get(value);
	}
}
