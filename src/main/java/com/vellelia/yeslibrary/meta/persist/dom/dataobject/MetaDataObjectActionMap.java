/*
 * Holds the table of element handlers for business data objects and hands out one shared instance
 * of it. getActionLookupTable builds rows that pair an XML element name with a new action object.
 * The rows cover the data object itself, tables, columns, statements, processes, check rules,
 * extends, migration settings, indexes, macros, embedded tables and variables. MetaDataObjectLoad
 * and MetaDataObjectSave both get the map through getInstance, so reading and writing use the same
 * handlers.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaExtendAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaExtendCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMacroAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMacroCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaStatementAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaTableFilterAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaVarAction;
import com.vellelia.yeslibrary.meta.persist.dom.commondef.MetaStatusAction;
import com.vellelia.yeslibrary.meta.persist.dom.commondef.MetaStatusCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaEmbedVarCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaSecurityProviderAction;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaSecurityProviderCollectionAction;

/*
 * 保存业务对象所有的DomAction对象
 */
public class MetaDataObjectActionMap extends MetaActionMap {
	/**
	 * 静态对象实例
	 */
	private static MetaDataObjectActionMap instance = null;

	/**
	 * 构造函数
	 */
	private MetaDataObjectActionMap() {

	}

	@Override
	protected Object[][] getActionLookupTable() {
		// Each call builds new action instances. Every row is an Object array whose first cell is
		// the element name string and whose second cell is its handler. Handlers from the common,
		// commondef, form.component and solution packages sit alongside those of this package.
		// ExpandSource uses the generic MetaBaseScriptAction, the same base that
		// MetaCheckRuleAction extends.
		return new Object[][] { { "DataObject", new MetaDataObjectAction() },
				{ "TableCollection", new MetaTableCollectionAction() },
				{ "Table", new MetaTableAction() }, { "TableSourceCollection", new MetaTableSourceCollectionAction() },
				{ "TableSource", new MetaTableSourceAction() },
				{ "Statement", new MetaStatementAction() }, { "TableFilter", new MetaTableFilterAction() },
				{ "Column", new MetaColumnAction() }, { "ParameterCollection", new MetaParameterCollectionAction() },
				{ "Parameter", new MetaParameterAction() }, { "StatusCollection", new MetaStatusCollectionAction() },
				{ "Status", new MetaStatusAction() }, { "CheckRuleCollection", new MetaCheckRuleCollectionAction() },
				{ "CheckRule", new MetaCheckRuleAction() },

				{ "PreLoadProcess", new MetaPreLoadProcessAction() },
				{ "PostLoadProcess", new MetaPostLoadProcessAction() },
				{ "PreSaveProcess", new MetaPreSaveProcessAction() },
				{ "PostSaveProcess", new MetaPostSaveProcessAction() },
				{ "PreDeleteProcess", new MetaPreDeleteProcessAction() },
				{ "PostDeleteProcess", new MetaPostDeleteProcessAction() },
				{ "NamedProcess", new MetaNamedProcessAction() },
				{ "Process", new MetaProcessAction() },
				
				{ "CheckRuleCollection", new MetaCheckRuleCollectionAction() },
				{ "CheckRule", new MetaCheckRuleAction() },
				{ "ExtendCollection", new MetaExtendCollectionAction() },
				{ "Extend", new MetaExtendAction() },
				{ "Relation", new MetaRelationAction() }, { "Layer", new MetaLayerAction() },

				{ "OIDFilter", new MetaOIDFilterAction() },
				{ "TableSource", new MetaTableSourceAction() },
				{ "MigrationValueCompare", new MetaMigrationValueCompareAction() },
				{ "MigrationCheckScript", new MetaMigrationCheckScriptAction() },
				{ "MigrationCheckRuleCollection", new MetaMigrationCheckRuleCollectionAction() },
				{ "ExpandSource", new MetaBaseScriptAction<>() },

				{ "History", new MetaHistoryAction() }, { "TableSplit", new MetaTableSplitAction() },
				{ "BatchPersist", new MetaBatchPersistAction() },
				{ "SecurityProviderCollection", new MetaSecurityProviderCollectionAction() },
				{ "SecurityProvider", new MetaSecurityProviderAction() },
				{ "StatusTrigger", new MetaStatusTriggerAction() },
				{ "StatusTriggerCollection", new MetaStatusTriggerCollectionAction() },
				
				{ "IndexCollection", new MetaIndexCollectionAction() },
				{ "Index", new MetaIndexAction() },

				{ "MacroCollection", new MetaMacroCollectionAction() },
				{ "Macro", new MetaMacroAction() },
				
				{ "EmbedTable", new MetaEmbedTableAction() },
				{ "EmbedTableCollection", new MetaEmbedTableCollectionAction() },
				{ "Var", new MetaVarAction() },
				{ "VarCollection", new MetaEmbedVarCollectionAction() },
		};
	}

	/**
	 * 获取单一实例的静态方法
	 * 
	 * @return 返回单一实例的对象
	 */
	public static MetaDataObjectActionMap getInstance() {
		// The instance is created on the first call and returned unchanged on later calls; because
		// the constructor is private, other classes obtain the map only through getInstance.
		if (instance == null) {
			instance = new MetaDataObjectActionMap();
		}
		return instance;
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		// This map supplies no host lookup table.
		return null;
	}
}
