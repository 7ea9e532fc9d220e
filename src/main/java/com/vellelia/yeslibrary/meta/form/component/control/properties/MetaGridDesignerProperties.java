/*
 * Wraps a single MetaGridDesignerPropCollection for a grid designer control. The collection is
 * null until a GridDesignerPropCollection element is read or setPropCollection is called, and
 * reading that element again replaces it. clone gives the copy its own cloned collection, or null.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaGridDesignerProperties extends AbstractMetaObject {
	private MetaGridDesignerPropCollection propCollection = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
		// Adds the field as it is, so the list receives a null entry when no collection is
		// present.
		objs.add(this.propCollection);
	}

	public void setPropCollection(MetaGridDesignerPropCollection pc) {
		this.propCollection = pc;
	}

	public MetaGridDesignerPropCollection getPropCollection() {
		return this.propCollection;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		if ("GridDesignerPropCollection".equals(tagName)) {
			this.propCollection = new MetaGridDesignerPropCollection();
			return this.propCollection;
		}

		return null;
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public MetaGridDesignerProperties clone() {
		MetaGridDesignerProperties obj = newInstance();
		obj.setPropCollection(this.propCollection == null ? null : this.propCollection.clone());
		return obj;
	}

	@Override
	public MetaGridDesignerProperties newInstance() {
		return new MetaGridDesignerProperties();
	}
}
