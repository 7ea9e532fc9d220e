/*
 * Declares a flat catalogue of public static final String constants and nothing else: there are no
 * methods, no instance fields and no declared constructor, so callers reach each value through the
 * class name. Section comments group the names under headings such as Grid, Text or Session, yet
 * the texts repeat across sections: "Description", "Type", "Value", "TableKey" and "Style" each
 * sit under several names, so a value read back cannot tell which constant produced it. Every
 * initializer is a literal or another constant, which makes each field a compile-time constant
 * that javac copies into the classes that use it. After a value changes here, those classes keep
 * the old text until they are recompiled as well. For the same reason, reading one of these fields
 * does not trigger initialization of this class.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

/**
 * Neither final nor given a private constructor, so new MetaConstants() compiles and a subclass
 * may extend it; an instance carries no state because every field is static. A subclass field with
 * the same name hides the one here only for references made through the subclass, while
 * MetaConstants.COMMON_KEY still yields "Key".
 */
public class MetaConstants {
	
	/**
	 * PERSIST_DEFAULT, ATTACHMENTSERVICE_DEFAULT and DTS_DEFAULT all hold "DefaultProvider". Equal
	 * string literals are interned to one object, so even an == test between them is true, and a
	 * check against any one of them cannot tell which of the three sections the text belongs to.
	 */
	public static final String PERSIST_DEFAULT = "DefaultProvider";
	
	// jobdetail
	public static final String JOB_NAME = "Name";
	/**
	 * JOB_CLASS shares the text "Class" with COMPONENT_CLASS and EXTEND_CLASS. Two of these cannot
	 * both appear as case labels in one String switch, because both fold to the same constant and
	 * the compiler rejects the second as a duplicate label. TIMER_CLASS_PATH is the separate text
	 * "ClassPath".
	 */
	public static final String JOB_CLASS = "Class";
	/**
	 * JOB_GROUP, CONDITION_GROUP and TRIGGER_GROUP all hold "Group". Matching is exact, so
	 * "Group".equals(CONDITION_GROUP_HEAD) is false even though "GroupHead" begins with the same
	 * five letters; only a prefix test such as startsWith would accept both.
	 */
	public static final String JOB_GROUP = "Group";
	/**
	 * The text "Description" is also held by COMMON_DESCRIPTION, TABLE_DESCRIPTION,
	 * EXTFUNCTION_DESCRIPTION, UICHECKRULE_DESCRIPTION, INPLACE_TOOLBAR_DESCRIPTION,
	 * RELATION_DESCRIPTION, EXTSERVICE_DESCRIPTION and COLUMN_DESCRIPTION. Adding all of them to a
	 * HashSet leaves a set of size 1, and any of them may be swapped for another without changing
	 * the result of a single string comparison.
	 */
	public static final String JOB_DESCRIPTION = "Description";
	
	//trigger
	public static final String TRIGGER_DELAY = "Delay";
	
	// common
	public static final String ROOT = "Root";
	/**
	 * VIEW_MEDIA and VIEW_RULE carry the same texts as ENTRY_MEDIA, THEME_MEDIA and LAYOUT_MEDIA,
	 * and as TABLE_RULE, THEME_RULE and LAYOUT_RULE. Editing one of these literals leaves the
	 * other constants unchanged, because each name has its own literal rather than referring to a
	 * shared field.
	 */
	public static final String VIEW_MEDIA = "Media";
	public static final String VIEW_RULE = "Rule";
	/**
	 * VIEW_SIZE holds "Size", as do ENTRY_SIZE, FORMAT_FONTSIZE, SPLITPANEL_SIZE and LAYOUT_SIZE.
	 * PICTURE_MAXSIZE and ATTACHMENT_MAXSIZE hold the longer "MaxSize", which equals() does not
	 * treat as "Size".
	 */
	public static final String VIEW_SIZE = "Size";
	/**
	 * COMMON_KEY, MAP_PARA_KEY, IOOBJECT_KEY and DROPDOWNITEM_KEY are all "Key". Used as keys in
	 * one java.util.Map they address a single entry: put(COMMON_KEY, a) followed by
	 * put(MAP_PARA_KEY, b) leaves size() at 1 and makes get(COMMON_KEY) return b.
	 */
	public static final String COMMON_KEY = "Key";
	public static final String COMMON_PLATFORM = "Platform";
	/**
	 * The text "Type" is shared by COMMON_TYPE, MAP_TYPE, CLUSTER_TYPE, EVENTDEF_TYPE,
	 * BUTTON_TYPE, DICT_FILTERVALUE_TYPE, DICT_FILTER_TYPE, CUSTOM_DATA_TYPE,
	 * SEARCHBOXPROVIDER_TYPE and TREEMENUBAR_TYPE. Names ending in TYPE elsewhere are not part of
	 * this group: TREE_TYPE is "TreeType", COLUMN_TYPE is "ColumnType" and LAYOUT_TYPE is
	 * "Layout".
	 */
	public static final String COMMON_TYPE = "Type";
	public static final String COMMON_TEXT = "Text";
	/**
	 * COMMON_VALUE is the same "Value" as MAP_PARA_VALUE, STATUS_VALUE, QUERY_PARA_VALUE,
	 * FORMPARA_VALUE, RADIOBUTTON_VALUE, LAYOUT_DIRECTION_VALUE and STATELIST_VALUE.
	 * String.hashCode is computed from the characters alone, so all of these hash alike and
	 * compare equal in any hashed collection.
	 */
	public static final String COMMON_VALUE = "Value";
	public static final String COMMON_CAPTION = "Caption";
	/**
	 * COMMON_ABBR_CAPTION and COMMON_FORMULA_ABBR_CAPTION differ only by the "Formula" prefix.
	 * Because comparison is exact, "AbbrCaption" never equals "FormulaAbbrCaption", though an
	 * endsWith("AbbrCaption") check would accept both.
	 */
	public static final String COMMON_ABBR_CAPTION = "AbbrCaption";
	public static final String COMMON_ICON = "Icon";
	/**
	 * COMMON_TAG, TAG and CUSTOM_DATA_TAG all hold "Tag". COLUMN_USERTAG ("UserTag") and
	 * BPMGRAPH_VIEWTAG ("ViewTag") end with the same three letters but are different strings, so
	 * equals() separates them while endsWith("Tag") would not.
	 */
	public static final String COMMON_TAG = "Tag";
	public static final String COMMON_DESCRIPTION = "Description";
	public static final String AUTO_CAPTION = "AutoCaption";

	/** 公式表达式 */
	public static final String TIMER_FORMULA = "Formula";
	/* 参与者表达式 */
	public static final String TIMER_PARTCIPAOR_FORMULA = "ParticipatorFormula";
	/* 定时器结果表达式 */
	public static final String TIMER_RESULT = "Result";
	/** 天数表达式 */
	public static final String TIMER_DAY_COUNT = "DayCount";
	/** 小时 表达式 */
	public static final String TIMER_HOUR = "Hour";
	/** 分钟 表达式 */
	public static final String TIMER_MINUTE = "Minute";
	/** 秒 表达式 */
	public static final String TIMER_SECOND = "Second";
	/** 提交用户信息 */
	public static final String TIMER_USER_INFO = "UserInfo";
	/** 定时器运行的类路径表达式 */
	public static final String TIMER_CLASS_PATH = "ClassPath";

	// Timer Task
	public static final String TIMERTASK_DELAY = "Delay";
	/**
	 * TIMERTASK_DELAY just above holds "Delay", the same text as TRIGGER_DELAY and
	 * LAYOUTANIM_DELAY, whereas "Period" is held by this name only. VIBRATORITEM_DELAYTIME uses
	 * the distinct "DelayTime", so a lookup by "Delay" does not reach it.
	 */
	public static final String TIMERTASK_PERIOD = "Period";
	/**
	 * TIMERTASK_REPEAT, PROGRESSBAR_REPEAT, GALLERY_REPEAT, COUNTDOWNVIEW_REPEAT and
	 * VIBRATORITEM_REPEAT are one text, "Repeat". ANIM_REPEATMODE ("RepeatMode") begins with it
	 * but is a separate string.
	 */
	public static final String TIMERTASK_REPEAT = "Repeat";
	public static final String TIMERTASK_THROWEXCEPTION = "ThrowException";

	
	/**
	 * EVENT_MAPEVENT is a prefix of MAPEVENTCOLLECTION:
	 * "MapEventCollection".startsWith("MapEvent") is true, so only an exact equals() keeps the two
	 * apart.
	 */
	public static final String EVENT_MAPEVENT = "MapEvent";
	public static final String EVENT_HANDLER_MERGEEVENT = "MergeEvent";
	public static final String EVENT_HANDLER_TRIGGER = "Trigger";
	// Event
	public static final String Event_KeyEnter = "KeyEnter";
	public static final String Event_RowInsert = "RowInsert";
	public static final String Event_RowDelete = "RowDelete";
	public static final String Event_RowClick = "RowClick";
	/**
	 * Event_CellDblClick carries "DblClick", not the words of its own name, so a comparison
	 * against "CellDblClick" never matches it. It also differs from Event_RowDblClick
	 * ("RowDblClick") and HTMLELEMENT_ONDBLCLICK ("OnDblClick"); the three texts are distinct.
	 */
	public static final String Event_CellDblClick = "DblClick";
	public static final String Event_RowDblClick = "RowDblClick";
	public static final String Event_OnLoad = "OnLoad";
	public static final String Event_MoreClick = "MoreClick";
	public static final String Event_OnPostDataLoad = "OnPostDataLoad";
	/**
	 * Event_Action shares "Action" with ENTRY_ACTION and OPERATION_ACTION, so a String switch may
	 * carry at most one of these three as a case label.
	 */
	public static final String Event_Action = "Action";
	public static final String Event_TabChanged = "TabChanged";
	public static final String Event_FocusRowChanged = "FocusRowChanged";
	public static final String Event_TextChanged = "TextChanged";
	/**
	 * Event_ValueChanged and DATABINDING_VALUECHANGED hold the same "ValueChanged"; likewise
	 * Event_ValueChanging and DATABINDING_VALUECHANGING share "ValueChanging". The two pairs
	 * differ only in their endings, "ed" against "ing", so equals() keeps them apart while
	 * startsWith("ValueChang") would merge them.
	 */
	public static final String Event_ValueChanged = "ValueChanged";
	public static final String Event_ValueChanging = "ValueChanging";
	public static final String Event_Activate = "Activate";
	public static final String Event_Leave = "Leave";
	public static final String Event_OnFocus = "OnFocus";
	public static final String Event_ValueValidation = "ValueValidation";
	/**
	 * Event_OnClick is the same "OnClick" as HTMLELEMENT_ONCLICK. Most of the Event_ names carry
	 * no "On" prefix (for example "RowClick" and "MoreClick"), so a prefix test for "On" picks up
	 * only part of the set, such as OnLoad, OnFocus, OnClose and this one.
	 */
	public static final String Event_OnClick = "OnClick";
	public static final String Event_Check = "Check";
	/**
	 * Event_Finish is "Finish" while EVENT_ONFINISH below is "OnFinish"; the two are different
	 * strings, so a check for one does not cover the other.
	 */
	public static final String Event_Finish = "Finish";
	public static final String Event_OnClose = "OnClose";
	public static final String Event_ExceptionHandler = "ExceptionHandler";
	public static final String Event_OnExpand = "OnExpand";
	public static final String Event_OnCollapse = "OnCollapse";
	public static final String Event_OnPostShow = "OnPostShow";
	
	
	
	/**
	 * MAPEVENTCOLLECTION and MAP_EVENT_COLLECTION hold the identical text "MapEventCollection", so
	 * either name can replace the other in any comparison or map key, but they cannot both label
	 * cases in the same String switch.
	 */
	public static final String MAPEVENTCOLLECTION = "MapEventCollection";
	public static final String MAP_EVENT_COLLECTION = "MapEventCollection";
	public static final String EVENT_ONFINISH = "OnFinish";

	/**
	 * MAP_URL and HYPERLINK_URL are both "URL" in capitals. String.equals is case-sensitive, so
	 * "Url" or "url" matches neither; WEBBROWSER_URLPREFIX holds the separate text "URLPrefix".
	 */
	public static final String MAP_URL = "URL";
	public static final String MAP_TYPE = "Type";
	public static final String MAP_PARA_KEY = "Key";
	public static final String MAP_PARA_VALUE = "Value";
	
