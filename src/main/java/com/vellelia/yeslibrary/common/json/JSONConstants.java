/*
 * Collects the string keys that name fields in JSON objects, grouped under comments by the
 * control, panel, form or data structure they describe. Every member is a public static final
 * String holding a literal, so each is a compile-time constant. Many names share one text, such as
 * "items", "text", "icon", "value" and "type"; put into one JSONObject, such names address the
 * same field, and a later put replaces an earlier one. Keys are case sensitive, so pairs like
 * "enable" and "Enable" or "pId" and "pid" are separate fields.
 */
package com.vellelia.yeslibrary.common.json;

/**
 * Since each value is a compile-time constant, classes that use a key get its text copied in when
 * they are compiled, so changing a value here needs those classes rebuilt too.
 */
public class JSONConstants {
	//common
	public static final String COMMON_ID = "id";
	/**
	 * Same text as DROPDOWNITEM_KEY, so both names reach one field of a JSON object.
	 */
	public static final String COMMON_KEY = "key";

	/**
	 * Upper-case "OID" is a different key from COMMON_ID's "id", because JSON keys are compared
	 * exactly.
	 */
	public static final String COMMON_OID = "OID";
	/**
	 * These two are separate fields from COMMON_ENABLE "enable" and COMMON_VISIBLE "visible"
	 * below; setting one pair does not set the other.
	 */
	public static final String COMMON_ENABLECONT = "enableCont";
	public static final String COMMON_VISIBLECONT = "visibleCont";
	public static final String COMMON_BODY = "body";

	public static final String COMMON_TAGENAME = "tagName";

	public static final String COMMON_RIGHT = "right";

	public static final String COMMON_BOTTOM = "bottom";
	public static final String COMMON_POSITION = "position";
	public static final String COMMON_Y = "y";
	public static final String COMMON_X = "x";
	public static final String COMMON_LEFT = "left";
	public static final String COMMON_TOP = "top";
	/**
	 * Spelled "pId" with a capital I, so it does not match DICTVIEWITEM_PID, whose text is "pid".
	 */
	public static final String COMMON_PID = "pId";
	
	//control
	public static final String COMMON_TYPE = "type";
	/**
	 * Also the text of BLUETOOTH_DEVICE_TYPE, BUTTON_TYPE and TREEMENU_ENTRYITEM_TYPE; DIALOG_TYPE
	 * is "msgType" and is separate.
	 */
	public static final String COMMON_HEIGHT = "height";
	public static final String COMMON_WIDTH = "width";
	public static final String COMMON_ERROR = "error";
	/**
	 * Same text as DICT_CAPTION.
	 */
	public static final String COMMON_CAPTION = "caption";
	/**
	 * Shared by DICT_TEXT, DROPDOWNITEM_TEXT, DATEPICKER_TEXT, SEPARATOR_TEXT and HYPERLINK_TEXT,
	 * so in one object they are one field.
	 */
	public static final String COMMON_TEXT = "text";
	/**
	 * Shared by TOOLBAR_ITEMS, COMBOBOX_ITEMS, CHECKLISTBOX_ITEMS and BUTTONGROUP_ITEMS;
	 * DROPDOWN_ITEMS uses "dropdownItems" and stays apart.
	 */
	public static final String COMMON_ITEMS = "items";
	public static final String COMMON_FLOATTYPE = "floatType";
	/**
	 * Same text as EVENTRESULT_VALUE and DEFAULTITEM_VALUE, while COMMON_DEFAULTVALUE below is the
	 * separate key "defaultValue".
	 */
	public static final String COMMON_VALUE = "value";
	public static final String COMMON_DEFAULTVALUE = "defaultValue";
	/**
	 * Same text as COMBOBOX_EDITABLE.
	 */
	public static final String COMMON_EDITABLE = "editable";
	public static final String COMMON_CONDITION = "condition";
	public static final String COMMON_ISSUBDETAIL = "isSubDetail";
	/**
	 * The text is "buddy" without the "is" prefix that isSubDetail and isPanel carry;
	 * COMMON_BUDDYKEY is the separate key "buddyKey".
	 */
	public static final String COMMON_ISBUDDY = "buddy";
	public static final String COMMON_ISPANEL = "isPanel";
	public static final String COMMON_ROOTPANEL = "rootPanel";
	
