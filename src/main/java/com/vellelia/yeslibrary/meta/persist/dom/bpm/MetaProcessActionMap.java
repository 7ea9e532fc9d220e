/*
 * Supplies the key-to-action table for process definition documents, which the inherited
 * MetaActionMap logic uses when MetaProcessLoad reads a process or MetaProcessSave writes one. The
 * table covers the process root, swimlines, BPM info, transitions, flow nodes, operations,
 * participators, data mapping, timers, graphics, permissions, attachments, relation graphs, events
 * and data hooks. Load and save each construct their own map, while getInstance keeps one shared
 * cached copy.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaDataHookAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaDataHookCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaEventCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaEventItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaProcessAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.BPMInfoCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaAssistanceCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaAttachmentCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaBillDataMapInfoCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaDMTableAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaDirectAuditConditionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaExpandAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaNodeAttachmentAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaNodeGraphicAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaOperationCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaParticipatorCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaQueryParameterCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaSwimlineCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaTimerItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaTransitionCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaTransitionGraphicAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaAssociationAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaAttachmentAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaBPMInfoAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaBPMOperationAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaBillDataMapInfoAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaDMFieldAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaDictionaryAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaExceptionFlowAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaLineCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaMidFormulaAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaNodeCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaQueryAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaQueryParameterAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaRelationAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaRelationLineAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaRelationNodeAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaSequenceFlowAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaSwimlineAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaTableTriggerAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaTimerAutoAbstainAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaTimerAutoDenyAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaTimerAutoPassAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaTimerItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaAuditAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaComplexJoinAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaCountersignAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaDataMapAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaDecisionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaEventAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaExclusiveForkAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaGateWayAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaInlineAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaJoinAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaManualTaskAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaMultiUserTaskAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaNodeAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaServiceTaskAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaStateActionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaStateDomAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaSubProcessAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaTimerAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaUserTaskAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaEnablePermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaEnablePermItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaOptPermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaOptPermItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaPermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaPermCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaVisiblePermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaVisiblePermItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.timer.MomentAction;
import com.vellelia.yeslibrary.meta.persist.dom.timer.TimerMidFormulaAction;
import com.vellelia.yeslibrary.meta.persist.dom.timer.TimerSeDevClassAction;
import com.vellelia.yeslibrary.meta.persist.dom.timer.TimerWorkitemCommitAction;
import com.vellelia.yeslibrary.meta.persist.dom.timer.WorkDayAction;

/**
 * Timer rows come in two groups. TimerTask, TimerWorkitemCommit, TimerMidFormula, TimerSeDevClass,
 * Moment and WorkDay use timer package actions, while TimerItemCollection, TimerItem and the three
 * TimerAuto rows use BPM collection item actions. The permission rows reuse the perm action
 * classes listed by MetaBPMActionMap and add PermCollection. Event is a flow node, whereas
 * EventItem and EventCollection are separate rows near the end beside DataHook and
 * DataHookCollection. DMTable and Field describe the current data-map table and its fields.
 */
public class MetaProcessActionMap extends MetaActionMap {

	/**
	 * Holds the map cached by getInstance; it stays null until the first call.
	 */
	private static MetaProcessActionMap instance;