	/* Entry */
	public static final String ENTRY_MEDIA = "Media";
	public static final String ENTRY_SIZE = "Size";
	/**
	 * ENTRY_EXPAND is "Expand", the same as OPERATION_EXPAND, COLUMN_EXPAND, EXPAND and
	 * TREE_EXPAND. EXPAND_KEY ("ExpandKey") and the ExpandSource and ExpandType constants are
	 * longer texts and do not equal it.
	 */
	public static final String ENTRY_EXPAND = "Expand";
	public static final String ENTRY_ACTION = "Action";
	public static final String ENTRY_OPEN = "Open";
	/**
	 * ENTRY_TARGET shares "Target" with HISTORY_TARGET, HTML_A_TARGET and CONDITION_TARGET.
	 * UPLOADBUTTON_TARGETCONTROL and UPLOADBUTTON_TARGETTYPE begin with the same word but are
	 * distinct texts.
	 */
	public static final String ENTRY_TARGET = "Target";
	/**
	 * ENTRY_PROVIDER, ATTACHMENT_PROVIDER, EXTFUNCTION_PROVIDER, SECURITY_PROVIDER and
	 * BODY_PROVIDER are all "Provider"; the names ending in PROVIDERKEY hold "ProviderKey"
	 * instead, which equals() keeps separate.
	 */
	public static final String ENTRY_PROVIDER = "Provider";
	public static final String ENTRY_SINGLE = "Single";
	public static final String ENTRY_PARAMETERS = "Parameters";
	/**
	 * ENTRY_SHORTKEYS holds "ShortKeys" and OPERATION_SHORTCUTS holds "ShortCuts"; the two differ
	 * after "Short", so neither matches the other.
	 */
	public static final String ENTRY_SHORTKEYS = "ShortKeys";
	/**
	 * ENTRY_STYLE is one of several "Style" constants, with CONTAINER_STYLE, STYLE,
	 * STEPEDITOR_STYLE, PROGRESSBAR_STYLE, COMBOBOX_STYLE, SLIDING_STYLE, TABLEROW_STYLE and
	 * COUNTDOWNVIEW_STYLE, and SETTING_ENTRY_STYLE reaches the same text through STYLE.
	 * TABPANEL_TABSTYLE ("TabStyle") and wizardPanel_TABSTYLE ("wizardStyle") are different
	 * strings.
	 */
	public static final String ENTRY_STYLE = "Style";
	public static final String ENTRY_VIEW = "View";
	

	/* Charging */
	public static final String CHARGING_TABLE_KEY = "TableKey";
	public static final String CHARGING_TARGET_ASSIGN_TYPE = "AssignType";
	public static final String CHARGING_TARGET_SRC_TYPE = "SrcType";
	public static final String CHARGING_FIELD_IS_PK = "IsPK";
	public static final String CHARGING_SRC_FIELD_KEY = "SrcFieldKey";
	public static final String CHARGING_TGT_FIELD_KEY = "TgtFieldKey";
	public static final String CHARGING_TARGET_POLICY = "Policy";
	/**
	 * CHARGING_OBJECT_KEY and TEMPLATE_OBJECTKEY are both "ObjectKey".
	 * DATAOBJECT_RELATE_OBJECT_KEY ("RelateObjectKey"), BATCHPERSIST_TARGETOBJECTKEY
	 * ("TargetObjectKey") and DATASOURCE_REFOBJECTKEY ("RefObjectKey") end with it but are not
	 * equal to it.
	 */
	public static final String CHARGING_OBJECT_KEY = "ObjectKey";
	

	/* CheckRule */
	public static final String GLOBAL_ITEMS = "GlobalItems";
	public static final String GLOBAL_GROUP = "GlobalGroup";
	/**
	 * CHECKRULE_ERRORINFO equals UICHECKRULE_ERRORINFO ("ErrorInfo"). The string-id pair does not
	 * line up the same way: CHECKRULE_ERRORSTRINGID is "ErrorStringID" while UICHECKRULE_STRINGID
	 * is "StringID".
	 */
	public static final String CHECKRULE_ERRORINFO = "ErrorInfo";
	public static final String CHECKRULE_ERRORSTRINGID = "ErrorStringID";
	public static final String CHECKRULE_SCOPE = "Scope";

	/* FormConfig */
	/* Batch Persist */
	public static final String BATCHPERSIST_PRIMARYTABLE = "PrimaryTable";
	public static final String BATCHPERSIST_TARGETOBJECTKEY = "TargetObjectKey";
	/* DataObject */
	public static final String DATAOBJECT_QUERYFIELDS = "QueryFields";
	public static final String DATAOBJECT_DISPLAYFIELDS = "DisplayFields";
	public static final String DATAOBJECT_CUSTOMNOPREFIX = "CustomNoPrefix";
	/**
	 * DATAOBJECT_NOPREFIX ("NoPrefix") is a suffix of DATAOBJECT_CUSTOMNOPREFIX
	 * ("CustomNoPrefix"), and DATAOBJECT_ZERO_PREFIX is "ZeroPrefix". Only exact comparison tells
	 * the three apart, since endsWith("Prefix") accepts all of them.
	 */
	public static final String DATAOBJECT_NOPREFIX = "NoPrefix";
	public static final String DATAOBJECT_ZERO_PREFIX = "ZeroPrefix";
	public static final String DATAOBJECT_FORBIDDEN_LOAD = "ForbiddenLoad";
	public static final String DATAOBJECT_FORBIDDEN_SAVE = "ForbiddenSave";
	public static final String DATAOBJECT_FORBIDDEN_DELETE = "ForbiddenDelete";
	public static final String DATAOBJECT_PRIMARYTYPE = "PrimaryType";
	public static final String DATAOBJECT_SECONDARYTYPE = "SecondaryType";
	public static final String DATAOBJECT_IOPROVIDER = "IOProvider";
	/**
	 * DATAOBJECT_VERB and SCRIPT_VERB hold the same "Verb", so one cannot be told from the other
	 * by its text.
	 */
	public static final String DATAOBJECT_VERB = "Verb";
	public static final String DATAOBJECT_MAINTAINDICT = "MaintainDict";
	/**
	 * DATAOBJECT_PRIMATYTABLEKEY holds "PrimaryTableKey", which is neither
	 * BATCHPERSIST_PRIMARYTABLE ("PrimaryTable") nor TABLE_PRIMARYKEY ("PrimaryKey"); the spelling
	 * of a field name has no bearing on the text it carries.
	 */
	public static final String DATAOBJECT_PRIMATYTABLEKEY = "PrimaryTableKey";
	public static final String DATAOBJECT_RELATE_OBJECT_KEY = "RelateObjectKey";

	/* Table */
	public static final String TABLE_GROUPBY = "GroupBy";
	/* Condition */
	public static final String CONDITION_OP_VALUE = "OpValue";
	/**
	 * CONDITION_IMPL is one of several "Impl" constants, alongside TABLE_IMPL, ATTACHMENT_IMPL,
	 * PROCESS_IMPL, EXTSERVICE_IMPL, COMMON_IMPL, SEARCHBOXPROVIDER_IMPL and OIDFILTER_IMPL.
	 * COLUMN_PERIODIMPL ("PeriodImpl") and GRID_DESIGNER_EDITOR_IMPL ("EditorImpl") are different
	 * texts.
	 */
	public static final String CONDITION_IMPL = "Impl";
	public static final String STATUS_VALUE = "Value";

	/**
	 * PERSIT, TABLE_PERSIST and COLUMN_PRERSIST all hold "Persist", so whichever of these names a
	 * caller uses, the text compared is the same.
	 */
	public static final String PERSIT = "Persist";

	/**
	 * STATUS_EDITABLE, DICT_EDITABLE and COMBOBOX_EDITABLE share "Editable", and so are
	 * interchangeable in any comparison.
	 */
	public static final String STATUS_EDITABLE = "Editable";
	public static final String STATUS_STANDALONE = "Standalone";
	public static final String STATUSTRIGGER_STATUSKEY = "StatusKey";

	public static final String TABLE_LOAD_IN_MID_USE = "LoadInMidUse";
	

	public static final String TABLE_PRIMARYKEY = "PrimaryKey";
	public static final String TABLE_PERSIST = "Persist";
	public static final String TABLE_SOURCETYPE = "SourceType";
	public static final String TABLE_FILTER = "Filter";
	public static final String TABLE_ORDERBY = "OrderBy";
	public static final String TABLE_DBTABLENAME = "DBTableName";
	public static final String TABLE_LINKTABLE = "LinkTable";
	public static final String TABLE_RULE = "Rule";
	public static final String TABLE_MODE = "TableMode";
	public static final String TABLE_INDEXPREFIX = "IndexPrefix";
	public static final String TABLE_HISTABLENAME = "HisTableName";
	public static final String TABLE_DESCRIPTION = "Description";
	/**
	 * TABLE_HIDDEN, HTMLELEMENT_HIDDEN and COLUMN_HIDDEN share "Hidden".
	 */
	public static final String TABLE_HIDDEN = "Hidden";
	public static final String TABLE_IMPL = "Impl";
	/**
	 * TABLE_REFRESH_FILTER ("RefreshFilter") is distinct from the plain "Filter" of TABLE_FILTER
	 * and from DICT_RETRIEVEFILTER ("RetrieveFilter"), NAVIGATIONITEM_ENTRYFILTER ("EntryFilter")
	 * and NAVIGATIONLIST_ALLENTRYFILTER ("AllEntryFilter"). All of them end in "Filter", so
	 * endsWith would confuse them where equals does not.
	 */
	public static final String TABLE_REFRESH_FILTER = "RefreshFilter";
	public static final String TABLE_MAP_KEY = "MapKey";
	/**
	 * TABLE_PARENT_KEY and PARENT_KEY both hold "ParentKey".
	 */
	public static final String TABLE_PARENT_KEY = "ParentKey";
	/* Use Cursor */
	public static final String TABLE_USE_CURSOR = "UseCursor";
	/* Unique Primary */
	public static final String TABLE_UNIQUE_PRIMARY = "UniquePrimary";

	/* TableMap */
	public static final String PARENT_KEY = "ParentKey";
	/* FORM CONFIG & DataView */

	public static final String HISTORY_SUPPORT = "Support";
	public static final String HISTORY_TARGET = "Target";
	public static final String DATASOURCE_REFTABLEKEY = "RefTableKey";
	public static final String DATASOURCE_REFOBJECTKEY = "RefObjectKey";
	public static final String DATASOURCE_REFDETAILTABLEKEY = "RefDetailTableKey";
	
	public static final String CELL_VIEW_FACTORY = "CellViewFactory";
	public static final String CELL_GROUPITEMKEY = "CellGroupItemKey";
	public static final String CELL_GROUP_TYPE = "CellGroupType";
	/**
	 * CELL_SORTYPE holds "CellSortType" and CELL_GROUP_TYPE holds "CellGroupType", each with a
	 * "Cell" prefix, so they never equal COLUMN_SORTTYPE ("SortType") or COLUMN_GROUPTYPE
	 * ("GroupType").
	 */
	public static final String CELL_SORTYPE = "CellSortType";
	public static final String CELL_TYPE = "CellType";
	
	public static final String ROW_TYPE = "RowType";
	/**
	 * ROW_HEIGHT is "RowHeight", the same as LISTVIEW_ROWHEIGHT, GRIDLAYOUTPANEL_ROWHEIGHT and
	 * FLUIDTABLELAYOUT_ROWHEIGHT.
	 */
	public static final String ROW_HEIGHT = "RowHeight";
	public static final String ROW_STYLE = "RowStyle";
	public static final String ROW_DEFAULTLAYER = "DefaultLayer";
	/* Layer */
	public static final String LAYER_TABLEKEY = "TableKey";
	/**
	 * LAYER_COLUMNKEY is "ColumnKey", like DATABINDING_COLUMNKEY and SEARCHBOXPROVIDER_COLUMNKEY;
	 * the "DataColumnKey", "TreeColumnKey" and "TitleColumnKey" constants are separate texts.
	 */
	public static final String LAYER_COLUMNKEY = "ColumnKey";
	public static final String LAYER_RELATION = "Relation";
	/**
	 * LAYER_ITEMKEY shares "ItemKey" with ITEM_KEY, COLUMN_ITEMKEY, DICT_ITEMKEY,
	 * DICT_FILTER_ITEMKEY, DICT_ITEMFILTER_ITEMKEY, GRID_DESIGNER_ITEMKEY and
	 * TREEVIEW_DATASOURCE_ITEMKEY. DICT_ITEMKEYSOURCE ("ItemKeySource") and
	 * TREEVIEW_DATASOURCE_FORMULAITEMKEY ("FormulaItemKey") hold longer texts.
	 */
	public static final String LAYER_ITEMKEY = "ItemKey";
	public static final String LAYER_FILTER = "Filter";

	public static final String BINDINGCELLKEY = "BindingCellKey";