	//resource
	public static final String COMMON_HASBORDER = "hasBorder";
	/**
	 * Same text as DATABINDING_COLUMNKEY and LISTVIEW_COLUMN_DATAKEY, and the next line matches
	 * DATABINDING_TABLEKEY.
	 */
	public static final String COMMON_COLUMNKEY = "columnKey";
	public static final String COMMON_TABLEKEY = "tableKey";
	public static final String COMMON_REGION = "region";

	//format
	public static final String COMMON_FORMAT = "format";

	//layout
	public static final String COMMON_ACTIVE = "active";
	public static final String COMMON_PARENTGRIDKEY = "parentGridKey";
	public static final String COMMON_COLSPAN = "colspan";
	public static final String COMMON_ROWSPAN = "rowspan";

	public static final String COMMON_MARGIN = "margin";
	/**
	 * These two colour keys, and the hAlign and vAlign keys below, carry the same text as the
	 * FORMAT_ constants of the same suffix.
	 */
	public static final String COMMON_BACKCOLOR = "backColor";
	public static final String COMMON_FORECOLOR = "foreColor";
	/**
	 * The constant is named COMMON_PANDDING; its JSON text is "padding", and COMMON_LEFTPANDDING
	 * likewise yields "leftPadding".
	 */
	public static final String COMMON_PANDDING = "padding";
	public static final String COMMON_HALIGN = "hAlign";
	public static final String COMMON_VALIGN = "vAlign";
	public static final String COMMON_TOPPADDING = "topPadding";
	public static final String COMMON_BOTTOMPADDING = "bottomPadding";
	public static final String COMMON_LEFTPANDDING = "leftPadding";
	public static final String COMMON_RIGHTPADDING = "rightPadding";
	public static final String COMMON_BORDERRADIUS = "borderRadius";
	public static final String COMMON_BORDERCOLOR = "borderColor";
	
	//box
	public static final String COMMON_TOPMARGIN = "topMargin";
	/**
	 * The four margin keys here share their text with FORM_TOPMARGIN through FORM_RIGHTMARGIN.
	 */
	public static final String COMMON_BOTTOMMARGIN = "bottomMargin";
	public static final String COMMON_LEFTMARGIN = "leftMargin";
	public static final String COMMON_RIGHTMARGIN = "rightMargin";

	//design
	public static final String COMMON_CSSCLASS = "cssClass";

	public static final String COMMON_CLICKCONTENT = "clickContent";

	public static final String COMMON_VALIDATION = "validation";

	public static final String COMMON_BUDDYKEY = "buddyKey";

	/**
	 * The JSON text is the short form "crFocus", so a reader looking up "canReceiveFocus" would
	 * not find this field.
	 */
	public static final String COMMON_CANRECEIVEFOCUS = "crFocus";
	
    //CellEditorComponent

    public static final String COMMON_ENABLE = "enable";
    /**
     * COMMON_ENABLE and this key share their text with TREEMENU_ENTRYITEM_ENABLE and
     * TREEMENU_ENTRYITEM_VISIBLE, but not with DICTVIEWITEM_ENABLE, whose text is "Enable".
     */
    public static final String COMMON_VISIBLE = "visible";
    public static final String COMMON_TABORDER = "tabOrder";
    public static final String COMMON_DISPLAYTYPE = "displayType";
    public static final String COMMON_BINDINGCELLKEY="bindingCellKey";
    /**
     * The row and value event keys here are distinct from the "hasClick", "hasDblClick" and
     * "hasRowChanged" flags used by the list and dictionary views.
     */
    public static final String COMMON_ROWCLICK = "rowClick";
    public static final String COMMON_ROWDBLCLICK = "rowDblClick";
    public static final String COMMON_FOCUSROWCHANGED = "focusRowChanged";
    public static final String COMMON_VALUECHANGED = "valueChanged";
    public static final String COMMON_VALUECHANGING = "valueChanging";

