/*
 * Defines the data behind a wizard item: a table key, a source type, a formula script, a query
 * definition, a filter field key and a root component used as the item template.
 * createChildMetaObject fills the script, the query or the root. getChildMetaObjects lists all
 * three after the inherited children, and doPostProcess passes post-processing on to the root
 * after the list's own. clone copies every field and clones the three child objects.
 */
package com.vellelia.yeslibrary.meta.form.component.control.wizardlist;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.WizardItemListSourceType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;

import java.util.LinkedList;

public class MetaWizardItemList extends MetaComponent {

	public static final String TAG_NAME = "WizardItemList";
	
	private String tableKey = "";
	
	/**
	 * Starts as the Data source type until the parsed attributes set another.
	 */
	private int sourceType = WizardItemListSourceType.Data;
	
	/**
	 * Set from whichever unmatched tag was parsed last; null when the list has no template
	 * component.
	 */
	private MetaComponent root;
	
	private MetaBaseScript formulaItems;
	
	private MetaQueryDef queryDef;
	
	private String filterFieldKey = "";
	
	public MetaWizardItemList() {
	}
	
	@Override
	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public int getSourceType() {
		return this.sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}
	
	public MetaComponent getRoot() {
		return root;
	}

	public void setRoot(MetaComponent root) {
		this.root = root;
	}

	public MetaBaseScript getFormulaItems() {
		return formulaItems;
	}

	public void setFormulaItems(MetaBaseScript formulaItems) {
		this.formulaItems = formulaItems;
	}
	
	public MetaQueryDef getQueryDef() {
		return queryDef;
	}

	public void setQueryDef(MetaQueryDef queryDef) {
		this.queryDef = queryDef;
	}
	
	public String getFilterFieldKey() {
		return filterFieldKey;
	}

	public void setFilterFieldKey(String filterFieldKey) {
		this.filterFieldKey = filterFieldKey;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
		super.getChildMetaObjects(children);
		addAll(children, this.root, this.formulaItems, this.queryDef);
	}
	
	@Override
	public void doPostProcess(int flag,Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The list's own post-processing runs first, then the root's with the same flag and
		// callback. A null root is skipped.
		super.doPostProcess(flag, callback);
		
		if (this.root != null) {
			this.root.doPostProcess(flag, callback);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// FormulaItems and QueryDef are matched ignoring case and before the inherited parser, so
		// these two names always become the script and the query. Unlike the root, neither is
		// pre-processed here.
		if (tagName.equalsIgnoreCase("FormulaItems")) {
			child = this.formulaItems = new MetaBaseScript("FormulaItems");
		} else if (tagName.equalsIgnoreCase("QueryDef")) {
			child = this.queryDef = new MetaQueryDef();
		} else {
			// Tags the inherited parser accepts are returned as they are and never become the
			// root.
			child = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
			if (child == null) {
				// any other tag is the root component of the item template
				child = this.root = MetaComponentFactory.getInstance().newComponent(tagName);
				// Each unmatched tag overwrites the field, so only the last one is kept as root.
				// It is pre-processed with the same env, doc and node this list received.
				this.root.preProcessMetaObject(env, doc, node, flag, runType);
			}
		}
		
		return child;
	}

	@Override
	public MetaWizardItemList clone() {
		// super.clone brings the inherited component state. The keys and the source type are plain
		// values copied directly.
		MetaWizardItemList o = (MetaWizardItemList) super.clone();
		o.setTableKey(this.tableKey);
		o.setSourceType(this.sourceType);
		o.setFormulaItems(this.formulaItems == null ? null : this.formulaItems.clone());
		o.setQueryDef(this.queryDef == null ? null : this.queryDef.clone());
		// root is cloned like formulaItems and queryDef, so the clone has its own root component.
		o.setRoot(this.root == null ? null : this.root.clone());
		o.setFilterFieldKey(this.filterFieldKey);
		return o;
	}

	@Override
	public MetaWizardItemList newInstance() {
		return new MetaWizardItemList();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public int getControlType() {
		return ControlType.OTHER;
	}
	
	/**
	 * Returns null: the list has no control property set.
	 */
	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