	public static final String ITEM_KEY = "ItemKey";
	/* Component */
	public static final String APPS_DEFAULTAPP = "DefaultApp";
	public static final String COMPONENT_ASQUERY = "AsQuery";
	/**
	 * COMPONENT_PADDING is "Padding" while the side constants below hold "LeftPadding",
	 * "RightPadding", "TopPadding" and "BottomPadding". An equals() test on "Padding" matches none
	 * of the four, and the margin constants follow the same pattern.
	 */
	public static final String COMPONENT_PADDING = "Padding";
	public static final String COMPONENT_MARGIN = "Margin";
	public static final String COMPONENT_BORDERWIDTH = "BorderWidth";
	public static final String COMPONENT_BORDERCOLOR = "BorderColor";
	public static final String COMPONENT_BORDERRADIUS = "BorderRadius";
	public static final String COMPONENT_BORDERSTYLE = "BorderStyle";
	/**
	 * COMPONENT_X and COMPONENT_Y are single capital letters; String comparison is case-sensitive,
	 * so "x" or "y" does not equal them.
	 */
	public static final String COMPONENT_X = "X";
	public static final String COMPONENT_Y = "Y";
	public static final String COMPONENT_LEFTPADDING = "LeftPadding";
	public static final String COMPONENT_RIGHTPADDING = "RightPadding";
	public static final String COMPONENT_TOPPADDING = "TopPadding";
	public static final String COMPONENT_BOTTOMPADDING = "BottomPadding";
	public static final String COMPONENT_LEFTMARGIN = "LeftMargin";
	public static final String COMPONENT_RIGHTMARGIN = "RightMargin";
	public static final String COMPONENT_TOPMARGIN = "TopMargin";
	public static final String COMPONENT_BOTTOMMARGIN = "BottomMargin";
	public static final String COMPONENT_CLICKANIM = "ClickAnim";
	public static final String COMPONENT_LAYOUTANIM = "LayoutAnim";
	public static final String COMPONENT_POSITION = "Position";
	public static final String COMPONENT_LEFT = "Left";
	public static final String COMPONENT_RIGHT = "Right";
	public static final String COMPONENT_TOP = "Top";
	public static final String COMPONENT_BOTTOM = "Bottom";
	public static final String COMPONENT_DISPLAY_TYPE = "DisplayType";
	/**
	 * COMPONENT_TOOLTIP carries the text "Tip", not "ToolTip", so it is that shorter text that a
	 * comparison must use.
	 */
	public static final String COMPONENT_TOOLTIP = "Tip";

	public static final String COMPONENT_LOCALISM = "Android";
	public static final String COMPONENT_MINHEIGHT = "MinHeight";
	public static final String COMPONENT_CLASS = "Class";
	public static final String COMPONENT_WEIGHT = "Weight";
	public static final String COMPONENT_HASBORDER = "HasBorder";
	public static final String COMPONENT_INSIDE_SCROLL = "InsideScroll";
	public static final String COMPONENT_TEXTALIGNMENT = "TextAlignment";
	public static final String COMPONENT_BACKIMAGE = "BackImage";
	public static final String COMPONENT_BACKIMAGE_POSITION = "BackImagePosition";
	public static final String COMPONENT_BACKIMAGE_REPEAT_X = "BackImageRepeatX";
	public static final String COMPONENT_BACKIMAGE_REPEAT_Y = "BackImageRepeatY";
	/**
	 * COMPONENT_BOTTOMBORDER and FORMAT_BOTTOMBORDER hold the same "BottomBorder"; the top, left
	 * and right border texts appear only under FORMAT_ names.
	 */
	public static final String COMPONENT_BOTTOMBORDER = "BottomBorder";
	public static final String COMPONENT_BUDDYKEY = "BuddyKey";
	/**
	 * COMPONENT_HALIGN and COMPONENT_VALIGN equal FORMAT_HALIGN and FORMAT_VALIGN ("HAlign" and
	 * "VAlign"); COMPONENT_TEXTALIGNMENT is the separate "TextAlignment".
	 */
	public static final String COMPONENT_HALIGN = "HAlign";
	public static final String COMPONENT_VALIGN = "VAlign";

	/* Template */
	public static final String TEMPLATE_OBJECTKEY = "ObjectKey";
	public static final String TEMPLATE_USERDATA = "UserData";
	public static final String TEMPLATE_TABLEKEYS = "TableKeys";
	public static final String TEMPLATE_COMPONENT_KEY = "ComponentKey";

	/* Operation */
	public static final String OPERATION_ACTION = "Action";
	public static final String OPERATION_EXPAND = "Expand";
	/**
	 * OPERATION_REFKEY and DICT_REFKEY both hold "RefKey"; CLUSTER_REFITEMKEY is the different
	 * "RefItemKey".
	 */
	public static final String OPERATION_REFKEY = "RefKey";
	public static final String OPERATION_MANAGED = "Managed";
	public static final String OPERATION_COLLECTION_SELFDISABLE = "SelfDisable";
	/**
	 * OPERATION_EXPAND_SOURCE holds "ExpandSource", as do LISTVIEW_COLUMN_EXPAND_SOURCE,
	 * COLUMN_EXPAND_SOURCE and EXPAND_SOURCE. EXPAND_SOURCE_TYPE adds "Type" to make
	 * "ExpandSourceType", which equals none of them.
	 */
	public static final String OPERATION_EXPAND_SOURCE = "ExpandSource";
	public static final String OPERATION_SHORTCUTS = "ShortCuts";
	
	/* HttpQueryPara */
	public static final String QUERY_ARGS = "Args";
	/**
	 * QUERY_DATATYPE is "DataType", the same as FORMPARA_DATATYPE, COLUMN_DATATYPE and
	 * GRID_DESIGNER_DATA_TYPE. QUERY_ARGS above and MACRO_ARGS share "Args".
	 */
	public static final String QUERY_DATATYPE = "DataType";
	public static final String QUERY_PARA_VALUE = "Value";
	public static final String QUERY_PARA_FORMULA = "Formula";
	public static final String QUERY_PARA_FIELDKEY = "FieldKey";
	/**
	 * QUERY_PARA_SOURCE_TYPE shares "SourceType" with TABLE_SOURCETYPE, PICTURE_SOURCETYPE,
	 * PROGRESSINDICATOR_SOURCETYPE, CHART_SOURCE_TYPE, WIZARDLIST_SOURCETYPE, COMBOBOX_SOURCETYPE
	 * and WEBBROWSER_SOURCETYPE.
	 */
	public static final String QUERY_PARA_SOURCE_TYPE = "SourceType";
	public static final String QUERY_PARA_TARGET_TABLE = "TargetTable";
	/**
	 * QUERY_PARA_TARGET_COLUMN and UPLOADBUTTON_TARGETCOLUMN hold the same "TargetColumn".
	 */
	public static final String QUERY_PARA_TARGET_COLUMN = "TargetColumn";

	/* Macro */
	public static final String MACRO_ARGS = "Args";

	// For components
	public static final String COMPONENT_ORIENTATION = "Orientation"; // For
																		// StackLayout
	public static final String COMPONENT_NEEDAUTHENTICATE = "NeedAuthenticate"; // Browser
																				// Open
	public static final String AUTHENTICATE_FLAG = "Authenticate";

	// Grid BandCell
	public static final String COLUMNCOUNT = "ColumnCount";

	public static final String COMPONENT_FLOAT = "Float";
	public static final String COMPONENT_ONLYSHOW = "OnlyShow";

	// Color
	public static final String FORMAT_BACKCOLOR = "BackColor";
	public static final String FORMAT_TOPBORDER = "TopBorder";
	public static final String FORMAT_LEFTBORDER = "LeftBorder";
	public static final String FORMAT_BOTTOMBORDER = "BottomBorder";
	public static final String FORMAT_RIGHTBORDER = "RightBorder";
	/**
	 * FORMAT_FORECOLOR is "ForeColor", matching NAVIGATION_FORECOLOR and COMMON_FORECOLOR, and
	 * FORMAT_BACKCOLOR above matches NAVIGATION_BACKCOLOR and COMMON_BACKCOLOR the same way.
	 * NUMBEREDITOR_NEGTIVEFORECOLOR ends in "ForeColor" but is a longer, different string.
	 */
	public static final String FORMAT_FORECOLOR = "ForeColor";
	/**
	 * FORMAT_HIGHLIGHTCOLOR and TABLEROW_HIGHLIGHTCOLOR share "HighlightColor".
	 */
	public static final String FORMAT_HIGHLIGHTCOLOR = "HighlightColor";
	// Font
	public static final String FORMAT_FONTNAME = "Name";
	/**
	 * FORMAT_FONTSIZE is plain "Size" and FORMAT_FONTNAME above is plain "Name"; the font picker
	 * uses "InitFontSize" and "InitFontName", which are different strings.
	 */
	public static final String FORMAT_FONTSIZE = "Size";
	public static final String FORMAT_BOLD = "Bold";
	public static final String FORMAT_ITALIC = "Italic";
	// align
	public static final String FORMAT_HALIGN = "HAlign";
	public static final String FORMAT_VALIGN = "VAlign";

	// Tab Group
	public static final String TABGROUP_DIRECTION = "Direction";
	public static final String TABGROUP_TABMODE = "TabMode";
	/**
	 * TABGROUP_ITEM_SELECTEDICON and CHECKBOX_SELECTEDICON hold "SelectedIcon";
	 * SCOREBAR_SELECTICON is "SelectIcon", without "ed", so it does not compare equal to them.
	 */
	public static final String TABGROUP_ITEM_SELECTEDICON = "SelectedIcon";
	public static final String TABGROUP_INDICATORCOLOR = "IndicatorColor";
	public static final String TABGROUP_INDICATORHEIGHT = "IndicatorHeight";

	public static final String LISTVIEW_ROWHEIGHT = "RowHeight";
	/**
	 * LISTVIEW_COLUMNTYPE, COLUMN_TYPE and TREEVIEW_COLUMNTYPE all hold "ColumnType", and
	 * LISTVIEW_COLUMN_DATACOLUMNKEY equals TREEVIEW_DATA_COLUMN_KEY ("DataColumnKey").
	 */
	public static final String LISTVIEW_COLUMNTYPE = "ColumnType";
	public static final String LISTVIEW_COLUMN_DATACOLUMNKEY = "DataColumnKey";
	public static final String LISTVIEW_COLUMN_TABLEKEY = "TableKey";
	public static final String LISTVIEW_COLUMN_IS_SEQUENCE = "IsSequence";
	public static final String LISTVIEW_COLUMN_IS_EXPAND = "IsExpand";
	public static final String LISTVIEW_COLUMN_WIDTH = "Width";
	public static final String LISTVIEW_COLUMN_EXPAND_SOURCE = "ExpandSource";
	public static final String LISTVIEW_SHOWHEAD = "ShowHead";
	/**
	 * LISTVIEW_PAGELOADTYPE equals GRID_PAGELOADTYPE ("PageLoadType"), and LISTVIEW_PAGEROWCOUNT
	 * equals GRID_PAGEROWCOUNT and DICTVIEW_PAGEROWCOUNT ("PageRowCount"). LISTVIEW_PROMPTROWCOUNT
	 * and ROTATORLIST_ROWCOUNT are separate texts.
	 */
	public static final String LISTVIEW_PAGELOADTYPE = "PageLoadType";
	public static final String LISTVIEW_PAGEROWCOUNT = "PageRowCount";
	public static final String LISTVIEW_DEFAULTSELECTROW = "DefaultSelectRow";
	/**
	 * LISTVIEW_PROMPTIMAGE and PICTURE_PROMPTIMAGE hold the same "PromptImage".
	 */
	public static final String LISTVIEW_PROMPTIMAGE = "PromptImage";
	public static final String LISTVIEW_PROMPTROWCOUNT = "PromptRowCount";
	public static final String LISTVIEW_ITEMANIM = "ItemAnim";
	
	
	// FILECHOOSER
	public static final String FILECHOOSER_ALLOWMULTI = "AllowMulti";
	public static final String FILECHOOSER_EXTFILTER = "ExtFilter";
	public static final String FILECHOOSER_USETYPE = "UserType";

	// Upload Button
	public static final String UPLOADBUTTON_TARGETCOLUMN = "TargetColumn";
	public static final String UPLOADBUTTON_TARGETCONTROL = "TargetControl";
	public static final String UPLOADBUTTON_TARGETTYPE = "TargetType";