    //Dict
    public static final String DICT_ROOTITEMKEY = "rootItemKey";
    /**
     * Same text as DICTVIEW_ROOT.
     */
    public static final String DICT_ROOT = "root";
    public static final String DICT_TYPEDEFKEY = "typeDefKey";
    public static final String DICT_REFVAL = "refVal";
    public static final String DICT_MULTISELECT = "multiSelect";
    public static final String DICT_SECONDARYTYPE = "secondaryType";
    public static final String DICT_STATEMASK = "stateMask";
    public static final String DICT_DEPENDENCY = "dependency";
    /**
     * The short "cond" is a different key from COMMON_CONDITION's "condition".
     */
    public static final String DICT_COND = "cond";

    /**
     * Repeats the "text" key of COMMON_TEXT.
     */
    public static final String DICT_TEXT = "text";
    public static final String DICT_ITEMKEY = "itemKey";

    //Condiction Editor
    public static final String DICT_FILTERINDEX = "filterIndex";
    public static final String DICT_FILTERVALS = "filterVals";
    public static final String DICT_INDEPENDENT = "independent";
    public static final String DICT_ISDYNAMIC = "isDynamic";

    public static final String DICT_DISPLAYCOLUMNS = "displayColumns";
    /**
     * Repeats the "caption" key of COMMON_CAPTION.
     */
    public static final String DICT_CAPTION = "caption";
    public static final String DICT_ITEMFILTERS = "itemFilters";
    public static final String DICT_IGNORERIGHTS = "ignoreRights";
    
    //DropDown
    public static final String DROPDOWN_ITEMS = "dropdownItems";
    public static final String DROPDOWNITEM_KEY = "key";
    public static final String DROPDOWNITEM_TEXT = "text";
    public static final String DROPDOWNITEM_SEPARATOR = "separator";

    //FileChooser
    public static final String FILECHOOSER_USETYPE = "useType";
    public static final String FILECHOOSER_ALLOWMULTI = "allowMulti";
    public static final String FILECHOOSER_EXTFILTER = "extFilter";

	//Toolbar
	public static final String TOOLBAR_ITEMS = "items";

    //RadioButton
    public static final String RADIOBUTTON_ISGROUPHEAD = "isGroupHead";
    public static final String RADIOBUTTON_GROUPKEY = "groupKey";
    /**
     * Same text as CHECKBOX_CHECKED.
     */
    public static final String RADIOBUTTON_CHECKED = "checked";
    public static final String RADIOBUTTON_METAVALUE = "metaValue";

    //CheckBox
    public static final String CHECKBOX_CHECKED = "checked";

    //Attachment
    public static final String ATTACHMENT_PREVIEW = "preview";
    /**
     * Same text as PICTURE_MAXSIZE.
     */
    public static final String ATTACHMENT_MAXSIZE = "maxSize";

    //MaskEditor
    public static final String MASKEDITOR_MASK = "mask";

    //IntegerAdapt
    public static final String COMBOBOX_INTEGERVALUE = "integerValue";

    //ComboBox
    public static final String COMBOBOX_EDITABLE = "editable";
    public static final String COMBOBOX_ITEMS = "items";
    /**
     * "sourceType" is also the text of CHECKLISTBOX_SOURCETYPE, CHART_SOURCETYPE and
     * PICTURE_SOURCETYPE.
     */
    public static final String COMBOBOX_SOURCETYPE = "sourceType";
    public static final String COMBOBOX_QUERYPARAS = "queryParas";
    public static final String COMBOBOX_FORMULA = "formula";
    public static final String COMBOBOX_DYNAMICITEMS = "dynamicItems";
    public static final String COMBOBOX_FILTERITEMS = "filterItems";
    public static final String COMBOBOX_GLOBALITEMS = "globalItems";

	//CheckListBox
	public static final String CHECKLISTBOX_ITEMS = "items";
	public static final String CHECKLISTBOX_SOURCETYPE = "sourceType";
	public static final String CHECKLISTBOX_ISFILTERITEMS = "isFilterItems";

