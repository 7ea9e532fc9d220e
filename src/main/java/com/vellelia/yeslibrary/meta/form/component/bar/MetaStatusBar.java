/*
 * Component for a "StatusBar" element whose areas live in an optional MetaAreaCollection. An
 * "AreaCollection" child tag creates and stores that collection, and every other tag falls through
 * to MetaComponent. The collection is listed after the base children and is cloned along with the
 * bar. getProperties returns null.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaStatusBar extends MetaComponent {

	public static final String TAG_NAME = "StatusBar";

	/**
	 * Stays null when the element has no AreaCollection child, so callers of getAreaCollection
	 * have to handle null.
	 */
	private MetaAreaCollection areaCollection = null;

	public MetaStatusBar() {
	}

	@Override
	public int getControlType() {
		return ControlType.STATUSBAR;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> collection) {
		super.getChildMetaObjects(collection);
		if (this.areaCollection != null) {
			collection.add(this.areaCollection);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		if (MetaAreaCollection.TAG_NAME.equals(tagName)) {
			// A repeated AreaCollection tag replaces the earlier collection with a new empty one.
			this.areaCollection = new MetaAreaCollection();
			metaObject = this.areaCollection;
		}

		else {
			metaObject = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}

		return metaObject;
	}

	public void setAreaCollection(MetaAreaCollection areaCollection) {
		this.areaCollection = areaCollection;
	}

	public MetaAreaCollection getAreaCollection() {
		return this.areaCollection;
	}

	@Override
	public MetaStatusBar clone() {
		MetaStatusBar metaStatusBar = (MetaStatusBar) super.clone();
		// A null collection stays null; otherwise the copy gets its own cloned list of areas.
		metaStatusBar.setAreaCollection(this.areaCollection == null ? null : this.areaCollection.clone());
		return metaStatusBar;
	}

	@Override
	public MetaStatusBar newInstance() {
		return new MetaStatusBar();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

}