	// Image
	public static final String PICTURE_FILENAME = "FileName";
	public static final String PICTURE_SOURCETYPE = "SourceType";
	/**
	 * PICTURE_MAXSIZE and ATTACHMENT_MAXSIZE both hold "MaxSize".
	 */
	public static final String PICTURE_MAXSIZE = "MaxSize";
	public static final String PICTURE_VIEWMODE = "ViewMode";
	public static final String PICTURE_IMAGE = "Image";
	public static final String PICTURE_PROMPTIMAGE = "PromptImage";
	public static final String PICTURE_SHOWPROMPT = "ShowPrompt";
	public static final String PICTURE_CUT = "Cut";
	public static final String PICTURE_IMAGESCALETYPE = "ImageScaleType";
	
	/**
	 * PICTURE_CUT_HEIGHT and PICTURE_CUT_WIDTH are the plain "Height" and "Width", equal to
	 * COMMON_HEIGHT and to COMMON_WIDTH and LISTVIEW_COLUMN_WIDTH. COMMON_MINWIDTH and
	 * COMPONENT_MINHEIGHT carry a "Min" prefix and stay distinct.
	 */
	public static final String PICTURE_CUT_HEIGHT = "Height";
	public static final String PICTURE_CUT_WIDTH = "Width";
	
	public static final String PICTURE_VIEWOPT = "ViewOpt";
	public static final String PICTURE_OPTIMODE = "OptiMode";
	/**
	 * PICTURE_SHOWUPLOADPROGRESS carries "UploadProgress", without the "Show" that
	 * PICTURE_SHOWPROMPT ("ShowPrompt") and PICTURE_SHOWTHUMBNAIL ("ShowThumbnail") keep in their
	 * texts.
	 */
	public static final String PICTURE_SHOWUPLOADPROGRESS = "UploadProgress";
	public static final String PICTURE_STRETCH = "Stretch";
	public static final String PICTURE_SHOWTHUMBNAIL = "ShowThumbnail";
	public static final String PICTURE_IMAGECUT = "ImageCut";
	public static final String PICTURE_MASKIMAGE = "MaskImage";
	public static final String PICTURE_RADIUS = "Radius";

	// Single Line
	public static final String COMMON_SIGNLELINE = "SingleLine";

	// Calendar
	public static final String CALENDAR_MAX_DATE = "MaxDate";
	public static final String CALENDAR_MIN_DATE = "MinDate";
	/**
	 * CALENDAR_ALLOWMULTISELECTION equals DICT_ALLOWMULTISELECTION ("AllowMultiSelection").
	 * FILECHOOSER_ALLOWMULTI is the shorter "AllowMulti", a prefix of it that passes startsWith
	 * but not equals.
	 */
	public static final String CALENDAR_ALLOWMULTISELECTION = "AllowMultiSelection";

	// Date Picker
	public static final String DATEPICKER_FORMAT = "Format";
	public static final String DATEPICKER_ONLYDATE = "OnlyDate";

	// Dropdown
	public static final String DROPDOWNITEM_KEY = "Key";
	public static final String DROPDOWNITEM_SEPARATOR = "Separator";
	public static final String DROPDOWNITEM_TEXT = "Text";

	public static final String ALL_RIGHTS = "AllRights";
	// Attachment
	public static final String ATTACHMENT_IMPL = "Impl";
	/**
	 * ATTACHMENTPROVIDER_DRIVER, IOOBJECT_DRIVER, IOSERVICE_DRIVER and DTSPROVIDER_DRIVER all hold
	 * "Driver", and the three ExternalConfig names in the attachment, IO and DTS sections share
	 * "ExternalConfig", so these sections differ by constant name only, not by text.
	 */
	public static final String ATTACHMENTPROVIDER_DRIVER = "Driver";
	public static final String ATTACHMENTSERVICE_DEFAULT = "DefaultProvider";
	public static final String ATTACHMENTSERVICE_EXTERNALCONFIG = "ExternalConfig";
	// IO Object
	public static final String IOOBJECT = "IOObject";
	public static final String IOOBJECT_KEY = "Key";
	public static final String IOOBJECT_DRIVER = "Driver";

	/**
	 * IOOBJECT_PROVIDERKEY and SEARCHBOX_PROVIDERKEY share "ProviderKey";
	 * SEARCHBOX_PROVIDERFORMULAKEY is "providerFormulaKey", which starts lower-case.
	 */
	public static final String IOOBJECT_PROVIDERKEY = "ProviderKey";
	public static final String IOSETTING = "IOSetting";

	// IO Service
	public static final String IOSERVICE_DRIVER = "Driver";
	public static final String IOSERVICE_EXTERNALCONFIG = "ExternalConfig";

	// DTS
	public static final String DTSPROVIDER_DRIVER = "Driver";
	public static final String DTSSERVICE_EXTERNALCONFIG = "ExternalConfig";
	public static final String DTS_DEFAULT = "DefaultProvider";
	
	// ATTACHMENT PROVIDER
	public static final String ATTACHMENT_PROVIDER = "Provider";

	public static final String ATTACHMENT_PREVIEW = "Preview";
	public static final String ATTACHMENT_TABLEKEY = "TableKey";
	public static final String ATTACHMENT_MAXSIZE = "MaxSize";

	public static final String LINK_TYPE = "LinkType";
	public static final String EXTFUNCTION_PROVIDER = "Provider";
	public static final String EXTFUNCTION_DESCRIPTION = "Description";

	// Session
	public static final String SESSION_ENABLELOCK = "EnableLock";
	public static final String SESSION_PARAKEY = "SessionParaKey";
	public static final String SESSION_MAXLOGINCOUNT = "MaxLoginCount";
	public static final String SESSION_TIMEOUT = "Timeout";
	public static final String SESSION_GUEST_AUTHENTICATE_PROVIDER = "GuestAuthenticateProvider";
	public static final String SESSION_PARAITEMS_PROVIDER = "SessionParaItemsProvider";
	public static final String SESSION_PARA_ASCLUSTER = "SessionParaAsCluster";
	public static final String SESSION_PARA_PROCESS = "SessionParaProcess";

	// Navigation Bar Item
	public static final String NAVIGATION_BARITEM_LOCATION = "Location";
	/**
	 * BAR_ISDEFAULT holds "IsDefault" while CONTAINER_IS_DEFAULT holds "Default". Despite the
	 * similar names the texts differ, and "Default" is instead shared with THEME_DEFAULT.
	 */
	public static final String NAVIGATION_BARITEM = "BarItem";
	public static final String BAR_ISDEFAULT = "IsDefault";

	// Form container
	public static final String CONTAINER_STYLE = "Style";
	public static final String CONTAINER_IS_DEFAULT = "Default";
	public static final String CONTAINER_MERGE_OPERATION = "MergeOperation";
	public static final String CONTAINER_DEFAULT_FORM_KEY = "DefaultFormKey";
	public static final String CONTAINER_FORMULA_FORM_KEY = "FormulaFormKey";

	// Navigation Item
	public static final String NAVIGATIONITEM_ENTRYKEY = "EntryKey";
	public static final String NAVIGATIONITEM_ENTRYFILTER = "EntryFilter";
	// Navigation List
	public static final String NAVIGATIONLSIT_COLUMNCOUNT = "ColumnCount";
	public static final String NAVIGATIONLIST_SOURCE = "Source";
	/**
	 * NAVIGATIONLIST_ENTRYPATH and COMMON_ENTRYPATH share "EntryPath", and NAVIGATIONLIST_SOURCE
	 * above is the same "Source" as TREEMENUBAR_SOURCE.
	 */
	public static final String NAVIGATIONLIST_ENTRYPATH = "EntryPath";
	public static final String NAVIGATIONLIST_ALLENTRYFILTER = "AllEntryFilter";

	// Stepper
	public static final String STYLE = "Style";
	/**
	 * STYLE_ID and HTMLELEMENT_ID are both "ID" in capitals, and STYLE_SUBID is "SubID"; an "Id"
	 * written in mixed case equals none of them.
	 */
	public static final String STYLE_ID = "ID";
	public static final String STYLE_SUBID = "SubID";
	public static final String STEPEDITOR_STYLE = "Style";
	public static final String STEPEDITOR_EDITTYPE = "EditType";
	public static final String STEPEDITOR_MINVALUE = "MinValue";
	/**
	 * STEPEDITOR_MAXVALUE equals SLIDER_MAXVALUE ("MaxValue"); STEPEDITOR_MINVALUE has no
	 * counterpart elsewhere in the class.
	 */
	public static final String STEPEDITOR_MAXVALUE = "MaxValue";
	/**
	 * STEPEDITOR_SCALE, NUMBEREDITOR_SCALE and COLUMN_DEF_SCALE all hold "Scale", and
	 * STEPEDITOR_EDITTYPE above equals COMBOBOX_EDITTYPE ("EditType").
	 */
	public static final String STEPEDITOR_SCALE = "Scale";
	public static final String STEPEDITOR_STEP = "Step";

	public static final String TABLESPLIT_OIDCOLUMNKEY = "OIDColumnKey";
	public static final String TABLESPLIT_DETAILOIDCOLUMNKEY = "DetailOIDColumnKey";

	/**
	 * NAVIGATION_TITLE is "Title", as are PROGRESSINDICATORITEM_TITLE, CHART_TITLE and
	 * SERIES_TITLE; the chart axis titles use the longer "SeriesAxisTitle" and
	 * "CategoryAxisTitle".
	 */
	public static final String NAVIGATION_TITLE = "Title";
	public static final String NAVIGATION_BACKCOLOR = "BackColor";
	public static final String NAVIGATION_FORECOLOR = "ForeColor";
	public static final String NAVIGATION_HASLEFTBUTTON = "HasLeftButton";
	public static final String NAVIGATION_HASRIGHTBUTTON = "HasRightButton";
	public static final String NAVIGATION_ELEVATION = "Elevation";

	/**
	 * SETTING_ENTRY_STYLE takes its value from STYLE rather than from a literal; a reference to a
	 * constant is itself a constant expression, so it is still copied into users as "Style".
	 * Changing STYLE moves this name too, but ENTRY_STYLE, CONTAINER_STYLE and the other "Style"
	 * literals do not follow.
	 */
	public static final String SETTING_ENTRY_STYLE = STYLE;

	// Sound
	public static final String SOUNDITEM_PATH = "Path";
	public static final String SOUNDITEM_PRIORITY = "Priority";
	public static final String SOUNDITEM_RATE = "Rate";

	public static final String SOUNDITEM_LEFTVOLUME = "LeftVolume";
	public static final String SOUNDITEM_RIGHTVOLUME = "RightVolume";

	public static final String SOUNDITME_LOOP = "Loop";

	// Push
	public static final String PUSHREGIST_REGISTSERVICE = "RegistService";

	// GPS
	public static final String GPSLOCATIONTASK_RECEIVESERVICE = "ReceiveService";

	public static final String GPSLOCATIONTASK_LOOPTIME = "LoopTime";

	// Rotator
	public static final String RotatorList_MoreItem = "MoreItem";

	// Number Editor
	public static final String NUMBEREDITOR_INTEGERVALUE = "IntegerValue";
	/**
	 * NUMBEREDITOR_FORMATSTYLE holds "Format", not "FormatStyle", so it equals DATEPICKER_FORMAT
	 * and NUMBERINFOEDITOR_FORMAT.
	 */
	public static final String NUMBEREDITOR_FORMATSTYLE = "Format";
	public static final String NUMBEREDITOR_STRIPTRAILINGZEROS = "StripTrailingZeros";
	public static final String NUMBEREDITOR_ZEROSTRING = "ZeroString";
	/**
	 * NUMBEREDITOR_PRECISION and COLUMN_DEF_PRECISION share "Precision".
	 */
	public static final String NUMBEREDITOR_PRECISION = "Precision";
	public static final String NUMBEREDITOR_NEGTIVEFORECOLOR = "NegtiveForeColor";
	public static final String NUMBEREDITOR_SHOWZERO = "ShowZero";
	public static final String NUMBEREDITOR_ROUNDINGMODE = "RoundingMode";
	public static final String NUMBEREDITOR_SCALE = "Scale";
	public static final String NUMBEREDITOR_USEGROUPINGSEPARATOR = "UseGroupingSeparator";
	/**
	 * NUMBEREDITOR_SELECTONFOCUS and TEXT_SELECTONFOCUS share "SelectOnFocus".
	 */
	public static final String NUMBEREDITOR_SELECTONFOCUS = "SelectOnFocus";

	public static final String NUMBERINFOEDITOR_FORMAT = "Format";

	// Process Flow
	public static final String PROCESS_FLOW_SERVICE = "Service";
	public static final String PROCESS_IMPL = "Impl";
	public static final String PROCESS_TIME = "Time";
	
	// Security 
	public static final String SECURITY_PROVIDER = "Provider";
	