	//TextEditor
	public static final String TEXTEDITOR_ICON = "icon";
	public static final String TEXTEDITOR_HOLDFOCUS = "holdFocus";
	public static final String TEXTEDITOR_TEXTCASE = "textCase";
	public static final String TEXTEDITOR_INVALIDCHARS = "invalidChars";
	public static final String TEXTEDITOR_TRIM = "trim";
	public static final String TEXTEDITOR_PREICON = "preIcon";
	/**
	 * Shared with PASSWORDEDITOR_PROMPTTEXT, TEXTBUTTON_PROMPTTEXT and NUMBEREDITOR_PROMPTTEXT;
	 * STEPEDITOR_PROMPTTEXT is all lower case, "prompttext", and does not match.
	 */
	public static final String TEXTEDITOR_PROMPTTEXT = "promptText";
	public static final String TEXTEDITOR_EMBEDTEXT = "embedText";
	/**
	 * Same text as TEXTBUTTON_MAXLENGTH, and the next line matches NUMBEREDITOR_SELECTONFOCUS.
	 */
	public static final String TEXTEDITOR_MAXLENGTH = "maxLength";
	public static final String TEXTEDITOR_SELECTONFOCUS = "selectOnFocus";
	public static final String TEXTEDITOR_KEYENTER = "keyEnter";

	//PasswordEditor
	public static final String PASSWORDEDITOR_PREICON = "preIcon";
	public static final String PASSWORDEDITOR_PROMPTTEXT = "promptText";
	public static final String PASSWORDEDITOR_EMBEDTEXT = "embedText";

	//TextButton
	public static final String TEXTBUTTON_PROMPTTEXT = "promptText";
	public static final String TEXTBUTTON_MAXLENGTH = "maxLength";
	public static final String TEXTBUTTON_TEXTCASE = "textCase";
	public static final String TEXTBUTTON_INVALIDCHARS = "invalidChars";

	//NumberEditor
	public static final String NUMBEREDITOR_DECPRECISION = "decPrecision";
	public static final String NUMBEREDITOR_SELECTONFOCUS = "selectOnFocus";
	public static final String NUMBEREDITOR_ROUNDINGMODE = "roundingMode";
	public static final String NUMBEREDITOR_USESEP = "useSep";
	/**
	 * "sep" and "decSep" below are two separate keys, so each must be read and written under its
	 * own name.
	 */
	public static final String NUMBEREDITOR_SEP = "sep";
	public static final String NUMBEREDITOR_GROUPINGSIZE = "groupingSize";
	public static final String NUMBEREDITOR_DECSEP = "decSep";
	public static final String NUMBEREDITOR_DECSCALE = "decScale";
	public static final String NUMBEREDITOR_SHOWZERO = "showZero";
	public static final String NUMBEREDITOR_PROMPTTEXT = "promptText";

	//SearchBox
	public static final String SEARCHBOX_PROVIDERKEY = "providerKey";
	public static final String SEARCHBOX_PROVIDERDEPENDENCY = "providerDependency";
	public static final String SEARCHBOX_POPCONFIGKEY = "popConfigKey";
	public static final String SEARCHBOX_PROVIDERFORMULAKEY = "providerFormulaKey";

    //Grid
    public static final String GRID_ERRORINFOES = "errorInfoes";
    public static final String GRID_PAGEINFO = "pageInfo";

    /**
     * Same text as CHART_DATAMODEL; the colModel and data keys below repeat DICTVIEW_COLMODEL and
     * DICTVIEW_DATA.
     */
    public static final String GRID_DATAMODEL = "dataModel";

    public static final String GRID_DATAMODEL_COLMODEL = "colModel";
    /**
     * "data" is also the text of LISTVIEW_DATA, DICTVIEW_DATA and CHART_SERIES_DATA.
     */
    public static final String GRID_DATAMODEL_DATA = "data";
    public static final String GRID_DATAMODEL_CELLINFOES = "cellInfoes";
    public static final String GRID_DATAMODEL_GROUPHEADERS = "groupHeaders";

	//ListView
    public static final String LISTVIEW_DATA = "data";
    /**
     * Same text as GRIDLAYOUTPANEL_COLUMNINFO.
     */
    public static final String LISTVIEW_COLUMNINFO = "columnInfo";
    public static final String LISTVIEW_COLUMN_TYPE = "columnType";
    /**
     * Although named DATAKEY, its text is "columnKey", the same as COMMON_COLUMNKEY.
     */
    public static final String LISTVIEW_COLUMN_DATAKEY = "columnKey";
    public static final String LISTVIEW_TOTALROWCOUNT = "totalRowCount";

