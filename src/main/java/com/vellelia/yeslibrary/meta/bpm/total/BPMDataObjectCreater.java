/*
 * Builds two in-memory table schemas for the process engine as metadata objects: a "BPM" object
 * with one head table and many detail tables, and a "Workitem" object built the same way. Most
 * detail tables come in pairs, where an "RB" twin repeats the columns and also flags TransactionID
 * as a primary key column. Both public methods follow one sequence: createMetaDataObject, then for
 * each table createTable, addColumn calls with setPrimaryKey chained on the returned column, an
 * optional addIndex, and finally a single doPostProcess once every table is in the collection.
 * Only BPM_Migration takes its extra columns from outside, through initColumn reading the
 * factory's setting; every other table is fixed in code.
 */
package com.vellelia.yeslibrary.meta.bpm.total;

import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.def.TableSourceType;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.schema.MetaIndex;
import com.vellelia.yeslibrary.meta.schema.MetaIndexCollection;
import com.vellelia.yeslibrary.meta.setting.MetaBPMMColumn;
import com.vellelia.yeslibrary.meta.setting.MetaBPMSetting;
import com.vellelia.yeslibrary.meta.setting.MetaSetting;

/**
 * Holds only static builders and no fields, so each call starts from a new MetaDataObject and
 * shares nothing with earlier calls.
 */