	// DB Cluster
	public static final String DB_CLUSTER = "DbCluster";
	public static final String CLUSTER_REFITEMKEY = "RefItemKey";
	public static final String CLUSTER_TYPE = "Type";

	// Login
	public static final String LOGIN_NORMALAPP = "NormalAppLogin";

	// UICheckRule
	public static final String UICHECKRULE_STRINGID = "StringID";
	public static final String UICHECKRULE_DESCRIPTION = "Description";
	public static final String UICHECKRULE_ERRORINFO = "ErrorInfo";
	
	// InplaceToolbar
	public static final String INPLACE_TOOLBAR_HANDLER = "Handler";
	public static final String INPLACE_TOOLBAR_DESCRIPTION = "Description";

	// Column
	public static final String COLUMN_TYPE = "ColumnType";
	/**
	 * PROMPTTEXT and TEXT_PROMPTTEXT hold the same "PromptText".
	 */
	public static final String PROMPTTEXT = "PromptText";

	// Html Element
	public static final String HTMLELEMENT_ID = "ID";
	public static final String HTMLELEMENT_TEXT = "Text";
	public static final String HTMLELEMENT_ONCLICK = "OnClick";
	public static final String HTMLELEMENT_ONDBLCLICK = "OnDblClick";
	public static final String HTMLELEMENT_ONKEYDOWN = "OnKeyDown";
	public static final String HTMLELEMENT_ONKEYPRESS = "OnKeyPress";
	public static final String HTMLELEMENT_ONKEYUP = "OnKeyUp";
	public static final String HTMLELEMENT_ONMOUSEDOWN = "OnMouseDown";
	public static final String HTMLELEMENT_ONMOUSEMOVE = "OnMouseMove";
	/**
	 * HTMLELEMENT_ONMOUSEOUT and HTMLELEMENT_ONMOUSEOVER share the prefix "OnMouseO", so only a
	 * full comparison separates them; apart from "OnClick", none of the HTMLELEMENT_ON texts
	 * equals an Event_ constant.
	 */
	public static final String HTMLELEMENT_ONMOUSEOUT = "OnMouseOut";
	public static final String HTMLELEMENT_ONMOUSEOVER = "OnMouseOver";
	public static final String HTMLELEMENT_ONMOUSEUP = "OnMouseUp";
	public static final String HTMLELEMENT_HIDDEN = "Hidden";
	public static final String HTML_A_HREF = "Href";
	public static final String HTML_A_TARGET = "Target";

	public static final String RELATION_FIELD = "RelationField";
	/**
	 * RELATION_CAPTION equals COMMON_CAPTION ("Caption"), while AUTO_CAPTION ("AutoCaption"),
	 * FORMULA_CAPTION ("FormulaCaption") and COUNTDOWNVIEW_END_CAPTION ("EndCaption") are distinct
	 * texts.
	 */
	public static final String RELATION_CAPTION = "Caption";
	public static final String RELATION_DESCRIPTION = "Description";
	
	public static final String FORM_VIEWKEY = "ViewKey";
	public static final String FORM_PREFERSIZE = "PreferSize";
	public static final String FORM_LINKEDFORMKEY = "LinkedFormKey";
	public static final String FORM_OFFLINE = "OffLine";
	public static final String FORM_CONFIRMCLOSE = "ConfirmClose";
	public static final String FORM_FORMTYPE = "FormType";
	public static final String FORM_FULLSCREEN_TYPE = "FullscreenType";
	/**
	 * FORM_ANIM holds "TransitionAnim", different from POP_ANIM ("PopAnim"), COMPONENT_CLICKANIM
	 * ("ClickAnim"), COMPONENT_LAYOUTANIM ("LayoutAnim") and LISTVIEW_ITEMANIM ("ItemAnim").
	 */
	public static final String FORM_ANIM = "TransitionAnim";
	public static final String FORM_STATUS_BAR_COLOR = "StatusBarColor";

	// Body
	public static final String BODY_POPHEIGHT = "PopHeight";
	public static final String BODY_POPWIDTH = "PopWidth";
	public static final String BODY_PROVIDER = "Provider";
	public static final String BODY_RESIZABLE = "Resizable";
	
	
	public static final String FORMULA_COLOR = "FormulaColor";
	/**
	 * FORMULA_CAPTION equals COMMON_FORMULA_CAPTION ("FormulaCaption"); FORMULA_COLOR has no
	 * COMMON_ twin.
	 */
	public static final String FORMULA_CAPTION = "FormulaCaption";
	
	// Form Para
	public static final String FORMPARA_DATATYPE = "DataType";
	public static final String FORMPARA_FORMULA = "Formula";
	public static final String FORMPARA_VALUE = "Value";
	public static final String FORMPARA_SHARETOMID = "ShareToMid";
	public static final String FORMPARA_DEPENDENCY = "Dependency";
	public static final String ENV_PARA = "EnvPara";
	
	// Form Relation
	public static final String FORMRELATION_DATAOBJECTKEY = "DataObjectKey";
	/**
	 * FORMRELATION_FORMKEY equals COMMON_FORMKEY ("FormKey"), and FORMRELATION_DATAOBJECTKEY
	 * equals SEARCHBOXPROVIDER_DATAOBJECTKEY ("DataObjectKey"). CONTAINER_DEFAULT_FORM_KEY and
	 * FORM_LINKEDFORMKEY end in "FormKey" but are longer texts.
	 */
	public static final String FORMRELATION_FORMKEY = "FormKey";
	
	public static final String INIT_STATE = "InitState";
	// EventDefination
	public static final String EVENTDEF_TYPE = "Type";

	public static final String TAG = "Tag";
	public static final String COMMON_ENTRYPATH = "EntryPath";

	public static final String EXTSERVICE_DESCRIPTION = "Description";
	public static final String EXTSERVICE_IMPL = "Impl";
	/**
	 * EXTSERVICE_NAME holds "Name", as do JOB_NAME, FORMAT_FONTNAME and TRIGGER_NAME.
	 */
	public static final String EXTSERVICE_NAME = "Name";

	// Extend
	public static final String EXTEND_ALIAS = "Alias";
	public static final String EXTEND_CLASS = "Class";

	// Tab Panel
	public static final String TABPANEL_SHOWHEAD = "ShowHead";
	/**
	 * TABPANEL_ENABLEADDNEW, TABPANEL_ENABLECLOSE and TABPANEL_ITEMCHANGED hold the same texts as
	 * their wizardPanel_ counterparts, but the position and style texts differ: "TabPosition" and
	 * "TabStyle" here against "wizardPosition" and "wizardStyle".
	 */
	public static final String TABPANEL_ENABLEADDNEW = "EnableAddNew";
	public static final String TABPANEL_ENABLECLOSE = "EnableClose";
	public static final String TABPANEL_TABPOSITION = "TabPosition";
	public static final String TABPANEL_TABSTYLE = "TabStyle";
	public static final String TABPANEL_ITEMCHANGED = "ItemChanged";

	// Wizard Panel
	public static final String wizardPanel_ENABLEADDNEW = "EnableAddNew";
	public static final String wizardPanel_ENABLECLOSE = "EnableClose";
	public static final String wizardPanel_ITEMCHANGED = "ItemChanged";
	/**
	 * wizardPanel_TABPOSITION and wizardPanel_TABSTYLE start with a lower-case "w". String.equals
	 * and hashCode are case-sensitive, so "WizardPosition" would not match, while equalsIgnoreCase
	 * would treat the two alike.
	 */
	public static final String wizardPanel_TABPOSITION = "wizardPosition";
	public static final String wizardPanel_TABSTYLE = "wizardStyle";

	// PopButton
	public static final String POPBUTTON_LOCATION = "Location";

	// progress bar
	public static final String PROGRESSBAR_MAXPOS = "MaxPos";
	public static final String PROGRESSBAR_MINPOS = "MinPos";
	public static final String PROGRESSBAR_DYNAMIC = "Dynamic";
	public static final String PROGRESSBAR_STYLE = "Style";
	public static final String PROGRESSBAR_PROGRESSCOLOR = "ProgressColor";
	public static final String PROGRESSBAR_BARCOLOR = "BarColor";
	public static final String PROGRESSBAR_STEPVALUE = "StepValue";
	public static final String PROGRESSBAR_REPEAT = "Repeat";

	// HyperLink
	public static final String HYPERLINK_TAEGETSHOWTYPE = "TargetShowType";
	public static final String HYPERLINK_URL = "URL";
	// Common
	public static final String COMMON_FORMKEY = "FormKey";
	public static final String COMMON_FORMDISPLAY = "FormDisplay";
	/**
	 * COMMON_ENABLE is "Enable", distinct from COMMON_INITENABLE ("InitEnable") and
	 * COMMON_ENABLE_DEPENDENCY ("EnableDependency"); the visible constants follow the same pattern
	 * with "Visible", "InitVisible" and "VisibleDependency".
	 */
	public static final String COMMON_ENABLE = "Enable";
	public static final String COMMON_ENABLE_DEPENDENCY = "EnableDependency";
	public static final String COMMON_VISIBLE_DEPENDENCY = "VisibleDependency";
	public static final String COMMON_VISIBLE = "Visible";
	public static final String COMMON_SYSKEY = "SysKey";
	public static final String COMMON_ALIAS_KEY = "AliasKey";
	public static final String COMMON_CLEARABLE = "Clearable";
	public static final String COMMON_BACKCOLOR = "BackColor";
	public static final String COMMON_FORECOLOR = "ForeColor";
	public static final String COMMON_FORMULA_CAPTION = "FormulaCaption";
	public static final String COMMON_FORMULA_ABBR_CAPTION = "FormulaAbbrCaption";
	public static final String COMMON_CHECK_RULE_ERROR_ICON = "CheckRuleErrorIcon";
	public static final String COMMON_CHECK_RULE_PASS_ICON = "CheckRulePassIcon";
	public static final String COMMON_REQUIRED_ICON = "RequiredIcon";
	public static final String COMMON_WIDTH = "Width";
	public static final String COMMON_HEIGHT = "Height";
	public static final String COMMON_MINWIDTH = "MinWidth";
	public static final String COMMON_INITENABLE = "InitEnable";
	public static final String COMMON_INITVISIBLE = "InitVisible";
	/**
	 * COMMON_DEFAULTVALUE and COMMON_DEFAULTFORMULAVALUE equal DATABINDING_DEFAULTVALUE and
	 * DATABINDING_DEFAULTFORMULAVALUE ("DefaultValue" and "DefaultFormulaValue").
	 */
	public static final String COMMON_DEFAULTVALUE = "DefaultValue";
	public static final String COMMON_DEFAULTFORMULAVALUE = "DefaultFormulaValue";
	public static final String COMMON_MAXLINES = "MaxLines";
	public static final String COMMON_OVERFLOW_X = "OverflowX";
	public static final String COMMON_OVERFLOW_Y = "OverflowY";
	/**
	 * COMMON_BREAKLINEMODE carries "LineBreakMode", its words in a different order from the field
	 * name; it is the text, not the name, that any comparison sees.
	 */
	public static final String COMMON_BREAKLINEMODE = "LineBreakMode";
	public static final String COMMON_DISABLEKEYBOARD = "DisableKeyboard";

	public static final String COMMON_IMPL = "Impl";
	public static final String COMMON_NONE = "None";
	public static final String COMMON_PROJECT = "Project";

	// Data Binding
	public static final String DATABINDING_ALWAYSCHECK = "AlwaysCheck";
	public static final String DATABINDING_CHECKDEPENDENCY = "CheckDependency";
	public static final String DATABINDING_CHECKRULE = "CheckRule";
	public static final String DATABINDING_COLUMNKEY = "ColumnKey";
	public static final String DATABINDING_DEFAULTFORMULAVALUE = "DefaultFormulaValue";
	public static final String DATABINDING_DEFAULTVALUE = "DefaultValue";
	public static final String DATABINDING_LEVELSUM = "LevelSum";
	public static final String DATABINDING_REQUIRED = "Required";
	/**
	 * DATABINDING_TABLEKEY holds "TableKey", shared by CHARGING_TABLE_KEY, LAYER_TABLEKEY,
	 * LISTVIEW_COLUMN_TABLEKEY, ATTACHMENT_TABLEKEY, PROGRESSINDICATOR_TABLEKEY,
	 * CUSTOM_DATA_TABLEKEY, BPMGRAPH_TABLEKEY, SEARCHBOXPROVIDER_TABLEKEY and WIZARDLIST_TABLEKEY.
	 * TEMPLATE_TABLEKEYS ("TableKeys") and DATASOURCE_REFTABLEKEY ("RefTableKey") are distinct
	 * texts.
	 */
	public static final String DATABINDING_TABLEKEY = "TableKey";
	public static final String DATABINDING_VALUECHANGED = "ValueChanged";
	public static final String DATABINDING_VALUECHANGING = "ValueChanging";
	public static final String DATABINDING_VALUEDEPENDENCY = "ValueDependency";