    /**
     * These three flags have the same text as DICTVIEW_HASCLICK, DICTVIEW_HASDBLCLICK and
     * DICTVIEW_HASROWCHANGED.
     */
    public static final String LISTVIEW_COLUMN_HASCLICK = "hasClick";
    public static final String LISTVIEW_COLUMN_HASDBLCLICK = "hasDblClick";
    public static final String LISTVIEW_COLUMN_HASROWCHANGED = "hasRowChanged";

    public static final String LISTVIEW_COLUMN_IS_SEQUENCE = "isSequence";

    public static final String LISTVIEW_LOADTYPE = "loadType";

    public static final String LISTVIEW_COLUMN_HASSELECTFIELD = "hasSelectField";
    /**
     * The JSON text is "selectFieldIndex", longer than the constant's name suggests.
     */
    public static final String LISTVIEW_COLUMN_SELECTFIELD = "selectFieldIndex";
    public static final String LISTVIEW_COLUMN_IS_SELECT = "isSelect";

	//dialog
	public static final String DIALOG_TITLE = "title";
	/**
	 * The text is "msg", and the next key is "msgType" rather than "type".
	 */
	public static final String DIALOG_MESSAGE = "msg";
	public static final String DIALOG_TYPE = "msgType";

	//icon
	public static final String TOGGLEBUTTON_ICON = "icon";
	/**
	 * All five icon keys here use "icon", the same as TEXTEDITOR_ICON and TREEMENU_ENTRY_ICON.
	 */
	public static final String LABEL_ICON = "icon";
	public static final String BUTTON_ICON = "icon";
	public static final String SPLITBUTTON_ICON = "icon";
	public static final String DROPDOWNBUTTON_ICON = "icon";

	//dictionary view

	public static final String DICTVIEW_COLMODEL = "colModel";
	public static final String DICTVIEW_DATA = "data";
	/**
	 * Same text as COMMON_PROMPT-free key "pageRowCount", used only by this name in the shown
	 * code.
	 */
	public static final String DICTVIEW_PAGEROWCOUNT = "pageRowCount";
	public static final String DICTVIEW_FORMULAITEMKEY = "formulaItemKey";
	public static final String DICTVIEW_ROOT = "root";
	public static final String DICTVIEW_ADDEDNODES = "addedNodes";
	public static final String DICTVIEW_UPDATEDNODES = "updatedNodes";
	public static final String DICTVIEW_DELETEDNODES = "deletedNodes";
	public static final String DICTVIEW_FOCUSEDNODE = "focusedNode";
	public static final String DICTVIEW_HASCLICK = "hasClick";
	public static final String DICTVIEW_HASDBLCLICK = "hasDblClick";
	public static final String DICTVIEW_HASROWCHANGED = "hasRowChanged";

	public static final String DICTVIEW_ISHIDDENFUZZYBAR = "isHiddenFuzzyBar";

	//dictview item
	public static final String DICTVIEWITEM_ISFIRST = "isfirst";
	/**
	 * These item keys ("isfirst", "islast", "previd") are all lower case, unlike the camel-case
	 * keys elsewhere.
	 */
	public static final String DICTVIEWITEM_ISLAST = "islast";
	public static final String DICTVIEWITEM_PREVID = "previd";
	public static final String DICTVIEWITEM_EXPAND = "expand";
	/**
	 * Capital E makes "Enable" a different key from COMMON_ENABLE's "enable".
	 */
	public static final String DICTVIEWITEM_ENABLE = "Enable";
	/**
	 * Same text as COMMON_ID.
	 */
	public static final String DICTVIEWITEM_ID = "id";

	public static final String DICTVIEWITEM_PID = "pid";
	/**
	 * "NodeType" starts with a capital N and matches no other key here.
	 */
	public static final String DICTVIEWITEM_NODETYPE = "NodeType";


	//datepicker