	/**
	 * Each call builds a new array of rows, each a key followed by its action object, so
	 * separately built maps share no action instances. No key repeats, but several keys share an
	 * action class. Begin, End, Fork and BranchEnd use MetaNodeAction. Audit and MultiAudit use
	 * MetaAuditAction, Operation and BatchOperation use MetaBPMOperationAction, and Timer and
	 * TimerTask use MetaTimerAction. Action, JoinCondition and RelationSource use
	 * MetaBaseScriptAction. Changing one of those classes changes the handling of every key listed
	 * with it.
	 */
	@Override
	protected Object[][] getActionLookupTable() {
		// The first rows cover the process root, the swimline and BPM info collections, and the
		// transition collection with its three kinds of flow: SequenceFlow, Association and
		// ExceptionFlow. The flow-node rows follow, from Audit to BranchEnd. The Node and Line
		// keys further down belong to the Relation group and use the relation node and line
		// actions, not the flow-node ones. Expand and GateWay sit in that same group.
		return new Object[][] { { "Process", new MetaProcessAction() }, // 流程
				{ "SwimlineCollection", new MetaSwimlineCollectionAction() }, // 流程泳道集合
				{ "Swimline", new MetaSwimlineAction() }, // 集合中的流程泳道
				{ "BPMInfoCollection", new BPMInfoCollectionAction() }, // 流程BPM信息集合
				{ "BPMInfo", new MetaBPMInfoAction() }, // 集合中的BPMInfo
				{ "TransitionCollection", new MetaTransitionCollectionAction() }, { "SequenceFlow", new MetaSequenceFlowAction() }, { "Association", new MetaAssociationAction() }, { "ExceptionFlow", new MetaExceptionFlowAction() }, // 集合中的活动线

				{ "Audit", new MetaAuditAction<>() }, { "Begin", new MetaNodeAction<>() }, // 流程节点
				{ "Countersign", new MetaCountersignAction() }, { "Decision", new MetaDecisionAction() }, { "End", new MetaNodeAction<>() }, { "Event", new MetaEventAction() }, { "Fork", new MetaNodeAction<>() }, { "Join", new MetaJoinAction() }, { "State", new MetaStateDomAction() }, { "SubProcess", new MetaSubProcessAction() }, { "UserTask", new MetaUserTaskAction<>() }, { "Timer", new MetaTimerAction() }, { "Inline", new MetaInlineAction() }, { "DataMap", new MetaDataMapAction() }, { "ComplexJoin", new MetaComplexJoinAction() }, { "ExclusiveFork", new MetaExclusiveForkAction() }, { "ManualTask", new MetaManualTaskAction() }, { "ServiceTask", new MetaServiceTaskAction() }, { "BranchEnd", new MetaNodeAction<>() }, // 流程节点

				{ "StateAction", new MetaStateActionAction() },

				{ "OperationCollection", new MetaOperationCollectionAction() }, // 业务操作集合
				{ "Operation", new MetaBPMOperationAction() },
				{ "BatchOperation", new MetaBPMOperationAction() },

				{ "AssistanceCollection", new MetaAssistanceCollectionAction() }, // 协助集合

				{ "ParticipatorCollection", new MetaParticipatorCollectionAction() }, // 参与集合
				{ "Dictionary", new MetaDictionaryAction() }, { "MidFormula", new MetaMidFormulaAction() }, { "Query", new MetaQueryAction() }, { "BillDataMapInfo", new MetaBillDataMapInfoAction() },
				{ "BillDataMapInfoCollection", new MetaBillDataMapInfoCollectionAction() }, { "DMTable", new MetaDMTableAction() }, // 当前DM表
				{ "Field", new MetaDMFieldAction() }, // 当前DM字段

				// 计时器
				{ "TimerTask", new MetaTimerAction() }, { "TimerWorkitemCommit", new TimerWorkitemCommitAction() }, { "TimerMidFormula", new TimerMidFormulaAction() }, { "TimerSeDevClass", new TimerSeDevClassAction() }, { "Moment", new MomentAction() }, { "WorkDay", new WorkDayAction() },

				{ "NodeGraphic", new MetaNodeGraphicAction() }, { "TransitionGraphic", new MetaTransitionGraphicAction() }, { "TimerItemCollection", new MetaTimerItemCollectionAction() }, { "TimerItem", new MetaTimerItemAction() }, { "TimerAutoAbstain", new MetaTimerAutoAbstainAction() }, { "TimerAutoDeny", new MetaTimerAutoDenyAction() }, { "TimerAutoPass", new MetaTimerAutoPassAction() },

				// 权限
				{ "PermCollection", new MetaPermCollectionAction() }, { "Perm", new MetaPermAction() }, { "VisiblePerm", new MetaVisiblePermAction() }, { "VisiblePermItem", new MetaVisiblePermItemAction() }, { "EnablePerm", new MetaEnablePermAction() }, { "EnablePermItem", new MetaEnablePermItemAction() }, { "OptPerm", new MetaOptPermAction() }, { "OptPermItem", new MetaOptPermItemAction() },

				// 通用
				{ "Action", new MetaBaseScriptAction<>() }, { "JoinCondition", new MetaBaseScriptAction<>() }, { "QueryParameter", new MetaQueryParameterAction() }, { "QueryParameterCollection", new MetaQueryParameterCollectionAction() }, // 查询参数集合

				{ "TableTrigger", new MetaTableTriggerAction() }, { "DirectAuditCondition", new MetaDirectAuditConditionAction() }, { "MultiUserTask", new MetaMultiUserTaskAction() },
				{ "MultiAudit", new MetaAuditAction<>() },
				{ "NodeAttachment", new MetaNodeAttachmentAction() }, // 节点附件
				{ "AttachmentCollection", new MetaAttachmentCollectionAction() }, { "Attachment", new MetaAttachmentAction() }, // 附件
				{ "Relation", new MetaRelationAction() }, { "NodeCollection", new MetaNodeCollectionAction() }, { "Node", new MetaRelationNodeAction() }, { "LineCollection", new MetaLineCollectionAction() }, { "Line", new MetaRelationLineAction() }, { "Expand", new MetaExpandAction() }, { "GateWay", new MetaGateWayAction() }, { "RelationSource", new MetaBaseScriptAction<>() },

				{ "EventItem", new MetaEventItemAction() }, { "EventCollection", new MetaEventCollectionAction() }, { "DataHook", new MetaDataHookAction() }, { "DataHookCollection", new MetaDataHookCollectionAction() }, };
	}

	/**
	 * Returns the cached map, creating it on the first call; later calls return that same object.
	 */
	public static MetaProcessActionMap getInstance() {
		if (instance == null) {
			instance = new MetaProcessActionMap();
		}
		return instance;
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		// No host action rows are supplied for process documents.
		return null;
	}

}
