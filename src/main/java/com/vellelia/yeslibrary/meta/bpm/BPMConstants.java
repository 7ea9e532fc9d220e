/*
 * String constants for BPM metadata names, grouped loosely by prefix: process settings, common
 * fields, graphics, nodes, permissions, participators, queries, defaults, timers and data
 * migration. Several constants share the same text, so they match the same name even though they
 * sit in different groups. The value, not the constant name, is the text that counts.
 */
package com.vellelia.yeslibrary.meta.bpm;

public class BPMConstants {
	/**
	 * Process-level path, run-handler and start-action names.
	 */
	public static final String BPM_GRAPHINFO_PATH = "BPMGraphInfoPath";
	public static final String BPM_TEMPLATE_PATH = "BPMTemplatePath";
	public static final String BPM_WORKFLOWHOOK_PATH = "WorkFlowHookPath";
	public static final String BPM_RUN_HANDLER = "BPMRunHandler";
	public static final String BPM_STARTACTION = "StartAction";
	public static final String BPM_DEFAULT_STARTACTION = "DefaultStartAction";

	/**
	 * Field names shared by many element kinds. COMMON_KEY equals PERM_KEY (Key) and
	 * COMMON_PATTERN equals NODE_PATTERN (Pattern), so editing one value does not change the
	 * other.
	 */
	public static final String COMMON_KEY = "Key";
	public static final String COMMON_CAPTION = "Caption";
	public static final String COMMON_DESCRIPTION = "Description";
	public static final String COMMON_ID = "ID";
	public static final String COMMON_IDSEED = "IDSeed";
	public static final String COMMON_VERSION = "Version";
	public static final String COMMON_INIT_DATE = "InitDate";
	public static final String COMMON_PATTERN = "Pattern";

	/**
	 * Appearance names for a graphical element.
	 */
	public static final String ELEMENT_ICON = "Icon";
	public static final String ELEMENT_POSITION = "Position";
	public static final String ELEMENT_SIZE = "Size";

	/**
	 * Element-level state, style, enable, trigger, condition and visibility names. Their text
	 * differs from node-specific names below such as FinishTrigger or RevokeCondition.
	 */
	public static final String ELEMENT_STATE = "State";
	public static final String ELEMENT_STYLE = "Style";
	public static final String ELEMENT_ENABLE = "Enable";
	public static final String ELEMENT_TRIGGER = "Trigger";
	public static final String ELEMENT_CONDITION = "Condition";
	public static final String ELEMENT_VISIBLE = "Visible";
	public static final String ELEMENT_FACADEINFO = "FacadeInfo";

	/**
	 * Geometry and image names for drawn shapes.
	 */
	public static final String GRAPHIC_X = "X";
	public static final String GRAPHIC_Y = "Y";
	public static final String GRAPHIC_WIDTH = "Width";
	public static final String GRAPHIC_HEIGHT = "Height";
	public static final String GRAPHIC_LINE_STYLE = "LineStyle";
	public static final String GRAPHIC_IMAGE = "Image";
	public static final String GRAPHIC_LASTIMAGE = "LastImage";
	public static final String GRAPHIC_PASTIMAGE = "PastImage";

	/**
	 * Direction name for a swimlane.
	 */
	public static final String SWIMLINE_DIRECTION = "Direction";

	/**
	 * Per-node names for validity, passing, joining, data mapping, finish, creation, timers,
	 * revoke, deny and stop rules. NODE_DATA_MAP_FORM_KEY has the same text as FORM_KEY further
	 * down.
	 */
	public static final String NODE_BPMSTATE = "BPMState";
	public static final String NODE_VALID_TYPE = "ValidType";
	public static final String NODE_VALID_CONDITION = "ValidCondition";
	public static final String NODE_PASS_TYPE = "PassType";
	public static final String NODE_PASS_CONDITION = "PassCondition";
	public static final String NODE_JOINCOUNT = "JoinCount";
	public static final String NODE_JOIN_CONDITION = "JoinCondition";
	public static final String NODE_DATA_MAP_FORM_KEY = "FormKey";
	public static final String NODE_DATA_MAP_KEY = "DataMapKey";
	public static final String NODE_DATA_MAP_CONDITION = "DataMapCondition";
	public static final String NODE_FINISH_CONDITION = "FinishCondition";
	public static final String NODE_FINISH_TRIGGER = "FinishTrigger";
	public static final String NODE_FINISH_TYPE = "FinishType";
	public static final String NODE_CREATE_TRIGGER = "CreateTrigger";
	public static final String NODE_USER_DATA = "UserData";
	public static final String NODE_TIMERPERIOD = "TimerPeriod";
	public static final String NODE_TIMERTRIGGER = "TimerTrigger";
	public static final String NODE_WORKITEM_REVOKE = "WorkitemRevoke";
	public static final String NODE_DENY_TO_LAST_NODE = "DenyToLastNode";
	public static final String NODE_DENY_NODE_KEY = "DenyNodeKey";
	public static final String NODE_REVOKE_CONDITION = "RevokeCondition";
	public static final String NODE_REVOKE_TRIGGER = "RevokeTrigger";
	public static final String NODE_STOP = "Stop";
	public static final String RECORD_FORMRIGHTS = "RecordFormRights";
	public static final String IGNORE_FORM_STATE = "IgnoreFormState";