	public static final String DATEPICKER_FORMATSTR = "formatStr";

	public static final String DATEPICKER_ISNOTIMEZONE = "isNoTimeZone";

	public static final String DATEPICKER_ISONLYDATE = "isOnlyDate";

	public static final String DATEPICKER_TEXT = "text";

	//tabpannel
	public static final String TABPANEL_ITEMCHANGED = "itemChanged";
	public static final String TABPANEL_TABPOSITION = "tabPosition";

	//wizardpanel

	public static final String WIZARDPANEL_FINISH = "finish";

	//basepanel
	public static final String BASEPANEL_TITLE = "title";
	/**
	 * The two repeat keys below keep the "is" prefix in their text, "isBackImageRepeatY" and
	 * "isBackImageRepeatX", though their constant names drop it.
	 */
	public static final String BASEPANEL_BACKIMAGEPOSITION = "backImagePosition";
	public static final String BASEPANEL_OVERFLOWY = "overflowY";
	public static final String BASEPANEL_OVERFLOWX = "overflowX";
	public static final String BASEPANEL_BACKIMAGEREPEATY = "isBackImageRepeatY";
	public static final String BASEPANEL_BACKIMAGEREPEATX = "isBackImageRepeatX";
	public static final String BASEPANEL_BACKIMAGE = "backImage";
	public static final String BASEPANEL_LAYOUT = "layout";

	//basecontrol
	public static final String BASECONTROL_DATABINDING = "dataBinding";
	public static final String BASECONTROL_TIP = "tip";
	public static final String BASECONTROL_REQUIRED = "required";


	//databinding
	public static final String DATABINDING_COLUMNKEY = "columnKey";
	/**
	 * Same text as COMMON_TABLEKEY.
	 */
	public static final String DATABINDING_TABLEKEY = "tableKey";

	//grid layout panle

	public static final String GRIDLAYOUTPANEL_WIDTHS = "widths";
	public static final String GRIDLAYOUTPANEL_FORCELAYOUT = "forceLayout";
	public static final String GRIDLAYOUTPANEL_ROWGAP = "rowGap";
	public static final String GRIDLAYOUTPANEL_HEIGHTS = "heights";
	public static final String GRIDLAYOUTPANEL_COLUMNGAP = "columnGap";
	public static final String GRIDLAYOUTPANEL_COLUMNINFO = "columnInfo";
	public static final String GRIDLAYOUTPANEL_ROWINFO = "rowInfo";
	public static final String GRIDLAYOUTPANEL_MINWIDTHS = "minWidths";
	public static final String GRIDLAYOUTPANEL_ODDCOLUMNCOLOR = "oddColumnColor";

	/**
	 * Singular "minWidth", a different key from the plural "minWidths" above.
	 */
	public static final String GRIDLAYOUTPANEL_COLUMNDEF_MINWIDTH = "minWidth";
	/**
	 * Same text as FLUIDTABLELAYOUTPANEL_ROWHEIGHT.
	 */
	public static final String GRIDLAYOUTPANEL_ROWHEIGHT = "rowHeight";

	//fluid table layout panel

	public static final String FLUIDTABLELAYOUTPANEL_WIDTHS = "widths";
	/**
	 * The widths, rowGap and columnGap keys in this group share their text with the grid layout
	 * panel keys of the same suffix.
	 */
	public static final String FLUIDTABLELAYOUTPANEL_ROWHEIGHT = "rowHeight";
	public static final String FLUIDTABLELAYOUTPANEL_ROWGAP = "rowGap";
	public static final String FLUIDTABLELAYOUTPANEL_COLUMNGAP = "columnGap";
	public static final String FLUIDTABLELAYOUTPANEL_REPEATCOUNT = "repeatCount";
	public static final String FLUIDTABLELAYOUTPANEL_REPEATGAP = "repeatGap";

	//split panel

	public static final String SPLITPANEL_ORIENTATION = "orientation";
	/**
	 * SPLITPANEL_ORIENTATION and SEPARATOR_ORIENTATION share the text "orientation".
	 */
	public static final String SPLITPANEL_SPLITSIZES = "splitSizes";

	//split size

