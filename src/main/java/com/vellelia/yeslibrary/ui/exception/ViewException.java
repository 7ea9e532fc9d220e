/*
 * Defines the view-layer exception and its numeric error codes. Callers build it with one of the
 * int constants below plus either a plain message or an ErrorInfo, and both constructors pass
 * these straight to CoreException. The class keeps no state of its own beyond the constants; its
 * only behavior is an override of CoreException's getGroupCode that returns one fixed number for
 * every instance.
 */
package com.vellelia.yeslibrary.ui.exception;

import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;

public class ViewException extends CoreException {
	/**
	 * A fixed serialVersionUID keeps serialized instances tied to this declaration instead of a
	 * computed value.
	 */
	private static final long serialVersionUID = 1L;
	public final static int NO_TABLE_DATA = 1;//"错误:传入的数据包中未包含任何数据."
	public final static int NO_BINDING_TABLE_DATA = 2;//"错误:传入的数据包中未包含控件绑定的数据(某一个属性的BindingFormKey或者BindingGridKey设置了,但是传入的包中未包含符合该Key的数据)."
	public final static int NO_PRINT_TEMPLATE_DEFINED = 3;
	public final static int CIRCLE_DEPENDENCY = 4;
	public final static int GRID_EXPAND_OR_GROUP_IN_GRID_PAGE = 5;
	public final static int EXIST_GROUPROW_IN_GRIDPAGE = 6;
	/**
	 * Codes are not contiguous: 7 is skipped before this constant, and later blocks jump too, so
	 * the next free value cannot be found by counting constants. Each value below appears only
	 * once in this class.
	 */
	public final static int OUTER_COLUMN_MUSTBE_TITLE = 8;
	public final static int UNDEFINED_COMPONENT_TYPE = 9;
	public final static int UNDEFINED_PAGE_LOAD_TYPE = 10;
	public final static int UNABLE_TO_GET_CELL_BEHAVIOR = 11;
	public final static int CHECK_RULE_NOT_PASS = 12;
	public final static int SUB_DETAIL_BINDING_ERROR = 13;
	public final static int FORMULA_IDENTIFIER_ERROR = 14;
	public final static int DATA_BINDING_ERROR = 15;
	public final static int NO_ROW_SELECTED = 16;
	public final static int SEQUENCE_NO_DEFINE = 17;
	public final static int LAYER_OR_HIDDEN_NO_DEFINE = 18;
	public final static int SHOW_LAYERDATA_NOTALLOW_GRID_EXPAND = 19;
	public final static int REQUIRED_ERROR = 20;
	public final static int NO_COMPONENT_FOUND = 21;
	public final static int NO_TABLE_FOUND = 22;
	public final static int FOREIGN_FIELDS_INEQUALITY = 23;
	public final static int NO_EMPTY_ROW_FOUND = 24;
	public final static int GRID_TREE_COLUMN_DEFINE_ERROR = 25;
	public final static int UNDEFINED_ROW_EXPAND_TYPE = 26;
	public final static int REF_OPERATION_NOT_DEFINED = 27;
	public final static int NO_DETAIL_ROW_DEFINE = 28;
	public final static int COMPONENT_NOT_EXISTS = 29;
	public final static int NO_REFDETAILTABLEKEY_DEFINE = 30;
	public final static int NO_REFTABLEKEY_DEFINE = 31;
	/**
	 * Numbering jumps here from 31 to 42; values 32 to 41 are not assigned in this class.
	 */
	public final static int NO_EXPANDSOURCE_RESULT_GET = 42;
	public final static int UNDEFINED_SUBDETAIL_LINKTYPE = 43;
	public final static int NO_SUBDETAILS_IN_EMPTYROW = 44;
	public final static int NO_GRID_OR_LISTVIEW_FOUND = 45;
	public final static int NO_CELL_CANNOT_SET_VALUE = 46;
	public final static int CANNNOT_GET_NO_CELL_VALUE = 47;
	public final static int COMPDICT_CANNOT_SET_MULTIDICT = 48;
	public final static int DYNAMICDICT_ITEMKEY_NULL = 49;
	public final static int COMPDICT_ITEMKEY_NULL = 50;
	public final static int NO_COMPONENT = 51;
	public final static int NO_WIDTH_OR_HEIGHT = 52;
	public final static int NO_KEY_TARGET_BILL = 53;
	public final static int Exceed_Value_Max_Accuracy = 54;
	public final static int Date_Diff_Param_Error = 55;
	public final static int NO_COMPONENT_KEY = 56;
	public final static int CELL_MERGE_DEFINE_ERROR = 57;
	/**
	 * Numbering jumps from 57 to 64 at this constant.
	 */
	public final static int SOURCETYPE_DEFINE_ERROR = 64;
	public final static int PRIMARYKEYS_UNDEFINED = 65;
	public final static int TYPE_FORMULA_NEEDED = 66;
	public final static int TYPE_GROUP_UNDEFINED = 67;
	public final static int TYPE_DEF_UNDEFINED = 68;
	public final static int TYPE_DEF_KEYCOLUMN_UNDEFINED = 69;
	public final static int TYPEDEFKEY_EMPTY = 70;
	public final static int UNKNOWN_DETAIL_TYPE = 71;
	public final static int EXPAND_SOURCE_UNDEFINED = 72;
	public final static int EXPAND_COLUMNKEY_UNDEFIND = 73;
	/**
	 * UNSUPPORT_ROWEXPAND_TYPE (81) is declared before VIEW_FORM_ONLY (80), so declaration order
	 * does not follow numeric order.
	 */
	public final static int UNSUPPORT_ROWEXPAND_TYPE = 81;
	public final static int VIEW_FORM_ONLY = 80;
	public final static int LISTVIEW_NOT_FOUND_IN_VIEW = 82;
	public final static int NO_ENTRYRIGHTS = 83;
	public final static int ITEMKEY_COLUMN_UNDEFINED = 84;
	public final static int DICT_DATA_ERROR = 85;
	public final static int CLIENT_CERTIFICATE_NOT_FOUND = 86;
	public final static int CONNECT_FAILED = 87;
	public final static int VE_NOT_NULL = 88;
	public final static int NO_BUILDER_DEFINED = 89;
	/**
	 * Numbering jumps from 89 to 96 at this constant.
	 */
	public final static int NO_START_FORM = 96;
	public final static int FORM_CHECK_ERROR = 97;
	public final static int Detail_COMPONENT_CHECK_ERROR = 98;
	public final static int COMPONENT_CHECK_ERROR = 99;
	public final static int FIELD_KEY_NOT_EXIST = 100;
	public final static int NO_LOCALE_STRING_DEFINED = 101;
	public final static int AFTER_SAVE_NO_DOCUMENT = 102;
	public final static int COMBOBOX_SOURCE_DATATYPE_ERROR = 103;
	public static final int INVALID_MAC_ADDRESS = 104;
	public static final int BLUETOOTH_SYSTEM_ERROR = 105;
	/**
	 * Numbering jumps from 105 to 112 at this constant.
	 */
	public static final int SLIDINGLAYOUT_PANEL_CANNOT_BE_DETAIL_CONTROL = 112;
	public static final int BLUETOOTH_TRANSFER_ERROR = 113;
	public static final int SERVICE_NAME_NOT_EXIST = 114;
	//执行公式函数时，未找到合法的光标位置
	public static final int NO_VALID_POSITION_SET = 115;
	public static final int NOT_FOUND_LAYOUT = 116;
	public static final int VIEW_MISMATCH_LAYOUT = 117;
	//RadioGroup没有指定加载器
	public static final int LAYOUT_BUILDER_NOT_DEFINED = 118;
	//单选按钮分组不能有多个head
	public static final int RADIO_GROUP_MULTI_HEAD = 119;
	//RadioGroupHead没有指定加载器
	public static final int RADIO_GROUP_NOT_DEFINE_HEAD = 120;
	//键盘左边RepeatOperation的Key重复
	public static final int REPEAT_OPERATION_KEY = 121;
	//语音转换文字失败
	public static final int SPEECH_TO_TEXT_FAIL = 122;
	//无地图数据
	public static final int NO_MAP_DATA = 123;
	//GroupHeadRow必须在DetailRow之前
	public static final int GROUP_HEAD_ROW_NOT_DEFINE_BEFORE_DETAIL_ROW = 124;
	//GroupTailRow必须在DetailRow之后
	public static final int GROUP_TAIL_ROW_NOT_DEFINE_AFTER_DETAIL_ROW = 125;
	//GroupRow必须配置GroupColumnKeys
	public static final int GROUP_ROW_NO_GROUP_COLUMN_KEYS = 126;
	/**
	 * Carries a code with a plain text message; no range check is made here, so any int is
	 * forwarded to CoreException unchanged.
	 */
	public ViewException(int errorCode, String message) {
		super(errorCode, message);
	}

	/**
	 * Variant that carries structured ErrorInfo instead of a string, forwarding the same code to
	 * CoreException.
	 */
	public ViewException(int errorCode, ErrorInfo info) {
		super(errorCode, info);
	}

	/**
	 * Overrides CoreException's protected hook and returns the same constant for every
	 * ViewException, whatever errorCode it holds.
	 */
	@Override
	protected int getGroupCode() {
		return 32779;
	}

}