	/**
	 * Mid-data-map names; the auto-start constant holds the shorter text AutoStart.
	 */
	public static final String NODE_MID_DATA_MAP = "MidDataMap";
	public static final String NODE_AUTO_START_MID_MAP_INSTANCE = "AutoStart";
	public static final String NODE_FIELD_KEY = "FieldKey";
	public static final String NODE_FIELD_VAULE = "FieldValue";

	// Begin 4 SubInstance NODE
	public static final String NODE_SUB_PROCESS_KEY = "SubProcessKey";
	/**
	 * Sync trigger type and sync mode names for sub-process nodes.
	 */
	public static final String NODE_SYNC_TRIGGER_TYPE = "SyncTriggerType";
	public static final String NODE_SYNC_MODE = "SyncMode";
	// End 4 SubInstance NODE

	// Begin InlineProcess NODE
	public static final String NODE_INLINE_PROCESS_KEY = "InlineProcessKey";
	/**
	 * Its text is AutoStartAction, which differs from the words in the constant name.
	 */
	public static final String NODE_AUTO_SUB_INSTANCE_TRIGGER = "AutoStartAction";
	// End InlineProcess NODE

	public static final String NODE_PROCESSKEY = "ProcessKey";
	/**
	 * Same text, ProcessKey, as NODE_PROCESSKEY just above and PERM_PROCESSKEY below;
	 * ProcessKeyFormula is a separate name.
	 */
	public static final String BPM_PROCESS_KEY = "ProcessKey";
	public static final String BPM_PROCESS_KEY_FORMULA = "ProcessKeyFormula";
	public static final String NODE_EVENTTRIGGER = "EventTrigger";
	public static final String NODE_TEMPLATEKEY = "TemplateKey";
	public static final String NODE_PATTERN = "Pattern";
	public static final String COLUMN_LIST_STR = "ColumnListStr";

	/**
	 * Permission names; both values repeat earlier constants, Key and ProcessKey.
	 */
	public static final String PERM_KEY = "Key";
	public static final String PERM_PROCESSKEY = "ProcessKey";

	/**
	 * Participator fields; the dictionary-key constant holds the text ItemKey.
	 */
	public static final String PARTICIPATOR_CODE = "Code";
	public static final String PARTICIPATOR_DICTIONARYKEY = "ItemKey";
	public static final String PARTICIPATOR_ITEMID = "ItemID";

	/**
	 * Names for workitem queries, transit lookup, drive model and active-workitem recalculation.
	 */
	public static final String QUERY_ACTIVE_STATE_WORKITEM = "QueryActiveStateWorkitem";
	public static final String QUERY_ACTIVE_WORKITEM = "QueryActiveWorkitem";
	public static final String QUERY_RETREAT_WORKITEM = "QueryRetreatWorkitem";
	public static final String QUERY_TRANSIT_TO = "QueryTransitTo";
	public static final String DRIVE_MODEL = "DriveModel";
	public static final String RECALCULATE_ACTIVE_WORKITEM = "RecalculateActiveWorkitem";

	/**
	 * Node action and participation flags. NODE_AUTO_IGNORE holds AutoIgnoreNoParticipator, and
	 * NODE_TAG shares the text Tag with DELEGATE_TAG.
	 */
	public static final String NODE_ACTION = "Action";
	public static final String NODE_IN_ORDER = "InOrder";
	public static final String NODE_INUSE = "InUse";
	public static final String NODE_AUTO_IGNORE = "AutoIgnoreNoParticipator";
	public static final String NODE_AUTO_COMMIT = "AutoCommitSameParticipator";
	public static final String NODE_ABSENT_DEFAULT = "AbsentDefault";
	public static final String NODE_STATUS = "Status";
	public static final String NODE_TAG = "Tag";