	public static final String SPLITSIZE_SIZE = "size";
	public static final String SPLITSIZE_LOCK = "lock";
	
    //Form 
    public static final String FORM_ERRORMSG = "errorMsg";
    public static final String FORM_ISERROR = "isError";
    public static final String FORM_METACOMPS = "metaComps";
    public static final String FORM_OPERATIONSTATE = "operationState";
    public static final String FORM_ERRORSOURCE = "errorSource";
    /**
     * The text is "parentID", with capital ID, distinct from "pId" and "pid".
     */
    public static final String FORM_PARNET_ID = "parentID";
    /**
     * Same text as EVENTRESULT_TARGET.
     */
    public static final String FORM_TARGET = "target";
    public static final String FORM_TIMERTASK = "timerTask";
    /**
     * The JSON text is "postShow".
     */
    public static final String FORM_POSRSHOW = "postShow";
    public static final String FORM_ABBRCAPTION = "abbrCaption";
    public static final String FORM_INITSTATE = "initState";
    public static final String FORM_TOPMARGIN = "topMargin";
    public static final String FORM_BOTTOMMARGIN = "bottomMargin";
    public static final String FORM_LEFTMARGIN = "leftMargin";
    public static final String FORM_RIGHTMARGIN = "rightMargin";
    public static final String FORM_POPWIDTH = "popWidth";
    public static final String FORM_POPHEIGHT = "popHeight";
    /**
     * The JSON text is "mergeOpt", shorter than the constant name.
     */
    public static final String FORM_MERGEOPTCONTAINER = "mergeOpt";

    //event result
    public static final String EVENTRESULT_VALUE = "value";
    public static final String EVENTRESULT_VALUE_TYPE = "valueType";
    public static final String EVENTRESULT_CMD_TYPE = "cmdType";
    public static final String EVENTRESULT_TARGET = "target";
    /**
     * Upper-case "ID" ends this key, "curFormID".
     */
    public static final String EVENTRESULT_CURFORM_ID = "curFormID";
    
    //Condition item
    public static final String CONDITION_GROUPHEAD = "groupHead";
    public static final String CONDITION_GROUPTAIL = "groupTail";
    public static final String CONDITION_GROUP = "group";
    public static final String CONDITION_LIMITTOSOURCE = "limitToSource";
    public static final String CONDITION_CONDSIGN = "condSign";
    
    //Chart
    public static final String CHART_SERIES = "series";
    public static final String CHART_CATEGORIES = "categories";
    /**
     * The JSON text is "seriesAxisTitle".
     */
    public static final String CHART_SERICESAXISTITLE = "seriesAxisTitle";
    public static final String CHART_CATEGORYAXISTITLE = "categoryAxisTitle";
    public static final String CHART_DATAMODEL = "dataModel";
    public static final String CHART_CHARTTYPE = "chartType";
    public static final String CHART_SOURCETYPE = "sourceType";
    public static final String CHART_SERICESINROW = "seriesInRow";
    public static final String CHART_TITLE = "title";
    /**
     * "name" is also the text of BLUETOOTH_DEVICE_NAME, FONT_NAME and TREEMENU_ENTRYITEM_NAME.
     */
    public static final String CHART_SERIES_NAME = "name";
    public static final String CHART_SERIES_DATA = "data";
    public static final String CHART_CATEGORY_DATA = "categoryData";
    
    //DefaultItem
    public static final String DEFAULTITEM_VALUE = "value";
    
    //Bluetooth
    public static final String BLUETOOTH_DEVICE_TYPE = "type";
    public static final String BLUETOOTH_DEVICE_NAME = "name";
    public static final String BLUETOOTH_DEVICE_BOND_STATE = "bondState";
    public static final String BLUETOOTH_DEVICE_ADDRESS = "address";

    //Button
    public static final String BUTTON_TYPE = "type";
    public static final String BUTTON_SHOWTEXT = "showText";
    public static final String BUTTON_PRIMARYICON = "primaryIcon";
    public static final String BUTTON_SECONDARYICON = "secondaryIcon";

    //ButtonGroup
    public static final String BUTTONGROUP_ITEMS = "items";
    public static final String BUTTONGROUP_BUTTONTYPE = "buttonType";
    