	// Area
	public static final String COMPONENT_AREA = "Area";
	public static final String COMPONENT_XSPAN = "XSpan";
	public static final String COMPONENT_YSPAN = "YSpan";

	// Column
	public static final String COLUMN_ISPRIMARY = "IsPrimary";
	public static final String COLUMN_DBCOLUMNNAME = "DBColumnName";
	public static final String COLUMN_DATATYPE = "DataType";
	/**
	 * COLUMN_DEF_LENGTH is "Length", which equals neither TEXT_MAXLENGTH nor TEXTBUTTON_MAXLENGTH
	 * ("MaxLength").
	 */
	public static final String COLUMN_DEF_LENGTH = "Length";
	public static final String COLUMN_DEF_PRECISION = "Precision";
	public static final String COLUMN_DEF_SCALE = "Scale";
	public static final String COLUMN_DESCRIPTION = "Description";
	/**
	 * COLUMN_COLUMN_EXPAND holds "ColumnExpand", separate from COLUMN_EXPAND's "Expand" and from
	 * GRID_HAS_COLUMN_EXPAND ("HasColumnExpand") and GRID_DYNAMIC_COLUMN_EXPAND
	 * ("DynamicColumnExpand").
	 */
	public static final String COLUMN_COLUMN_EXPAND = "ColumnExpand";
	public static final String COLUMN_EXPAND = "Expand";
	public static final String COLUMN_EXPAND_SOURCE = "ExpandSource";
	public static final String COLUMN_EXPAND_TYPE = "ExpandType";
	public static final String COLUMN_SPLITTYPE = "SplitType";
	public static final String COLUMN_SUPPORTI18N = "SupportI18n";
	public static final String COLUMN_PERIODIMPL = "PeriodImpl";
	public static final String COLUMN_IGNORESAVE = "IgnoreSave";
	public static final String COLUMN_IGNORE_QUERY = "IgnoreQuery";
	public static final String COLUMN_SORTTYPE = "SortType";
	public static final String COLUMN_GROUPTYPE = "GroupType";
	public static final String COLUMN_ALLOWNULL = "AllowNull";
	public static final String COLUMN_HIDDEN = "Hidden";
	public static final String COLUMN_CACHE = "Cache";
	public static final String COLUMN_PRERSIST = "Persist";
	public static final String COLUMN_ITEMKEY = "ItemKey";
	public static final String COLUMN_USERTAG = "UserTag";
	public static final String COLUMN_LOCALTIMEZONE = "LocalTimeZone";
	public static final String COLUMN_NEEDRIGHTS = "NeedRights";
	public static final String COLUMN_ACCESSCONTROL = "AccessControl";
	
	/**
	 * Column_PERIOD_GRANULARITY ("PeriodGranularity") and COLUMN_PERIODIMPL ("PeriodImpl") share
	 * only the "Period" prefix; TIMERTASK_PERIOD ("Period") is a prefix of both and equal to
	 * neither.
	 */
	public static final String Column_PERIOD_GRANULARITY = "PeriodGranularity";

	// Grid
	public static final String GRID_CANSHIFT = "CanShift";
	public static final String GRID_CANDELETE = "CanDelete";
	public static final String GRID_CANINSERT = "CanInsert";
	public static final String GRID_NEW_EMPTY_ROW = "NewEmptyRow";
	/**
	 * GRID_HIDE_GROUP_4_EDITING has a digit inside its text, "HideGroup4Editing", so a comparison
	 * must carry that digit in the same place.
	 */
	public static final String GRID_HIDE_GROUP_4_EDITING = "HideGroup4Editing";
	public static final String GRID_HAS_ROW_GROUP = "HasRowGroup";
	public static final String GRID_SHOW_ROW_HEAD = "ShowRowHead";
	public static final String GRID_HAS_COLUMN_EXPAND = "HasColumnExpand";
	public static final String GRID_DYNAMIC_COLUMN_EXPAND = "DynamicColumnExpand";
	/**
	 * GRID_FILTER_DEPENDENCY and DICT_FILTER_DEPENDENCY share "FilterDependency".
	 */
	public static final String GRID_FILTER_DEPENDENCY = "FilterDependency";

	public static final String SELECTION_MODE = "SelectionMode";
	public static final String TABLE_FORMULA = "Formula";

	public static final String SORTABLE = "Sortable";
	public static final String EXPAND = "Expand";
	public static final String EXPAND_KEY = "ExpandKey";
	/**
	 * EXPAND_TYPE equals COLUMN_EXPAND_TYPE ("ExpandType").
	 */
	public static final String EXPAND_TYPE = "ExpandType";
	public static final String EXPAND_SOURCE = "ExpandSource";
	public static final String EXPAND_SOURCE_TYPE = "ExpandSourceType";

	/**
	 * INDEX_COLUMNS holds the plural "Columns", which equals no "Column..." text such as
	 * "ColumnCount" or "ColumnKey".
	 */
	public static final String INDEX_COLUMNS = "Columns";
	public static final String INDEX_IS_UNIQUE = "IsUnique";

	// Fields
	public static final String SOURCE_FIELDS = "SourceFields";
	public static final String TARGET_FIELDS = "TargetFields";

	/**
	 * The PROGRESSINDICATOR_ colour texts put "Un" before a capital C, as in
	 * "UnCompletedTextColor"; a case-sensitive match needs exactly this capitalisation, and the
	 * field names do not decide the text.
	 */
	public static final String PROGRESSINDICATOR_COMPLECTEDTEXTCOLOR = "CompletedTextColor";
	public static final String PROGRESSINDICATOR_UNCOMPLECTEDTEXTCOLOR = "UnCompletedTextColor";
	public static final String PROGRESSINDICATOR_COMPLETEDLINECOLOR = "CompletedLineColor";
	public static final String PROGRESSINDICATOR_UNCOMPLETEDLINECOLOR = "UnCompletedLineColor";
	public static final String PROGRESSINDICATOR_COMPLETEICON = "CompletedIcon";
	public static final String PROGRESSINDICATOR_DEFAULTICON = "DefaultIcon";
	public static final String PROGRESSINDICATOR_ATTENTIONICON = "AttentionIcon";
	public static final String PROGRESSINDICATOR_ISSCROLL = "IsScroll";
	public static final String PROGRESSINDICATOR_REVERSEDRAW = "ReverseDraw";

	public static final String PROGRESSINDICATOR_SOURCETYPE = "SourceType";
	public static final String PROGRESSINDICATOR_TABLEKEY = "TableKey";
	public static final String PROGRESSINDICATOR_TITLECOLUMNKEY = "TitleColumnKey";
	public static final String PROGRESSINDICATOR_MESSAGECOLUMNKEY = "MessageColumnKey";
	public static final String PROGRESSINDICATOR_DATETIMECOLUMNKEY = "DateTimeColumnKey";

	// Progress Indicator Item
	public static final String PROGRESSINDICATORITEM_TITLE = "Title";
	public static final String PROGRESSINDICATORITEM_MESSAGE = "Message";
	public static final String PROGRESSINDICATORITEM_DATETIME = "DateTime";

	public static final String GROUP_COLUMN_SPAN = "GroupColumnSpan";
	public static final String GROUP_ROW_SPAN = "GroupRowSpan";
	/**
	 * GROUP_KEY, COMBOBOX_GROUPKEY and RADIOBUTTON_GROUPKEY all hold "GroupKey".
	 */
	public static final String GROUP_KEY = "GroupKey";
	public static final String IS_MERGED = "IsMerged";
	public static final String IS_MERGED_HEAD = "IsMergedHead";
	public static final String MERGED_COLUMN_SPAN = "MergedColumnSpan";
	public static final String MERGED_ROW_SPAN = "MergedRowSpan";
	public static final String IS_ROW_EXPAND = "IsRowExpand";
	public static final String IS_SELECT = "IsSelect";

	public static final String CHART_SOURCE_TYPE = "SourceType";
	public static final String CHART_TITLE = "Title";
	public static final String CHART_SERIES_AXIS_TITLE = "SeriesAxisTitle";
	public static final String CHART_CATEGORY_AXIS_TITLE = "CategoryAxisTitle";
	public static final String CHART_HAS_ANIMATION = "HasAnimation";
	public static final String CHART_SHOW_VALUES = "ShowValues";
	public static final String CHART_FILL = "Fill";
	public static final String CHART_SERIES_IN_ROW = "SeriesInRow";
	public static final String CHART_CHART_TYPE = "ChartType";
	// Chart Data Source
	public static final String CHART_DATA_SOURCE_BINDING_KEY = "BindingKey";
	// Chart Series
	public static final String SERIES_TITLE = "Title";
	/**
	 * SERIES_DATA_KEY equals CATEGORY_DATA_KEY ("DataKey"); SERIES_SPLIT_DATA_KEY is the longer
	 * "SplitDataKey".
	 */
	public static final String SERIES_DATA_KEY = "DataKey";
	public static final String SERIES_SPLIT_DATA_KEY = "SplitDataKey";
	// Chart Category
	public static final String CATEGORY_DATA_KEY = "DataKey";

	public static final String BUTTON_ONLYICON = "OnlyIcon";
	public static final String BUTTON_TYPE = "Type";
	/**
	 * BUTTON_ICON shares "Icon" with COMMON_ICON, CHECKBOX_ICON, TEXT_ICON and SCOREBAR_ICON;
	 * TEXT_PREICON ("PreIcon") and the check-rule and required icon names are different texts.
	 */
	public static final String BUTTON_ICON = "Icon";

	/**
	 * INTEGER_VALUE equals NUMBEREDITOR_INTEGERVALUE ("IntegerValue").
	 */
	public static final String INTEGER_VALUE = "IntegerValue";
	public static final String POP_ANIM = "PopAnim";
	// Checkbox
	public static final String CHECKBOX_FALSEVALUE = "FalseValue";

	/**
	 * CHECKBOX_TRUEVALUE ("TrueValue") and CHECKBOX_FALSEVALUE ("FalseValue") both end in "Value"
	 * but equal neither COMMON_VALUE nor each other.
	 */
	public static final String CHECKBOX_TRUEVALUE = "TrueValue";
	public static final String CHECKBOX_ICON = "Icon";
	public static final String CHECKBOX_SELECTEDICON = "SelectedIcon";
	public static final String CHECKBOX_ICONLOCATION = "IconLocation";

	// Label
	public static final String LABEL_SEPARATORSTYLE = "SeparatorStyle";

	//// CompItemsDict
	public static final String DICT_ITEMKEYSOURCE = "ItemKeySource";
	public static final String DICT_ITEMKEYSOURCETYPE = "ItemKeySourceType";
	public static final String DICT_ITEMKEY = "ItemKey";
	public static final String DICT_EDITABLE = "Editable";
	public static final String DICT_DISSELECT = "DisSelect";
	public static final String DICT_ALLOWMULTISELECTION = "AllowMultiSelection";
	// FilterValues
	public static final String DICT_FILTERVALUE_TYPE = "Type";
	public static final String DICT_FILTERVALUE_REFVALUE = "RefValue";
	
	public static final String DICT_FILTERVALUE_PARAVALUE = "ParaValue";
	public static final String DICT_FILTERVALUE_FIELDKEY = "FieldKey";

	// FilterCondition
	public static final String DICT_FILTER_EXPRESSION = "Expression";
	/**
	 * DICT_FILTER_CONDITION, CONDITION and CUSTOM_CONDITION_CONDITION hold the same "Condition".
	 * CONDITION_OP_VALUE ("OpValue") differs from DICT_FILTER_OP's "Op" below.
	 */
	public static final String DICT_FILTER_CONDITION = "Condition";
	public static final String DICT_FILTER_TYPE = "Type";
	public static final String DICT_FILTER_OP = "Op";
	public static final String DICT_FILTER_ITEMKEY = "ItemKey";
	public static final String DICT_FILTER_QUERY = "Query";

	public static final String DICT_FILTER_DEPENDENCY = "FilterDependency";

	// ItemFilter
	public static final String DICT_ITEMFILTER_ITEMKEY = "ItemKey";

	public static final String DICT_SORT = "Sort";

	public static final String DICT_REFKEY = "RefKey";
	
	public static final String DICT_RETRIEVEFILTER = "RetrieveFilter";

	public static final String DICT_SHOWSEARCH = "ShowSearch";

