/*
 * Binds each XML element name used in a common-definition document to the DOM action that loads
 * and saves that element's object. MetaCommonDefLoad and MetaCommonDefSave both take their actions
 * from the single instance returned by getInstance, so a row added here affects reading and
 * writing alike. The table mixes actions from this package with ones shared from the common,
 * dataobject and form.script packages.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaComponentSettingAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMacroAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMacroCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMigrationExtensionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMigrationExtensionCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaQueryAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaQueryCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaStatementAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaCheckRuleAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaCheckRuleCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaParameterAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaParameterCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.script.MetaScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.script.MetaScriptCollectionAction;

public class MetaCommonDefActionMap extends MetaActionMap {
	/**
	 * Created by the first getInstance call and returned by every later call.
	 */
	private static MetaCommonDefActionMap instance = null;
	
	private MetaCommonDefActionMap() {
		super();
	}
	
	/**
	 * Creates the map on first use; the private constructor keeps other code from making more
	 * instances.
	 */
	static public MetaCommonDefActionMap getInstance() {
		if (instance == null) {
			instance = new MetaCommonDefActionMap();
		}
		return instance;
	}

	/**
	 * Returns null, so this map provides no host lookup table.
	 */
	protected Object[][] getHostActionLookupTable() {
		return null;
	}

	/**
	 * Each row pairs an exact element tag name with its action; a fresh array and fresh action
	 * objects are built on each call. Action and ExceptionHandler use the same action class, each
	 * with its own MetaBaseScriptAction instance.
	 */
	protected Object[][] getActionLookupTable() {
	        return new Object[][]{
	        		{"CommonDef", new MetaCommonDefAction()},
	        		{"OperationCollection", new MetaOperationCollectionAction()},
	        		{"Operation", new MetaOperationAction()},
	        		{"StatusCollection", new MetaStatusCollectionAction()},
	        		{"Status", new MetaStatusAction()},
	        		{"ScriptCollection", new MetaScriptCollectionAction()},
	        		{"Script", new MetaScriptAction()},
	        		{"ComponentSetting",new MetaComponentSettingAction()},
	        		{"MacroCollection", new MetaMacroCollectionAction()},
	        		{"Macro", new MetaMacroAction()},
	        		{"ParaTable", new MetaParaTableAction()},
	        		{"ParaGroup", new MetaParaGroupAction()},
	        		{"ParaItem", new MetaParaItemAction()},
	        		{"SearchBoxProviderCollection", new MetaSearchBoxProviderCollectionAction()},
	        		{"SearchBoxProvider", new MetaSearchBoxProviderAction()},
	        		{"QueryCollection", new MetaQueryCollectionAction()},
	        		{"Query", new MetaQueryAction()},
	        		{"Statement", new MetaStatementAction()},
	        		{"ParameterCollection", new MetaParameterCollectionAction()},
	        		{"Parameter", new MetaParameterAction()},
	        		{"MigrationExtensionCollection", new MetaMigrationExtensionCollectionAction()},
	        		{"MigrationExtension", new MetaMigrationExtensionAction()},
	        		{"Action", new MetaBaseScriptAction<>()},
	        		{"ExceptionHandler", new MetaBaseScriptAction<>()},
					{"CheckRuleCollection", new MetaCheckRuleCollectionAction()},
					{"CheckRule", new MetaCheckRuleAction()},
	        		};
	}
}