	/**
	 * Transition target node and exception type names.
	 */
	public static final String TRANSITION_TARGETNODEKEY = "TargetNodeKey";
	public static final String TRANSITION_EXCEPTION_TYPE = "ExceptionType";

	/**
	 * Default check and default action names for state, task, countersign, audit and batch-state
	 * handling, plus direct audit.
	 */
	public static final String DEFAULT_CHECK = "DefaultCheck";
	public static final String DEFAULT_STATE_ACTION = "DefaultStateAction";
	public static final String DEFAULT_TASK_ACTION = "DefaultTaskAction";
	public static final String DEFAULT_COUNTERSIGN_ACTION = "DefaultCountersignAction";
	public static final String DEFAULT_AUDIT_ACTION = "DefaultAuditAction";
	public static final String DEFAULT_BATCH_STATE_ACTION = "DefaultBatchStateAction";
	public static final String DIRECT_AUDIT = "DirectAudit";

	/**
	 * BPM_TYPE, TIMER_TYPE and DATA_MIGRATION_TYPE all hold Type, and DELEGATE_IMPL and IMPL both
	 * hold Impl, so each set matches one and the same text.
	 */
	public static final String BPM_TYPE = "Type";
	public static final String DELEGATE_TAG = "Tag";
	public static final String DELEGATE_IMPL = "Impl";
	public static final String IMPL = "Impl";

	/**
	 * Timer names for period, type, repeat, time, user info and trigger; the values must be
	 * matched character for character.
	 */
	public static final String TIMER_PEROID = "Peroid";
	public static final String TIMER_TYPE = "Type";
	public static final String TIMER_REPEAT = "Repeat";
	public static final String TIMER_TIME = "Time";
	public static final String TIMER_USER_INFO = "UserInfo";
	public static final String TIMER_TRIGGER = "Trigger";

	/**
	 * Attachment parameter, delegate check, audit-log deletion and dynamic form binding names.
	 */
	public static final String ATTACHMENT_PARA = "Para";
	public static final String BPM_DELEGATE_CHECK = "DelegateCheck";
	public static final String DELETE_AUDITLOG = "DeleteAuditLog";
	public static final String BPM_DYNAMIC_BINDING = "DynamicBinding";// 表单动态绑定（流程发起根据条件动态切换表单）

	/**
	 * Process-level switches and names for state tasks, start caption, migration, optimization,
	 * instance id, workitem info and view, instance splitting and begin-node logging.
	 */
	public static final String NODE_USE_STATE_TASK = "UseStateTask";
	public static final String BPM_STARTCAPTION = "StartCaption";
	public static final String ACTIVATE_MIGRATION = "ActivateMigration";
	public static final String USE_OPTIMIZATION = "UseOptimization";
	public static final String BPM_INSTANCE_ID = "InstanceID";
	public static final String WORKITEM_INFO = "WorkitemInfo";
	public static final String WORKITEM_VIEW = "WorkitemView";
	public static final String BPM_INSTANCESPLITTYPE = "InstanceSplitType";
	public static final String CREATE_LOG_4_BEGIN_NODE = "CreateLog4BeginNode";
	public static final String BPM_NODE_ACTION = "BPMNodeAction";

	public static final String KILL_INSTANCE_TRIGGER = "KillInstanceTrigger";

	public static final String BPM_SPLITTRIGGERTYPE = "SplitTriggerType";

	/**
	 * Transit-to and map-key names.
	 */
	public static final String BPM_TRANSITTO = "TransitTo";
	public static final String BPM_MAPKEY = "MapKey";

	/**
	 * The text is RelationSource, which differs from the constant name.
	 */
	public static final String RELATION_FORMULA = "RelationSource";

	/**
	 * Same text as NODE_DATA_MAP_FORM_KEY, so both name one FormKey field.
	 */
	public static final String FORM_KEY = "FormKey";
	public static final String STATE_MACHINE_MODE = "StateMachineMode";

	public static final String RETREAT_CAPTION = "RetreatCaption";

	/**
	 * Data migration field mapping: a constant value, a source field key (text SourceFieldKey) and
	 * a type that uses the shared Type text.
	 */
	public static final String DATA_MIGRATION_CONSTVALUE = "ConstValue";
	public static final String DATA_MIGRATION_SOURCE = "SourceFieldKey";
	public static final String DATA_MIGRATION_TYPE = "Type";

}
