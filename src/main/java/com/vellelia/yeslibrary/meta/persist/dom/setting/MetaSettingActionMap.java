/*
 * Resolves XML tag names in the setting document to the DOM actions that load and save them.
 * getActionLookupTable pairs each tag with an action instance, the parent MetaActionMap answers
 * lookups through getAction, and any tag it does not resolve falls back to one shared
 * MetaSimpleSettingAction. A single map is handed out through getInsance.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaParaAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaParasAction;

public class MetaSettingActionMap extends MetaActionMap {

	/**
	 * Created lazily by the first getInsance call and returned by every later one.
	 */
	private static MetaSettingActionMap instance = null;
	
	/**
	 * One instance serves every unresolved tag, so it is shared across all of those lookups.
	 */
	private Object simpleSettingAction = new MetaSimpleSettingAction();
	
	@Override
	protected Object[][] getActionLookupTable() {
		// The tags Table and Column bind to the BPMM table and column actions, and each of the
		// five default script tags gets its own MetaBaseScriptAction.
		return new Object[][] { 
			{"Setting", new MetaSettingAction()},
			{"AttachmentService", new MetaAttachmentServiceAction()},
			{"AttachmentProvider", new MetaAttachmentProviderAction()},
			{"DTS", new MetaDTSAction()},
			{"DTSProvider", new MetaDTSProviderAction()},
			{"IOService", new MetaIOServiceAction()},
			{"IOProvider", new MetaIOProviderAction()},
			{"Paras", new MetaParasAction()},
			{"Para", new MetaParaAction()},
			{"Session", new MetaSessionAction()},
			{"DefaultBatchStateAction", new MetaBaseScriptAction<>()},
			{"DefaultStateAction", new MetaBaseScriptAction<>()},
			{"DefaultAuditAction", new MetaBaseScriptAction<>()},
			{"DefaultTaskAction", new MetaBaseScriptAction<>()},
			{"DefaultCountersignAction", new MetaBaseScriptAction<>()},
			{"Cluster", new MetaClusterAction()},
			{"Entry", new MetaEntrySettingAction()},
			{"BPMSetting", new MetaBPMSettingAction()},
			{"Login", new MetaLoginSettingAction()},
			{"MigrationSetting", new MetaMigrationSettingAction()},
			{"AuthService", new MetaAuthServiceAction()},
			{"AuthServices", new MetaAuthServicesAction()},
			{"Table", new MetaBPMMTableAction()},
			{"Column", new MetaBPMMColumnAction()},
		};
    }
	
	public static MetaSettingActionMap getInsance() {
		if (instance == null) {
			instance = new MetaSettingActionMap();
		}
		return instance;
	}
	@Override
	protected Object[][] getHostActionLookupTable() {
		// Returns null, so this map supplies no host action table.
		return null;
	}
	
	@Override
	public IMetaAction<AbstractMetaObject> getAction(String key, String version) {
		IMetaAction<AbstractMetaObject> action = super.getAction(key, version);
		// unknown tags fall back to the simple setting action
		if (action == null) {
			return (IMetaAction<AbstractMetaObject>) simpleSettingAction;
		}
		return action;
	}
}