public class BPMDataObjectCreater {
	/**
	 * Builds the "BPM" data object, with tables entering the collection in call order. The factory
	 * is used only for BPM_Migration's configured columns. Exception is declared because
	 * initColumn declares it.
	 */
	public static final MetaDataObject getBPMDataObject(IMetaFactory factory) throws Exception {
		String dataObjectKey = "BPM";
		MetaDataObject dataObject = createMetaDataObject(dataObjectKey);
		String tableKey = "BPM_Instance";
		MetaTable table = createTable(dataObject, tableKey);
		// createTable makes every table DETAIL, so the head table has to be switched after
		// creation; BPM_Instance is the only HEAD table in this object.
		table.setTableMode(TableMode.HEAD);
		// InstanceID is this table's only primary key column; every detail table below except
		// WF_Delegate starts its own key with a LONG column of the same name.
		MetaColumn column = addColumn(table, "InstanceID", DataType.LONG, 0);
		column.setPrimaryKey(true);
		addColumn(table, "ProcessKey", DataType.VARCHAR, 255);
		addColumn(table, "VerID", DataType.INT, 0);
		addColumn(table, "StartTime", DataType.DATE, 0);
		addColumn(table, "EndTime", DataType.DATE, 0);
		addColumn(table, "CostTime", DataType.LONG, 0);
		addColumn(table, "InstanceState", DataType.INT, 0);
		addColumn(table, "FormKey", DataType.VARCHAR, 255);
		addColumn(table, "FormName", DataType.VARCHAR, 255);
		addColumn(table, "ObjectKey", DataType.VARCHAR, 255);
		addColumn(table, "OID", DataType.LONG, 0);
		addColumn(table, "InstanceMode", DataType.INT, 0);
		addColumn(table, "ParentInstanceID", DataType.LONG, 0);
		// These four seed columns are INT, the same type as the StepID, TokenID, LogID and
		// LogIndex columns of the step, token and log tables below, so a type change on one side
		// needs the other.
		addColumn(table, "StepIDSeed", DataType.INT, 0);
		addColumn(table, "TokenIDSeed", DataType.INT, 0);
		addColumn(table, "LogSeed", DataType.INT, 0);
		addColumn(table, "LogIndexSeed", DataType.INT, 0);
		addColumn(table, "StateWorkitemID", DataType.LONG, 0);
		addColumn(table, "TransactionID", DataType.INT, 0);
		// The key passed here is only a suffix: addIndex prepends the table's create prefix, so
		// this index is keyed as that prefix followed by "OID" and covers the single column OID.
		addIndex(table, "OID", "OID");
		tableKey = "BPM_Node";
		table = createTable(dataObject, tableKey);
		// Flagging each of the three columns gives BPM_Node the composite key (InstanceID,
		// InlineNodeID, NodeID); the flag is set on the column object that addColumn has already
		// put in the table.
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "NodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "InlineVersion", DataType.INT, 0);
		addColumn(table, "NodeType", DataType.INT, 0);
		addColumn(table, "Result", DataType.INT, 0);
		addColumn(table, "SubInstanceID", DataType.LONG, 0);
		addColumn(table, "WorkitemID", DataType.LONG, 0);
		addColumn(table, "TransactionID", DataType.INT, 0);
		addColumn(table, "assistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// The RB twin keeps BPM_Node's columns but also flags TransactionID, so its key is
		// (InstanceID, InlineNodeID, NodeID, TransactionID). For example, node 3 of instance 10
		// under transactions 1 and 2 gives two rows here instead of a key clash.
		tableKey = "BPM_NodeRB";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "NodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "InlineVersion", DataType.INT, 0);
		addColumn(table, "NodeType", DataType.INT, 0);
		addColumn(table, "Result", DataType.INT, 0);
		addColumn(table, "SubInstanceID", DataType.LONG, 0);
		addColumn(table, "WorkitemID", DataType.LONG, 0);
		addColumn(table, "assistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// Same pattern for steps: the key is (InstanceID, StepID), and the twin below extends it
		// with TransactionID.
		tableKey = "BPM_StepInfo";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "StepID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0);
		addColumn(table, "SourceNodeID", DataType.INT, 0);
		addColumn(table, "TargetNodeID", DataType.INT, 0);
		addColumn(table, "TransactionID", DataType.INT, 0);
		addColumn(table, "assistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		tableKey = "BPM_StepInfoRB";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "StepID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0);
		addColumn(table, "SourceNodeID", DataType.INT, 0);
		addColumn(table, "TargetNodeID", DataType.INT, 0);
		addColumn(table, "assistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// Same pattern for tokens: the key is (InstanceID, TokenID), and the twin below extends it
		// with TransactionID.
		tableKey = "BPM_Token";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "TokenID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0);
		addColumn(table, "NodeID", DataType.INT, 0);
		addColumn(table, "TransactionID", DataType.INT, 0);
		addColumn(table, "assistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		tableKey = "BPM_TokenRB";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "TokenID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0);
		addColumn(table, "NodeID", DataType.INT, 0);
		addColumn(table, "assistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// The key is (InstanceID, WorkitemID); WorkitemID is LONG here, as in the WF_Workitem head
		// table built by getWorkitemDataObject.
		tableKey = "BPM_WorkitemInfo";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "WorkitemID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0);
		addColumn(table, "NodeID", DataType.INT, 0);
		addColumn(table, "ParentWorkitemID", DataType.LONG, 0);
		addColumn(table, "NextWorkitemID", DataType.LONG, 0);
		addColumn(table, "TransactionID", DataType.INT, 0);
		addColumn(table, "assistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		tableKey = "BPM_WorkitemInfoRB";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "WorkitemID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0);
		addColumn(table, "NodeID", DataType.INT, 0);
		addColumn(table, "ParentWorkitemID", DataType.LONG, 0);
		addColumn(table, "NextWorkitemID", DataType.LONG, 0);
		addColumn(table, "assistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// BPM_Log
		tableKey = "BPM_Log";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "LogID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "LogIndex", DataType.INT, 0);
		addColumn(table, "InlineNodeID", DataType.INT, 0);
		addColumn(table, "NodeID", DataType.INT, 0);
		addColumn(table, "WorkitemID", DataType.LONG, 0);
		// The columns from WorkitemName to LaunchInfo repeat WF_Workitem's columns with the same
		// names, types and lengths, so a change to one set may need the same change to the other.
		addColumn(table, "WorkitemName", DataType.VARCHAR, 255);
		addColumn(table, "WorkitemState", DataType.INT, 0);
		addColumn(table, "CreatTime", DataType.DATE, 0);
		addColumn(table, "FinishTime", DataType.DATE, 0);
		addColumn(table, "OperatorID", DataType.LONG, 0);
		addColumn(table, "AuditResult", DataType.INT, 0);
		addColumn(table, "UserInfo", DataType.VARCHAR, 255);
		addColumn(table, "ResultInfo", DataType.VARCHAR, 255);
		addColumn(table, "LaunchInfo", DataType.VARCHAR, 255);
		addColumn(table, "TransactionID", DataType.INT, 0);
		addColumn(table, "assistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// BPM_LogRB
		tableKey = "BPM_LogRB";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "LogID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "LogIndex", DataType.INT, 0);
		addColumn(table, "InlineNodeID", DataType.INT, 0);
		addColumn(table, "NodeID", DataType.INT, 0);
		addColumn(table, "WorkitemID", DataType.LONG, 0);
		addColumn(table, "WorkitemName", DataType.VARCHAR, 255);
		addColumn(table, "WorkitemState", DataType.INT, 0);
		addColumn(table, "CreatTime", DataType.DATE, 0);
		addColumn(table, "FinishTime", DataType.DATE, 0);
		addColumn(table, "OperatorID", DataType.LONG, 0);
		addColumn(table, "AuditResult", DataType.INT, 0);
		addColumn(table, "UserInfo", DataType.VARCHAR, 255);
		addColumn(table, "ResultInfo", DataType.VARCHAR, 255);
		addColumn(table, "LaunchInfo", DataType.VARCHAR, 255);
		// TransactionID sits late in the column list yet still joins the key; the primary key flag
		// is per column, so BPM_LogRB's key is (InstanceID, LogID, TransactionID) whatever the
		// column order.
		addColumn(table, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "assistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// BPM_TimerEvent
		tableKey = "BPM_TimerEvent";
		// Timer events use the same three-column node key as BPM_Node, and the twin below adds
		// TransactionID to it.
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "NodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "EventTime", DataType.DATE, 0);
		addColumn(table, "TransactionID", DataType.INT, 0);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// BPM_TimerEventRB
		tableKey = "BPM_TimerEventRB";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "NodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "EventTime", DataType.DATE, 0);
		addColumn(table, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// BPM_FocusInstance
		tableKey = "BPM_FocusInstance";
		// Both focus tables pair InstanceID with a second LONG instance id in the key; their RB
		// twins again add TransactionID.
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "FocusInstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0);
		addColumn(table, "NodeID", DataType.INT, 0);
		addColumn(table, "InstanceSyncState", DataType.INT, 0);
		addColumn(table, "TransactionID", DataType.INT, 0);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// BPM_FocusInstanceRB
		tableKey = "BPM_FocusInstanceRB";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "FocusInstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0);
		addColumn(table, "NodeID", DataType.INT, 0);
		addColumn(table, "InstanceSyncState", DataType.INT, 0);
		addColumn(table, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// BPM_FocusedInstance
		tableKey = "BPM_FocusedInstance";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "FocusedInstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "SyncTriggerType", DataType.INT, 0);
		addColumn(table, "TransactionID", DataType.INT, 0);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// BPM_FocusedInstanceRB
		tableKey = "BPM_FocusedInstanceRB";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "FocusedInstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "SyncTriggerType", DataType.INT, 0);
		addColumn(table, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// BPM_Transaction
		tableKey = "BPM_Transaction";
		// BPM_Transaction has no RB twin; its key (InstanceID, TransactionID) allows one row per
		// TransactionID of an instance.
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "WorkitemID", DataType.LONG, 0);
		addColumn(table, "OperatorID", DataType.LONG, 0);
		addColumn(table, "WorkitemRevoke", DataType.INT, 0);
		addColumn(table, "statusValue", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// WF_Delegate is the one table in this object without InstanceID; it is keyed by
		// DelegateID alone.
		tableKey = "WF_Delegate";
		table = createTable(dataObject, tableKey);
		addColumn(table, "DelegateID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "DelegateType", DataType.INT, 0);
		addColumn(table, "SrcOperatorID", DataType.INT, 0);
		addColumn(table, "TgtOperatorID", DataType.INT, 0);
		addColumn(table, "ObjectType", DataType.INT, 0);
		addColumn(table, "ObjectKey", DataType.VARCHAR, 255);
		addColumn(table, "NodeKey", DataType.VARCHAR, 255);
		addColumn(table, "StartTime", DataType.DATE, 0);
		addColumn(table, "EndTime", DataType.DATE, 0);
		addColumn(table, "AlwaysValid", DataType.INT, 0);
		addColumn(table, "Enable", DataType.INT, 0);
		addColumn(table, "AutoRetreat", DataType.INT, 0);
		// The index columns are a single comma-separated string, so this one index, keyed by the
		// prefix plus "Time", spans StartTime, AlwaysValid and EndTime in that order.
		addIndex(table, "Time", "StartTime,AlwaysValid,EndTime");
		// BPM_Timer
		tableKey = "BPM_Timer";
		// The key is four columns, including the VARCHAR ItemKey, so one node of an instance can
		// hold several rows that differ only by ItemKey; this table has no RB twin.
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "NodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "ItemKey", DataType.VARCHAR, 255).setPrimaryKey(true);

		addColumn(table, "TriggerTime", DataType.DATE, 0);
		// The index spans the first three key columns and leaves out ItemKey, so all rows of one
		// node fall under the same index entry prefix.
		addIndex(table, "InstanceID", "InstanceID,InlineNodeID,NodeID");
		// BPM_StateRB
		tableKey = "BPM_StateRB";
		// InlineNodeID and NodeID are plain columns here; the key is (InstanceID, OperatorID,
		// WorkitemID, OperationNodeID, TransactionID). BPM_State, declared after its twin, has the
		// same key without TransactionID.
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0);
		addColumn(table, "NodeID", DataType.INT, 0);
		addColumn(table, "OperatorID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "WorkitemID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "OperationNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// BPM_State
		tableKey = "BPM_State";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0);
		addColumn(table, "NodeID", DataType.INT, 0);
		addColumn(table, "OperatorID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "WorkitemID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "OperationNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "TransactionID", DataType.INT, 0);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		addIndex(table, "InstanceID", "InstanceID");
		// BPM_Migration gets all its columns from initColumn, and none of them is flagged as
		// primary key, so it is the one table in this object without a key; it also gets no index.
		table = createTable(dataObject, "BPM_Migration");
		initColumn(factory, table);
		// BPM_DirectTransition
		tableKey = "BPM_DirectTransition";
		// The direct transition and attachment tables below have no index, unlike the other detail
		// tables above.
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "NodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "TgtNodeID", DataType.INT, 0);
		addColumn(table, "TransactionID", DataType.INT, 0);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		tableKey = "BPM_DirectTransitionRB";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "InlineNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "NodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "TgtNodeID", DataType.INT, 0);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		tableKey = "BPM_AttachmentInfo";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		// AttachmentKey is the only VARCHAR column with length 64, and it is part of the key
		// together with InstanceID.
		addColumn(table, "AttachmentKey", DataType.VARCHAR, 64).setPrimaryKey(true);
		addColumn(table, "OID", DataType.LONG, 0);
		addColumn(table, "AttachmentInfo", DataType.VARCHAR, 255);
		addColumn(table, "AttachmentPara", DataType.VARCHAR, 255);
		addColumn(table, "TransactionID", DataType.INT, 0);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);

		tableKey = "BPM_AttachmentInfoRB";
		table = createTable(dataObject, tableKey);
		addColumn(table, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(table, "AttachmentKey", DataType.VARCHAR, 64).setPrimaryKey(true);
		addColumn(table, "OID", DataType.LONG, 0);
		addColumn(table, "AttachmentInfo", DataType.VARCHAR, 255);
		addColumn(table, "AttachmentPara", DataType.VARCHAR, 255);
		addColumn(table, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		// 结束初始化
		dataObject.doPostProcess(0, null);
		return dataObject;
	}

	/**
	 * Fills the BPM_Migration table. If the factory has no setting, or the setting has no BPM
	 * part, the method returns after the fixed columns, leaving a table of just those five LONG
	 * columns. Otherwise each configured column is appended in the order getBPMMTable yields them.
	 */
	private static final void initColumn(IMetaFactory factory, MetaTable metaTable) throws Exception {
		// Fixed key columns, followed by the extra columns configured in the BPM setting
		addColumn(metaTable, "OID", DataType.LONG, 0);
		addColumn(metaTable, "SOID", DataType.LONG, 0);
		addColumn(metaTable, "VERID", DataType.LONG, 0);
		addColumn(metaTable, "DVERID", DataType.LONG, 0);
		addColumn(metaTable, "POID", DataType.LONG, 0);
		MetaSetting setting = factory.getSetting();
		if (setting == null) {
			return;
		}
		MetaBPMSetting metaBPMSetting = setting.getBPMSetting();
		if (metaBPMSetting == null) {
			return;
		}
		// Nothing here checks configured keys against the fixed ones, so a configured column keyed
		// OID would be added as a second column with that key.
		for (MetaBPMMColumn metaBPMMColumn : metaBPMSetting.getBPMMTable(factory)) {
			// Unlike addColumn, these columns take their DB column name, default value, precision
			// and scale from the setting, and their description is never set here.
			MetaColumn column = new MetaColumn();
			column.setCaption(metaBPMMColumn.getCaption());
			column.setKey(metaBPMMColumn.getKey());
			column.setDataType(metaBPMMColumn.getDataType());
			column.setDBColumnName(metaBPMMColumn.getDBColumnName());
			column.setDefaultValue(metaBPMMColumn.getDefaultValue());
			column.setLength(metaBPMMColumn.getLength());
			column.setPrecision(metaBPMMColumn.getPrecision());
			column.setScale(metaBPMMColumn.getScale());
			metaTable.add(column);
		}

	}

	/**
	 * Builds the "Workitem" data object with the same helpers but no factory, so its shape is
	 * fixed and only MetaException is declared. Its four tables are WF_Workitem as head, its RB
	 * twin and the two participator tables.
	 */
	public static final MetaDataObject getWorkitemDataObject() throws MetaException {
		String dataObjectKey = "Workitem";
		MetaDataObject dataObject = createMetaDataObject(dataObjectKey);
		String tableKey = "WF_Workitem";
		MetaTable table = createTable(dataObject, tableKey);
		// Switched to HEAD after creation for the same reason as BPM_Instance; the other three
		// tables stay DETAIL.
		table.setTableMode(TableMode.HEAD);
		MetaColumn column = addColumn(table, "WorkitemID", DataType.LONG, 0);
		column.setPrimaryKey(true);
		addColumn(table, "WorkitemName", DataType.VARCHAR, 255);
		addColumn(table, "WorkitemState", DataType.INT, 0);
		addColumn(table, "CreatTime", DataType.DATE, 0);
		addColumn(table, "FinishTime", DataType.DATE, 0);
		addColumn(table, "OperatorID", DataType.LONG, 0);
		addColumn(table, "SrcOperatorID", DataType.LONG, 0);
		addColumn(table, "AuditResult", DataType.INT, 0);
		addColumn(table, "UserInfo", DataType.VARCHAR, 255);
		addColumn(table, "ResultInfo", DataType.VARCHAR, 255);
		addColumn(table, "InlineNodeID", DataType.INT, 0);
		addColumn(table, "NodeID", DataType.INT, 0);
		addColumn(table, "NodeType", DataType.INT, 0);
		addColumn(table, "LaunchInfo", DataType.VARCHAR, 255);
		addColumn(table, "TransactionID", DataType.INT, 0);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		// The twin's key is (WorkitemID, TransactionID); unlike WF_Workitem, which gets no index,
		// it is indexed on WorkitemID.
		tableKey = "WF_WorkitemRB";
		table = createTable(dataObject, tableKey);
		column = addColumn(table, "WorkitemID", DataType.LONG, 0);
		column.setPrimaryKey(true);
		addColumn(table, "WorkitemName", DataType.VARCHAR, 255);
		addColumn(table, "WorkitemState", DataType.INT, 0);
		addColumn(table, "CreatTime", DataType.DATE, 0);
		addColumn(table, "FinishTime", DataType.DATE, 0);
		addColumn(table, "OperatorID", DataType.LONG, 0);
		addColumn(table, "SrcOperatorID", DataType.LONG, 0);
		addColumn(table, "AuditResult", DataType.INT, 0);
		addColumn(table, "UserInfo", DataType.VARCHAR, 255);
		addColumn(table, "ResultInfo", DataType.VARCHAR, 255);
		addColumn(table, "InlineNodeID", DataType.INT, 0);
		addColumn(table, "NodeID", DataType.INT, 0);
		addColumn(table, "NodeType", DataType.INT, 0);
		addColumn(table, "LaunchInfo", DataType.VARCHAR, 255);
		column = addColumn(table, "TransactionID", DataType.INT, 0);
		column.setPrimaryKey(true);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		addIndex(table, "WorkitemID", "WorkitemID");
		// The participator RB table is added before its base table, so it comes first in the
		// collection. Its key is (WorkitemID, OperatorID, TransactionID), while WF_Participator
		// below uses (WorkitemID, OperatorID).
		table = createTable(dataObject, "WF_ParticipatorRB");
		column = addColumn(table, "WorkitemID", DataType.LONG, 0);
		column.setPrimaryKey(true);
		column = addColumn(table, "OperatorID", DataType.LONG, 0);
		column.setPrimaryKey(true);
		addColumn(table, "SrcOperatorID", DataType.LONG, 0);
		addColumn(table, "DelegateID", DataType.LONG, 0);
		column = addColumn(table, "TransactionID", DataType.INT, 0);
		column.setPrimaryKey(true);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		addIndex(table, "WorkitemID", "WorkitemID");
		table = createTable(dataObject, "WF_Participator");
		column = addColumn(table, "WorkitemID", DataType.LONG, 0);
		column.setPrimaryKey(true);
		column = addColumn(table, "OperatorID", DataType.LONG, 0);
		column.setPrimaryKey(true);
		addColumn(table, "SrcOperatorID", DataType.LONG, 0);
		addColumn(table, "DelegateID", DataType.LONG, 0);
		addColumn(table, "TransactionID", DataType.INT, 0);
		addColumn(table, "AssistTransactionID", DataType.INT, 0);
		addIndex(table, "WorkitemID", "WorkitemID");
		dataObject.doPostProcess(0, null);
		return dataObject;
	}

	/**
	 * The table collection must be attached here, because createTable reaches it through
	 * getTableCollection. The primary type is ENTITY, the caption is empty and the main table key
	 * is the given key.
	 */
	private static MetaDataObject createMetaDataObject(String key) {
		MetaDataObject metaDataObject = new MetaDataObject();
		metaDataObject.setKey(key);
		metaDataObject.setPrimaryType(DataObjectPrimaryType.ENTITY);
		MetaTableCollection tableCollection = new MetaTableCollection();
		metaDataObject.setCaption("");
		metaDataObject.setMainTableKey(key);
		metaDataObject.setTableCollection(tableCollection);
		return metaDataObject;
	}

	/**
	 * Every new table starts as DETAIL with an empty caption and DB table name, no filter and
	 * DATAOBJECT as source; callers switch head tables to HEAD afterwards.
	 */
	private static MetaTable createTable(MetaDataObject dataObject, String tableKey) {
		MetaTable metaTable = new MetaTable();
		metaTable.setKey(tableKey);
		metaTable.setCaption("");
		metaTable.setDBTableName("");
		metaTable.setFilter(null);
		metaTable.setSourceType(TableSourceType.DATAOBJECT);
		metaTable.setTableMode(TableMode.DETAIL);
		// Callers get the table returned by the collection's add, not the local instance, so
		// columns and indexes go to whichever object the collection hands back.
		metaTable = dataObject.getTableCollection().add(metaTable);
		return metaTable;
	}

	/**
	 * Every column starts with empty caption, default value, description and DB column name.
	 * Callers pass length 255 for VARCHAR columns, except AttachmentKey at 64, and 0 for all
	 * other types. The column is returned so that callers can chain setPrimaryKey.
	 */
	private static MetaColumn addColumn(MetaTable metaTable, String columnKey, int dataType, int length) {
		MetaColumn column = new MetaColumn();
		column.setKey(columnKey);
		column.setCaption("");
		column.setDefaultValue("");
		column.setDescription("");
		column.setDBColumnName("");
		column.setDataType(dataType);
		column.setLength(length);
		metaTable.add(column);
		return column;
	}

	/**
	 * The index collection is created on the first call for a table and reused by later calls;
	 * this method does no duplicate check, so each call appends one more index.
	 */
	private static MetaIndex addIndex(MetaTable metaTable, String key, String columns) {
		MetaIndexCollection indexes = metaTable.getIndexCollection();
		if (indexes == null) {
			indexes = new MetaIndexCollection();
			metaTable.setIndexCollection(indexes);
		}
		MetaIndex index = new MetaIndex();
		indexes.add(index);
		index.setColumns(columns);
		// The index key is the table's create prefix followed by the given suffix, for example
		// that prefix plus "InstanceID" for most detail tables.
		index.setKey(metaTable.getIndexPrefix4Create() + key);
		return index;
	}
}
