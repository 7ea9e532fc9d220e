/*
 * Holds the definition of a DictView form control: three optional event scripts, a formula item
 * key, a page row count and an optional item-filter collection, all filled from child tags while
 * loading. createChildMetaObject is called once per child tag and fills the matching field. It
 * creates the filter collection lazily, so several ItemFilter tags share one collection.
 * getChildMetaObjects then reports the scripts and the filters' children. clone cloned the scripts
 * and filters instead of sharing their references, and getProperties supplies no properties
 * object.
 */
package com.vellelia.yeslibrary.meta.form.component.control.dictview;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilterCollection;

import java.util.LinkedList;

public class MetaDictView extends MetaComponent {
	public final static String TAG_NAME = "DictView";

	/**
	 * Event scripts; each stays null until its tag is read or a setter assigns it.
	 */
	private MetaBaseScript rowClick = null;
	private MetaBaseScript rowDblClick = null;
	private MetaBaseScript focusRowChanged = null;

	private String formulaItemKey = "";
	/**
	 * Rows per page, 50 unless a setter changes it; no range is checked here.
	 */
	private int pageRowCount = 50;

	/**
	 * Created on the first ItemFilter tag; null means no filters were declared.
	 */
	private MetaItemFilterCollection filters = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> childObjects) {
		super.getChildMetaObjects(childObjects);
		// All three script fields are passed in one array, including any that are still null.
		addAll(childObjects, new AbstractMetaObject[]{rowClick,
				rowDblClick,
				focusRowChanged});
		// The collection itself is not listed; only its children are appended, by delegating to
		// it.
		if (this.filters != null) {
			this.filters.getChildMetaObjects(childObjects);
		}
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject childObject = null;
		// A repeated RowClick tag replaces the earlier script instead of adding a second one; the
		// other two script tags behave the same way.
		if ("RowClick".equals(tagName)) {
			this.rowClick = new MetaBaseScript("RowClick");
			childObject = this.rowClick;
		} else if ("RowDblClick".equals(tagName)) {
			this.rowDblClick = new MetaBaseScript("RowDblClick");
			childObject = this.rowDblClick;
		} else if ("FocusRowChanged".equals(tagName)) {
			this.focusRowChanged = new MetaBaseScript("FocusRowChanged");
			childObject = this.focusRowChanged;
		} else if ("ItemFilter".equals(tagName)) {
			// Reusing the existing collection puts every ItemFilter tag into the same collection,
			// and whatever the collection returns is handed back as the child.
			if (this.filters == null) {
				this.filters = new MetaItemFilterCollection();
			}
			childObject = this.filters.createChildMetaObject(env, doc, node, tagName, flag, runType);
		} else {
			// Tags not handled here fall through to MetaComponent.
			childObject = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return childObject;
	}

	public void setRowClick(MetaBaseScript rowClick) {
		this.rowClick = rowClick;
	}

	public MetaBaseScript getRowClick() {
		return rowClick;
	}

	public void setRowDblClick(MetaBaseScript rowDblClick) {
		this.rowDblClick = rowDblClick;
	}

	public MetaBaseScript getRowDblClick() {
		return rowDblClick;
	}

	public void setFocusRowChanged(MetaBaseScript focusRowChanged) {
		this.focusRowChanged = focusRowChanged;
	}

	public MetaBaseScript getFocusRowChanged() {
		return focusRowChanged;
	}

	public void setFormulaItemKey(String formulaItemKey) {
		this.formulaItemKey = formulaItemKey;
	}

	public String getFormulaItemKey() {
		return formulaItemKey;
	}

	public void setPageRowCount(int pageRowCount) {
		this.pageRowCount = pageRowCount;
	}

	public int getPageRowCount() {
		return pageRowCount;
	}

	public void setFilters(MetaItemFilterCollection filters) {
		this.filters = filters;
	}

	public MetaItemFilterCollection getFilters() {
		return filters;
	}

	@Override
	public MetaDictView clone() {
		MetaDictView newObj = (MetaDictView) super.clone();
		// Each script is cloned only when present, so a null stays null in the copy.
		newObj.setRowClick(this.rowClick == null ? null : this.rowClick.clone());
		newObj.setRowDblClick(this.rowDblClick == null ? null : this.rowDblClick.clone());
		newObj.setFocusRowChanged(this.focusRowChanged == null ? null : this.focusRowChanged.clone());
		newObj.setFormulaItemKey(this.formulaItemKey);
		newObj.setPageRowCount(this.pageRowCount);
		newObj.setFilters(this.filters != null ? this.filters.clone() : null);

		return newObj;
	}

	@Override
	public MetaDictView newInstance() {
		return new MetaDictView();
	}

	@Override
	public int getControlType() {
		return ControlType.DICTVIEW;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject getProperties() {
		// This control supplies no separate properties object.
		return null;
	}
}