    //Separator
    public static final String SEPARATOR_ORIENTATION = "orientation";
    public static final String SEPARATOR_TEXT = "text";
    public static final String SEPARATOR_TEXTALIGNMENT = "textAlignment";

    //FontPicker
    public static final String FONTPICKER_INITFONTNAME = "initFontName";
    public static final String FONTPICKER_INITFONTSIZE = "initFontSize";

    //Font
    public static final String FONT_NAME = "name";
    /**
     * Same text as SPLITSIZE_SIZE.
     */
    public static final String FONT_SIZE = "size";
    public static final String FONT_BOLD = "bold";
    public static final String FONT_ITALIC = "italic";

    //Format
    public static final String FORMAT_BACKCOLOR = "backColor";
    public static final String FORMAT_FORECOLOR = "foreColor";
    public static final String FORMAT_HIGHLIGHTBACKCOLOR = "highlightBackColor";
    public static final String FORMAT_FONT = "font";
    public static final String FORMAT_HALIGN = "hAlign";
    public static final String FORMAT_VALIGN = "vAlign";

    //Hyperlink
    public static final String HYPERLINK_URL = "url";
    public static final String HYPERLINK_TEXT = "text";
    public static final String HYPERLINK_TARGETTYPE = "targetType";

    //Map
    public static final String MAP_TYPE = "mapType";
    /**
     * Same text as HYPERLINK_URL.
     */
    public static final String MAP_URL = "url";
    public static final String MAP_PARAS = "paras";

    //Picture
    public static final String PICTURE_SOURCETYPE = "sourceType";
    public static final String PICTURE_MAXSIZE = "maxSize";
    public static final String PICTURE_IMAGE = "image";
    public static final String PICTURE_IMAGECUT = "imageCut";
    public static final String PICTURE_STRETCH = "stretch";

    //TreeMenu
    public static final String TREEMENU_MENUTYPE = "menuType";
    /**
     * The JSON text is "rootEntry".
     */
    public static final String TREEMENU_ROOTENTY = "rootEntry";
    public static final String TREEMENU_CHILDREN = "children";

    //EntryItem
    public static final String TREEMENU_ENTRYITEM_FORMKEY = "formkey";
    /**
     * The neighbouring "formkey" and "shortkeys" keys are all lower case, unlike most keys here.
     */
    public static final String TREEMENU_ENTRYITEM_TYPE = "type";
    public static final String TREEMENU_ENTRYITEM_NAME = "name";
    public static final String TREEMENU_ENTRYITEM_ACTION = "action";
    public static final String TREEMENU_ENTRYITEM_PARAMETERS = "parameters";
    public static final String TREEMENU_ENTRYITEM_VISIBLE = "visible";
    public static final String TREEMENU_ENTRYITEM_ENABLE = "enable";
    public static final String TREEMENU_ENTRYITEM_SHORTKEYS = "shortkeys";

    //Entry
    public static final String TREEMENU_ENTRY_ICON = "icon";
    /**
     * Same text as STEPEDITOR_STYLE.
     */
    public static final String TREEMENU_ENTRY_STYLE = "style";
    public static final String TREEMENU_ENTRY_OPEN = "open";

    //Stepeditor

    public static final String STEPEDITOR_STEP = "step";
    public static final String STEPEDITOR_STYLE = "style";
    /**
     * "maxvalue" and "minvalue" are all lower case, so camel-case lookups would miss them.
     */
    public static final String STEPEDITOR_MAXVALUE = "maxvalue";
    public static final String STEPEDITOR_MINVALUE = "minvalue";
    public static final String STEPEDITOR_SCALE = "scale";
    public static final String STEPEDITOR_PROMPTTEXT = "prompttext";

    //Custom

    public static final String CUSTOM_TAG = "tag";

	public static final String CONTAINER_CUSTOM = "custom";

	/**
	 * "customTag" is a different key from CUSTOM_TAG's "tag".
	 */
	public static final String CONTAINER_CUSTOM_Tag = "customTag";

	public static final String CONTAINER_CUSTOM_VIEW_POS = "customViewPos";

}