	/**
	 * DICT_ROOT and ROOT share "Root"; EMBED_ROOTKEY is the separate "RootKey".
	 */
	public static final String DICT_ROOT = "Root";

	public static final String DICT_INDEPENDENT = "Independent";

	public static final String DICT_IGNORERIGHTS = "IgnoreRights";

	public static final String DICT_ISCOMPDICT = "IsCompDict";

	public static final String DICT_ISDYNAMIC = "IsDynamic";

	/**
	 * DICT_STATEMASK ("StateMask"), ITEMMASK ("ItemMask") and TEXT_MASK ("Mask") end in the same
	 * word but are three distinct texts.
	 */
	public static final String DICT_STATEMASK = "StateMask";

	public static final String ITEMMASK = "ItemMask";

	// Condition

	public static final String CONDITION = "Condition";

	public static final String CONDITION_GROUP = "Group";

	public static final String CONDITION_GROUP_HEAD = "GroupHead";

	public static final String CONDITION_GROUP_TAIL = "GroupTail";

	/**
	 * CONDITION_LIMIT2SOURCE spells its text out as "LimitToSource"; the digit appears in the
	 * field name only.
	 */
	public static final String CONDITION_LIMIT2SOURCE = "LimitToSource";

	/**
	 * CONDITION_SIGN is "CondSign", an abbreviation that equals no other constant here.
	 */
	public static final String CONDITION_SIGN = "CondSign";

	public static final String CONDITION_TARGET = "Target";

	// Custom Condition

	public static final String CUSTOM_CONDITION_CONDITION = "Condition";

	/**
	 * "Filter" equals TABLE_FILTER and LAYER_FILTER.
	 */
	public static final String CUSTOM_CONDITION_FILTER = "Filter";

	/**
	 * CUSTOM_CONDITION_FORMULA shares "Formula" with TIMER_FORMULA, QUERY_PARA_FORMULA,
	 * FORMPARA_FORMULA, TABLE_FORMULA and OIDFILTER_FORMULA.
	 */
	public static final String CUSTOM_CONDITION_FORMULA = "Formula";

	// Custom Data

	public static final String CUSTOM_DATA_TABLEKEY = "TableKey";

	public static final String CUSTOM_DATA_TAG = "Tag";

	public static final String CUSTOM_DATA_TYPE = "Type";

	// Grid Column

	public static final String GRID_DESIGNER_ITEMKEY = "ItemKey";

	public static final String GRID_DESIGNER_EDITOR_TYPE = "EditorType";

	/**
	 * GRID_DESIGNER_EDITOR_TYPE and GRID_DESIGNER_EDITOR_IMPL hold "EditorType" and "EditorImpl",
	 * separate from the generic "Type" and "Impl"; GRID_DESIGNER_DATA_TYPE is the shared
	 * "DataType".
	 */
	public static final String GRID_DESIGNER_EDITOR_IMPL = "EditorImpl";

	public static final String GRID_DESIGNER_DATA_TYPE = "DataType";

	// TemplateView

	public static final String TYPE_DEPENDENCY = "TypeDependency";

	/**
	 * TYPE_DEPENDENCY and TYPE_FORMULA hold "TypeDependency" and "TypeFormula", which start with
	 * "Type" and so pass startsWith(COMMON_TYPE) without equalling it.
	 */
	public static final String TYPE_FORMULA = "TypeFormula";

	// Text Button

	public static final String TEXTBUTTON_INVALIDCHARS = "InvalidChars";

	/**
	 * TEXTBUTTON_MAXLENGTH, TEXTBUTTON_CASE and TEXTBUTTON_INVALIDCHARS hold exactly the texts of
	 * TEXT_MAXLENGTH, TEXT_CASE and TEXT_INVALIDCHARS, so comparing against either set gives the
	 * same result.
	 */
	public static final String TEXTBUTTON_MAXLENGTH = "MaxLength";

	public static final String TEXTBUTTON_CASE = "Case";

	// Text

	public static final String TEXT_MAXLENGTH = "MaxLength";

	public static final String TEXT_CASE = "Case";

	public static final String TEXT_ICON = "Icon";

	public static final String TEXT_PROMPTTEXT = "PromptText";

	public static final String TEXT_INVALIDCHARS = "InvalidChars";

	public static final String TEXT_MASK = "Mask";

	public static final String TEXT_HOLDFOCUS = "HoldFocus";

	public static final String TEXT_TRIM = "Trim";

	public static final String TEXT_PREICON = "PreIcon";

	public static final String TEXT_IMEOPTIONS = "ImeOptions";

	public static final String TEXT_SELECTONFOCUS = "SelectOnFocus";

	public static final String TEXT_EMBEDTEXTCOLOR = "EmbedTextColor";

	public static final String TEXT_EMBEDTEXT = "EmbedText";

	/**
	 * TEXT_EMBEDTEXT ("EmbedText") is a prefix of TEXT_EMBEDTEXTCOLOR and TEXT_EMBEDTEXTSIZE, so a
	 * startsWith check on it accepts all three where equals accepts one.
	 */
	public static final String TEXT_EMBEDTEXTSIZE = "EmbedTextSize";

	// DictView

	public static final String DICTVIEW_FORMULAITEMKEY = "FormulaItemKey";

	public static final String DICTVIEW_PAGEROWCOUNT = "PageRowCount";

	// Password
	public static final String PASSWORDEDITOR_SAFEINPUT = "SafeInput";

	public static final String PASSWORDEDITOR_SHOWSWITCHICON = "ShowSwitchIcon";

	// BPMClient
	public static final String BPMGRAPH_PROCESSKEY = "ProcessKey";

	public static final String BPMGRAPH_TABLEKEY = "TableKey";

	public static final String BPMGRAPH_VIEWTAG = "ViewTag";

	public static final String BPMGRAPH_PROCESSPATH = "ProcessPath";

	public static final String BPMGRAPH_PROCESSVER = "ProcessVer";

	public static final String GRID_PAGELOADTYPE = "PageLoadType";

	public static final String GRID_PAGEROWCOUNT = "PageRowCount";

	// ComboBox
	public static final String COMBOBOX_STYLE = "Style";

	public static final String COMBOBOX_EDITTYPE = "EditType";

	public static final String COMBOBOX_GROUPKEY = "GroupKey";

	/**
	 * COMBOBOX_FILTERITEMS ("FilterItems") and COMBOBOX_FORMULAITEMS ("FormulaItems") are separate
	 * texts, and COMBOBOX_ITEMS_DEPENDENCY is "ItemsDependency".
	 */
	public static final String COMBOBOX_FILTERITEMS = "FilterItems";

	public static final String COMBOBOX_EDITABLE = "Editable";

	public static final String COMBOBOX_ITEMS_DEPENDENCY = "ItemsDependency";

	public static final String COMBOBOX_FORMULAITEMS = "FormulaItems";

	public static final String COMBOBOX_COLUMNCOUNT = "ColumnCount";

	public static final String COMBOBOX_SOURCETYPE = "SourceType";

	public static final String RADIOBUTTON_GROUPKEY = "GroupKey";

	public static final String RADIOBUTTON_ISGROUPHEAD = "IsGroupHead";

	/**
	 * RADIOBUTTON_TEXT and RADIOBUTTON_VALUE are the same "Text" and "Value" as COMMON_TEXT and
	 * COMMON_VALUE, so only the surrounding context can tell them apart.
	 */
	public static final String RADIOBUTTON_TEXT = "Text";

	public static final String RADIOBUTTON_VALUE = "Value";

	// SearchBox
	public static final String SEARCHBOX_PROVIDERKEY = "ProviderKey";

	/**
	 * SEARCHBOX_PROVIDERDEPENDENCY and SEARCHBOX_PROVIDERFORMULAKEY start with a lower-case "p",
	 * unlike SEARCHBOX_PROVIDERKEY's "ProviderKey"; "ProviderDependency" with a capital would hash
	 * and compare differently.
	 */
	public static final String SEARCHBOX_PROVIDERDEPENDENCY = "providerDependency";

	public static final String SEARCHBOX_PROVIDERFORMULAKEY = "providerFormulaKey";

	// SearchBox Provider
	public static final String SEARCHBOXPROVIDER_COLUMNKEY = "ColumnKey";

	public static final String SEARCHBOXPROVIDER_DATAOBJECTKEY = "DataObjectKey";

	public static final String SEARCHBOXPROVIDER_IMPL = "Impl";

	public static final String SEARCHBOXPROVIDER_POPCONFIGKEY = "PopConfigKey";

	/**
	 * SEARCHBOXPROVIDER_SQL is the all-capital "SQL"; a mixed-case "Sql" does not equal it.
	 */
	public static final String SEARCHBOXPROVIDER_SQL = "SQL";

	public static final String SEARCHBOXPROVIDER_TABLEKEY = "TableKey";

	public static final String SEARCHBOXPROVIDER_TYPE = "Type";

	/* Common-Animation */
	public static final String ANIM_DURATION = "Duration";
	public static final String ANIM_INTERPOLATOR = "Interpolator";
	public static final String ANIM_STARTOFFSET = "StartOffset";
	public static final String ANIM_REPEATCOUNT = "RepeatCount";
	public static final String ANIM_REPEATMODE = "RepeatMode";
	public static final String ANIM_FILLBEFORE = "FillBefore";
	public static final String ANIM_FILLAFTER = "FillAfter";
	/**
	 * ANIM_MAXDURATION ("MaxDuration") ends in ANIM_DURATION's "Duration" but is a separate text.
	 */
	public static final String ANIM_MAXDURATION = "MaxDuration";

	/* Trigger */
	public static final String TRIGGER_NAME = "Name";
	public static final String TRIGGER_GROUP = "Group";

	/* AnimationSet */
	public static final String ANIMSET_SHAREINTERPOLATOR = "ShareInterpolator";

	/* AlphaAnimation */
	public static final String ALPHAANIM_FROMALPHA = "FromAlpha";
	public static final String ALPHAANIM_TOALPHA = "ToAlpha";

	/* RotateAnimation */
	public static final String ROTATEANIM_FROMDEGREES = "FromDegrees";
	public static final String ROTATEANIM_TODEGREES = "ToDegrees";
	public static final String ROTATEANIM_PIVOTXTYPE = "PivotXType";
	public static final String ROTATEANIM_PIVOTYTYPE = "PivotYType";
	public static final String ROTATEANIM_PIVOTXVALUE = "PivotXValue";
	public static final String ROTATEANIM_PIVOTYVALUE = "PivotYValue";

	/* LayoutAnimation */
	public static final String LAYOUTANIM_DELAY = "Delay";
	/**
	 * LAYOUTANIM_ORDER is "Order", while TAB_ORDER holds "TabOrder"; neither equals the other.
	 */
	public static final String LAYOUTANIM_ORDER = "Order";

	public static final String SCALEANIM_FROMX = "FromX";
	public static final String SCALEANIM_FROMY = "FromY";
	/**
	 * The SCALEANIM_ texts ("FromX", "ToX" and so on) are prefixes of the TRANSLATE_ texts
	 * "FromXType", "FromXValue", "ToXType" and "ToXValue", so only exact matching keeps the scale
	 * and translate names apart.
	 */
	public static final String SCALEANIM_TOX = "ToX";
	public static final String SCALEANIM_TOY = "ToY";

	public static final String TRANSLATE_FROMXTYPE = "FromXType";
	public static final String TRANSLATE_FROMYTYPE = "FromYType";
	public static final String TRANSLATE_TOXTYPE = "ToXType";
	public static final String TRANSLATE_TOYTYPE = "ToYType";
	public static final String TRANSLATE_FROMXVALUE = "FromXValue";
	public static final String TRANSLATE_FROMYVALUE = "FromYValue";
	public static final String TRANSLATE_TOXVALUE = "ToXValue";
	public static final String TRANSLATE_TOYVALUE = "ToYValue";

	// Rotator List
	public static final String ROTATORLIST_ROWCOUNT = "RowCount";

	// Rotator
	public static final String ROTATOR_ANIM_TIME = "AnimTime";

	/**
	 * ROTATOR_INTERVALTIME ("IntervalTime") and REPEAT_INTERVAL ("RepeatInterval") both contain
	 * "Interval" but are different strings; ROTATOR_ANIM_TIME is "AnimTime".
	 */
	public static final String ROTATOR_INTERVALTIME = "IntervalTime";

