/*
 * Collects MetaLayer entries while metadata is read. Each "Layer" element becomes a new MetaLayer
 * that is pre-processed against the same document node and then appended, so layers keep the order
 * in which they were read.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaLayer;

import java.util.LinkedList;

public class MetaDictLayerCollection extends GenericNoKeyCollection<MetaLayer> {

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public boolean isStandaloneNode() {
		return false;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDictLayerCollection();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject ret = null;
		// Other tags return null and leave the collection unchanged.
		if ("Layer".equals(tagName)) {
			MetaLayer layer = new MetaLayer();
			// Pre-processing runs before the add, so a layer joins the collection only if that
			// call returns without throwing.
			layer.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(layer);
			ret = layer;
		}
		return ret;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {

	}
}
