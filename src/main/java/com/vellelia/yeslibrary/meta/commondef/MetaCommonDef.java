/*
 * Holds the common definitions of a metadata document, at most one object of each kind:
 * operations, statuses, scripts, component setting, macros, queries, a parameter table, check
 * rules, search box providers and migration extensions. createChildMetaObject maps a child tag
 * name to a new object of the matching type and stores it in its field, and the setters and
 * getters expose the same fields. clone builds a deep copy by cloning each child that is set.
 * doPostProcess passes the post-processing pass down to four of the collections.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaComponentSetting;
import com.vellelia.yeslibrary.meta.common.MetaMacroCollection;
import com.vellelia.yeslibrary.meta.common.MetaMigrationExtensionCollection;
import com.vellelia.yeslibrary.meta.common.MetaQueryCollection;
import com.vellelia.yeslibrary.meta.common.MetaScriptCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaCheckRuleCollection;

import java.util.LinkedList;

public class MetaCommonDef extends AbstractMetaObject {
	/**
	 * Tag name that getTagName returns for this object.
	 */
	public static final String TAG_NAME = "CommonDef";
	/**
	 * Each child field stays null until createChildMetaObject meets its tag or a setter is called,
	 * so clone and doPostProcess check for null before using it.
	 */
	private MetaOperationCollection operationCollection = null;
	private MetaStatusCollection statusCollection = null;
	private MetaScriptCollection scriptCollection = null;
	private MetaComponentSetting componentSetting = null;
	private MetaMacroCollection macroCollection = null;
	private MetaQueryCollection queryCollection = null;
	private MetaParaTable paraTable = null;
	private MetaCheckRuleCollection checkRuleCollection = null;
	private MetaSearchBoxProviderCollection searchBoxProviderCollection = null;
	private MetaMigrationExtensionCollection migrationExtensionCollection = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> objects) {
		objects.add(this.operationCollection);
		objects.add(this.statusCollection);
		objects.add(this.scriptCollection);
		objects.add(this.macroCollection);
		objects.add(this.queryCollection);
		objects.add(this.paraTable);
		objects.add(this.checkRuleCollection);
		objects.add(this.searchBoxProviderCollection);
		objects.add(this.migrationExtensionCollection);
	}

	public void setOperationCollection(MetaOperationCollection operationCollection) {
		this.operationCollection = operationCollection;
	}

	public MetaOperationCollection getOperationCollection() {
		return this.operationCollection;
	}

	public void setStatusCollection(MetaStatusCollection statusCollection) {
		this.statusCollection = statusCollection;
	}

	public MetaStatusCollection getStatusCollection() {
		return this.statusCollection;
	}

	public void setScriptCollection(MetaScriptCollection scriptCollection) {
		this.scriptCollection = scriptCollection;
	}

	public MetaScriptCollection getScriptCollection() {
		return this.scriptCollection;
	}

	public void setComponentSetting(MetaComponentSetting componentSetting) {
		this.componentSetting = componentSetting;
	}

	public MetaComponentSetting getComponentSetting() {
		return this.componentSetting;
	}

	public void setMacroCollection(MetaMacroCollection macroCollection) {
		this.macroCollection = macroCollection;
	}

	public MetaMacroCollection getMacroCollection() {
		return this.macroCollection;
	}
	
	public void setQueryCollection(MetaQueryCollection queryCollection) {
		this.queryCollection = queryCollection;
	}

	public MetaQueryCollection getQueryCollection() {
		return this.queryCollection;
	}
	
	public void setParaTable(MetaParaTable paraTable) {
		this.paraTable = paraTable;
	}

	public MetaParaTable getParaTable() {
		return this.paraTable;
	}

	public MetaCheckRuleCollection getCheckRuleCollection() {
		return checkRuleCollection;
	}

	public void setCheckRuleCollection(MetaCheckRuleCollection checkRuleCollection) {
		this.checkRuleCollection = checkRuleCollection;
	}

	public MetaSearchBoxProviderCollection getSearchBoxProviderCollection() {
		return searchBoxProviderCollection;
	}

	public void setSearchBoxProviderCollection(MetaSearchBoxProviderCollection searchBoxProviderCollection) {
		this.searchBoxProviderCollection = searchBoxProviderCollection;
	}

	public MetaMigrationExtensionCollection getMigrationExtensionCollection() {
		return migrationExtensionCollection;
	}

	public void setMigrationExtensionCollection(MetaMigrationExtensionCollection migrationExtensionCollection) {
		this.migrationExtensionCollection = migrationExtensionCollection;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		if (MetaOperationCollection.TAG_NAME.equals(tagName)) {
			// The chained assignment stores the new child in its field and also in the local value
			// that is returned.
			child = this.operationCollection = new MetaOperationCollection();
		} else if ("StatusCollection".equals(tagName)) {
			child = this.statusCollection = new MetaStatusCollection();
		} else if ("ScriptCollection".equals(tagName)) {
			child = this.scriptCollection = new MetaScriptCollection();
		} else if ("ComponentSetting".equals(tagName)) {
			child = this.componentSetting = new MetaComponentSetting();
		} else if ("MacroCollection".equals(tagName)) {
			child = this.macroCollection = new MetaMacroCollection();
		}else if ("QueryCollection".equals(tagName)) {
			child = this.queryCollection = new MetaQueryCollection();
		}else if (MetaParaTable.TAG_NAME.equals(tagName)) {
			child = this.paraTable = new MetaParaTable();
		}else if ("CheckRuleCollection".equals(tagName)) {
			child = this.checkRuleCollection = new MetaCheckRuleCollection();
		}else if("SearchBoxProviderCollection".equals(tagName)) {
			child = this.searchBoxProviderCollection = new MetaSearchBoxProviderCollection();
		}else if("MigrationExtensionCollection".equals(tagName)) {
			child = this.migrationExtensionCollection = new MetaMigrationExtensionCollection();
		}
		return child;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaCommonDef metaCommonDef = new MetaCommonDef();
		metaCommonDef.setOperationCollection(operationCollection == null ? null : (MetaOperationCollection) operationCollection.clone());
		metaCommonDef.setStatusCollection(statusCollection == null ? null : (MetaStatusCollection) statusCollection.clone());
		metaCommonDef.setScriptCollection(scriptCollection == null ? null : (MetaScriptCollection) scriptCollection.clone());
		metaCommonDef.setComponentSetting(componentSetting == null ? null : (MetaComponentSetting) componentSetting.clone());
		metaCommonDef.setMacroCollection(macroCollection == null ? null : (MetaMacroCollection) macroCollection.clone());
		metaCommonDef.setQueryCollection(queryCollection == null ? null : (MetaQueryCollection) queryCollection.clone());
		metaCommonDef.setParaTable(paraTable == null ? null : (MetaParaTable) paraTable.clone());
		metaCommonDef.setCheckRuleCollection(checkRuleCollection == null ? null : (MetaCheckRuleCollection)checkRuleCollection.clone());
		metaCommonDef.setSearchBoxProviderCollection(searchBoxProviderCollection == null ? null : (MetaSearchBoxProviderCollection)searchBoxProviderCollection.clone());
		metaCommonDef.setMigrationExtensionCollection(migrationExtensionCollection == null ? null : (MetaMigrationExtensionCollection)migrationExtensionCollection.clone());
		return metaCommonDef;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaCommonDef();
	}
	
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		if(this.operationCollection != null) {
			this.operationCollection.doPostProcess(flag, callback);
		}
		if(this.statusCollection != null) {
			this.statusCollection.doPostProcess(flag, callback);
		}
		if(this.scriptCollection != null) {
			this.scriptCollection.doPostProcess(flag, callback);
		}
		if(this.queryCollection != null) {
			this.queryCollection.doPostProcess(flag, callback);
		}
	}
	
}