	// Grid Layout Panel
	public static final String GRIDLAYOUTPANEL_COLUMNGAP = "ColumnGap";
	public static final String GRIDLAYOUTPANEL_ROWHEIGHT = "RowHeight";
	/**
	 * GRIDLAYOUTPANEL_ROWGAP equals TILEDLIST_ROWGAP and FLUIDTABLELAYOUT_ROWGAP ("RowGap"), and
	 * GRIDLAYOUTPANEL_COLUMNGAP above equals FLUIDTABLELAYOUT_COLUMNGAP ("ColumnGap").
	 */
	public static final String GRIDLAYOUTPANEL_ROWGAP = "RowGap";
	public static final String GRIDLAYOUTPANEL_ODDCOLUMNCOLOR = "OddColumnColor";
	public static final String GRIDLAYOUTPANEL_FORCELAYOUT = "ForceLayout";

	// Split Panel
	public static final String SPLITPANEL_SIZE = "Size";

	// Slider
	public static final String SLIDER_MAXVALUE = "MaxValue";

	// Sliding
	public static final String SLIDING_LEFTWIDTH = "LeftWidth";
	public static final String SLIDING_RIGHTWIDTH = "RightWidth";
	public static final String SLIDING_SLIP_POSITION = "SlipPosition";
	public static final String SLIDING_STYLE = "Style";

	// Calendar
	public static final String CANLENDER_MONTH = "Month";
	/**
	 * The CANLENDER_ texts are plain words such as "Month" and "Weekend", each held by this
	 * section only; CALENDAR_MAX_DATE and CALENDAR_MIN_DATE use "MaxDate" and "MinDate", and
	 * TIMER_DAY_COUNT's "DayCount" does not equal "Day".
	 */
	public static final String CANLENDER_WEEKEND = "Weekend";
	public static final String CANLENDER_OFFDAY = "Offday";
	public static final String CANLENDER_OFFICE_HOUR = "OfficeHour";
	public static final String CANLENDER_YEAR = "Year";
	public static final String CANLENDER_DAY = "Day";

	// Tree
	public static final String TREEVIEW_COLUMNTYPE = "ColumnType";
	public static final String TREEVIEW_TREECOLUMNKEY = "TreeColumnKey";
	public static final String TREEVIEW_DATA_COLUMN_KEY = "DataColumnKey";
	/**
	 * TREEVIEW_DATASOURCE_FORMULAITEMKEY equals DICTVIEW_FORMULAITEMKEY ("FormulaItemKey").
	 */
	public static final String TREEVIEW_DATASOURCE_FORMULAITEMKEY = "FormulaItemKey";
	public static final String TREEVIEW_DATASOURCE_ITEMKEY = "ItemKey";

	public static final String TREE_EXPAND = "Expand";

	public static final String TREE_TYPE = "TreeType";

	// Embed props
	public static final String EMBED_INCLUDEDATATABLE = "IncludeDataTable";

	public static final String EMBED_ROOTKEY = "RootKey";

	// Gallery
	public static final String GALLERY_REPEAT = "Repeat";

	/**
	 * GALLERY_CELLGAP and TILEDLIST_CELLGAP share "CellGap".
	 */
	public static final String GALLERY_CELLGAP = "CellGap";

	public static final String GALLERY_PAGINATION = "Pagination";

	/**
	 * GALLERY_INDICATOR equals TABLEROW_INDICATOR ("Indicator"). GALLERY_INDICATOR_LOCATION and
	 * TABLEROW_INDICATOR_KEY add a suffix and are separate, as are the TABGROUP_ indicator colour
	 * and height texts.
	 */
	public static final String GALLERY_INDICATOR = "Indicator";

	public static final String GALLERY_INDICATOR_LOCATION = "IndicatorLocation";

	public static final String GALLERY_DISPLAY_RATIO = "DisplayRatio";

	// WizardList
	public static final String WIZARDLIST_TABLEKEY = "TableKey";
	public static final String WIZARDLIST_SOURCETYPE = "SourceType";
	public static final String WIZARDLIST_VALUEFIELDKEY = "ValueFieldKey";
	public static final String WIZARDLIST_CAPTIONFIELDKEY = "CaptionFieldKey";
	public static final String WIZARDLIST_FILTERFIELDKEY = "FilterFieldKey";

	// For Subdetail
	public static final String SUBDETAIL_BINDINGGRIDKEY = "BindingGridKey";

	// for ShrinkView
	public static final String SHRINKVIEW_TOOLBARBACKCOLOR = "ToolBarBackColor";
	public static final String SHRINKVIEW_TOOLBARHEIGHT = "ToolBarHeight";
	// for tableRow
	public static final String TABLEROW_STYLE = "Style";
	public static final String TABLEROW_GROUPCOLLAPSE = "GroupCollapse";
	public static final String TABLEROW_SELECTCOLOR = "SelectColor";
	public static final String TABLEROW_INDICATOR = "Indicator";
	public static final String TABLEROW_HOVERHEAD = "HoverHead";
	public static final String TABLEROW_SEPARATORCOLOR = "SeparatorColor";
	public static final String TABLEROW_INDICATOR_KEY = "IndicatorKey";
	/**
	 * TABLEROW_TOPMARGIN equals COMPONENT_TOPMARGIN ("TopMargin"); TABLEROW_SHOWFIRSTMARGIN is
	 * "ShowFirstMargin".
	 */
	public static final String TABLEROW_TOPMARGIN = "TopMargin";
	public static final String TABLEROW_GROUPCOLUMNKEYS = "GroupColumnKeys";
	public static final String TABLEROW_SHOWFIRSTMARGIN = "ShowFirstMargin";
	public static final String TABLEROW_HIGHLIGHTCOLOR = "HighlightColor";
	/**
	 * TABLEROW_SEPARATORSTYLE equals LABEL_SEPARATORSTYLE ("SeparatorStyle"), while
	 * TABLEROW_SEPARATORCOLOR and TABLEROW_SEPARATOROFFEST hold "SeparatorColor" and
	 * "SeparatorOffset".
	 */
	public static final String TABLEROW_SEPARATORSTYLE = "SeparatorStyle";
	public static final String TABLEROW_SEPARATOROFFEST = "SeparatorOffset";
	
	//for tree menu bar
	public static final String TREEMENUBAR_SOURCE = "Source";
	public static final String TREEMENUBAR_PARAMETERS = "Parameters";
	/**
	 * TREEMENUBAR_TYPE is the generic "Type" while TREEMENUBAR_MENUTYPE is "MenuType";
	 * TREEMENUBAR_PARAMETERS above equals ENTRY_PARAMETERS ("Parameters").
	 */
	public static final String TREEMENUBAR_TYPE = "Type";
	public static final String TREEMENUBAR_MENUTYPE = "MenuType";

	public static final String POST_PROCESS = "PostProcess";
	/* Script */
	public static final String SCRIPT_VERB = "Verb";
	public static final String SCRIPT_RUNTYPE = "RunType";
	public static final String SCRIPT_RANGE= "Range";

	public static final String OIDFILTER_FORMULA = "Formula";

	public static final String OIDFILTER_IMPL = "Impl";
	
	public static final String MIGRATIONEXTENSION_GROUPFIELDS = "GroupFields";
	public static final String MIGRATIONEXTENSION_REBUILDINDEX = "RebuildIndex";
	
	// Mobile Def
	public static final String MOBILEDEF_SERVERVERSION = "ServerVersion";
	
	/**
	 * MOBILEDEF_CSS ("CSS") is a prefix of THEME_CSSFILE ("CSSFile") but not equal to it.
	 */
	public static final String MOBILEDEF_CSS = "CSS";
	
	public static final String MOBILEDEF_SYSLANGUAGE = "SysLanguage";
	
	public static final String MOBILEDEF_HASNAVIGATIONBAR = "HasNavigationBar";
	
	public static final String MOBILEDEF_PASSENABLETIME = "PassEnableTime";
	
	public static final String MOBILEDEF_PASSERRORCOUNT = "PassErrorCount";

	// Language
	public static final String LANG_SUFFIX = "Suffix";

	public static final String TAB_ORDER = "TabOrder";
	public static final String THEME_DEFAULT = "Default";
	public static final String THEME_MEDIA = "Media";
	public static final String THEME_RULE = "Rule";
	public static final String THEME_CSSFILE = "CSSFile";
	public static final String LAYOUT_DIRECTION_VALUE = "Value";
	public static final String LAYOUT_MEDIA = "Media";
	public static final String LAYOUT_RULE = "Rule";
	public static final String LAYOUT_SIZE = "Size";
	/**
	 * LAYOUT_TYPE holds "Layout", neither "Type" nor "LayoutType", so it matches none of the Type
	 * constants; LAYOUT_DIRECTION_VALUE above is the generic "Value".
	 */
	public static final String LAYOUT_TYPE = "Layout";

	/** stateList */
	public static final String STATELIST_ORIENTATION = "Orientation";
	/**
	 * STATELIST_VALUE and STATELIST_TEXT hold the generic "Value" and "Text", and
	 * STATELIST_ORIENTATION above equals COMPONENT_ORIENTATION, TILEDLIST_ORIENTATION and
	 * WATERFALL_ORIENTATION ("Orientation").
	 */
	public static final String STATELIST_VALUE = "Value";
	public static final String STATELIST_TEXT = "Text";
	/** CountDownView */
	public static final String COUNTDOWNVIEW_STYLE = "Style";
	public static final String COUNTDOWNVIEW_MAXTIME = "MaxTime";
	public static final String COUNTDOWNVIEW_STEPPER = "Stepper";
	public static final String COUNTDOWNVIEW_REPEAT = "Repeat";
	public static final String COUNTDOWNVIEW_END_CAPTION = "EndCaption";
	/** CountUpView */
	public static final String COUNTUP_ROLLING_TYPE = "RollingType";
	public static final String COUNTUP_ROLLING_LINES = "RollingLines";
	/** CollapseView */
	public static final String COLLAPSEVIEW_INITEXPAND = "InitExpand";
	/** Grade Bar */
	public static final String SCOREBAR_COUNT = "Count";
	public static final String SCOREBAR_ICON = "Icon";
	public static final String SCOREBAR_SELECTICON = "SelectIcon";
	public static final String SCOREBAR_SUPPORTHALF = "SupportHalf";
	/** VibratorItem */
	public static final String VIBRATORITEM_PATTERN = "Pattern";
	public static final String VIBRATORITEM_DELAYTIME = "DelayTime";
	public static final String VIBRATORITEM_REPEAT = "Repeat";
	public static final String VIBRATORITEM_MILLISECONDS = "Milliseconds";
	/** Color Picker */
	public static final String COLORPICKER_INITCOLOR = "InitColor";
	/** Font Picker */
	public static final String FONTPICKER_INITFONTNAME = "InitFontName";
	public static final String FONTPICKER_INITFONTSIZE = "InitFontSize";
	/** TiledList */
	public static final String TILEDLIST_COUNT = "Count";
	/**
	 * TILEDLIST_COUNT above, SCOREBAR_COUNT and WATERFALL_COUNT are one text, "Count", so a map
	 * keyed by it keeps a single entry for all three.
	 */
	public static final String TILEDLIST_ORIENTATION = "Orientation";
	public static final String TILEDLIST_CELLGAP = "CellGap";
	public static final String TILEDLIST_ROWGAP = "RowGap";
	/** WaterFall */
	public static final String WATERFALL_COUNT = "Count";
	public static final String WATERFALL_ORIENTATION = "Orientation";
	/** View Factory */
	public static final String VIEW_FACTORY_CONFIG = "ViewFactoryConfig";

	/* Web Browser */
	public static final String WEBBROWSER_SOURCETYPE = "SourceType";
	/** 为URL添加的前辍 */
	public static final String WEBBROWSER_URLPREFIX = "URLPrefix";
	public static final String REPEAT_COUNT = "RepeatCount";
	/**
	 * REPEAT_INTERVAL is "RepeatInterval", while REPEAT_COUNT above equals ANIM_REPEATCOUNT and
	 * FLUIDTABLELAYOUT_REPEATCOUNT ("RepeatCount").
	 */
	public static final String REPEAT_INTERVAL = "RepeatInterval";
	
	/** FluidTableLayout */
	public static final String FLUIDTABLELAYOUT_ROWHEIGHT = "RowHeight";
	public static final String FLUIDTABLELAYOUT_ROWGAP = "RowGap";
	public static final String FLUIDTABLELAYOUT_COLUMNGAP = "ColumnGap";
	public static final String FLUIDTABLELAYOUT_REPEATCOUNT = "RepeatCount";
	/**
	 * FLUIDTABLELAYOUT_REPEATGAP ("RepeatGap") is held by this name only; the other
	 * FLUIDTABLELAYOUT_ texts repeat ones defined earlier, "RowHeight", "RowGap", "ColumnGap" and
	 * "RepeatCount".
	 */
	public static final String FLUIDTABLELAYOUT_REPEATGAP = "RepeatGap";
}
