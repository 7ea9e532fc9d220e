/*
 * Declares the exception raised for metadata definition and validation failures. It is a
 * CoreException whose instances all report one fixed group code, plus an integer subtype code from
 * the constants here that says which check failed. The thrower passes that subtype code with
 * either message text or an ErrorInfo, and both go to the base class as given.
 */
package com.vellelia.yeslibrary.meta.base;

import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;

public class MetaException extends CoreException {

	private static final long serialVersionUID = 1L;

	/**
	 * Subtype codes 1 to 41 run in declaration order. Going by their names, most mark a definition
	 * that is missing, repeated or unsupported, such as an absent action, form, data source or
	 * table.
	 */
	public static final int NO_ACTION_DEFINED = 1;

	public static final int UNSUPPORTED_TAG_NAME = 2;

	public static final int NO_FORM_DEFINED = 3;

	public static final int START_PROJECT_UNDEFINED = 4;

	public static final int START_FORM_UNDEFINED = 5;

	public static final int FORM_WITHOUT_DEFINED_DATAOBJECT = 6;

	public static final int TOTAL_ROW_NO_BELONGS_GROUP = 7;

	public static final int TOTAL_COLUMN_NO_BELONGS_GROUP = 8;

	public static final int NO_DETAIL_DEFINED = 9;

	public static final int NO_LOAD_DEFINED = 10;

	public static final int PANEL_NO_MATCH_LAYOUT = 11;

	public static final int NO_CREATOR_DEFINED = 12;

	public static final int NO_EXPAND_SOURCE_DEFINED = 13;

	public static final int INVALID_SOLUTION_PATH = 14;

	public static final int UNLOCATE_DATA_LEVEL = 15;

	public static final int ROLE_NOT_DEFINED = 16;

	public static final int OPERATOR_NOT_DEFINED = 17;

	public static final int NO_DATASOURCE_DEFINED = 18;

	public static final int NO_TARGET_TABLE_4_DETAIL_FORM = 19;

	public static final int REPEAT_FORM_DEFINED = 20;

	public static final int REPEAT_DATAOBJECT_DEFINED = 21;

	public static final int NO_SAVE_DEFINED = 22;
	
	public static final int DATASOURCE_NOT_EXISTS = 23;
	
	public static final int CIRCLE_CALC = 24;
	
	public static final int NO_DATAOBJECT_DEFINED = 25;
	
	public static final int REPEAT_COMPONENT_CELL_KEY = 26;
	
	public static final int MIGRATION_PERIOD_ERROR = 27;
	// 边界绑定未定义主表或分录的绑定字段
	public static final int BINDING_FIELD_NOT_DEFINED = 28;

	public static final int PRIMARY_TABLE_NOT_DEFINED = 29;

	public static final int MAP_MISS_FORMKEY = 30;

	public static final int BATCH_PERSIST_NOT_DEFINED = 31;

	public static final int MAX_PUSH_VALUE_UNDIFINED = 32;

	public static final int MAP_TARGET_FIELD_MISS = 33;

	public static final int MAP_TARGET_TABLE_MISS = 34;

	public static final int MIGRATION_TARGET_FIELD_MISS = 35;

	public static final int OWNER_CLUSTERID_NOT_DEFINED = 36;

	public static final int MIGRATION_GROUP_NOT_DEFINED = 37;

	public static final int NO_DESC_DEFINED = 38;

	public static final int ITEMKEY_NOT_DEFINED = 39;

	public static final int NO_TABLE_DEFINED = 40;

	public static final int NO_PAGING_ALLOWED_WITH_COLUMNEXPAND = 41;

	/**
	 * No constant in this class uses 42 to 47; numbering resumes at 48 with paging and structure
	 * checks that run up to 57.
	 */
	public static final int NO_PAGING_ALLOWED_WITH_ROWGROUP = 48;

	public static final int NO_PAGING_ALLOWED_WITH_NODETAIL = 49;

	public static final int NAMED_QUERY_NOT_FOUND = 50;

	public static final int NO_STATUS_KEY = 51;

	public static final int ITEMKEY_ERROR = 52;

	public static final int NO_SUBDETAIL_ALLOWED_WITH_NODETAIL = 53;

	public static final int PARENT_GRID_NOT_FOUND = 54;

	public static final int BINDING_CELL_NOT_FOUND = 55;

	public static final int NO_COLUMN_DEFINED = 56;

	public static final int COLUMN_UNDEFINED = 57;

	public static final int NO_DEFINITION_OF_SIZE = 103;

	/**
	 * From here on, declaration order no longer follows numeric order, so find a code by its
	 * value, not its position. The remaining constants are spread across the range 64 to 115.
	 */
	public static final int MIGRATIONEXTENSION_ERROR = 67;

	public static final int ROOT_UNDEFINED = 64;

	public static final int WRONG_ENTRY_PATH = 65;

	public static final int NO_DATAMAP = 66;

	/**
	 * 横向自适应列表控件定义的总列数与列表中的总列数不一致
	 */
	public static final int COLUMN_DEFINITION_OUT_RANGE = 102;

	/**
	 * 纵向自适应Grid控件定义的总行数与列表中的总行数不一致
	 */
	public static final int ROW_DEFINITION_OUT_RANGE = 103;

	/**
	 * Codes 72 and 73, together with the commented constants holding 68 to 71, relate to shrink
	 * views and table-view layouts.
	 */
	public static final int SHRINK_VIEW_VERTICAL_SCROLL_COMPONENT_NOT_FOUND = 72;

	public static final int TABLE_ROW_NO_INDICATOR_KEY = 73;

	public static final int TABLE_VIEW_ONLY_ALLOW_ONE_GROUP_ROW_HAS_INDICATOR = 73;

	/**
	 * 没变下钻布局找到关联表格列表
	 */
	public static final int TABLE_VIEW_LAYOUT_NOT_FOUND = 68;

	/**
	 * 没变下钻布局找到关联表格列表的分组行
	 */
	public static final int TABLE_VIEW_LAYOUT_GROUP_ROW_NOT_FOUND = 70;

	/**
	 * 没变下钻布局找到关联表格列表的明细行
	 */
	public static final int TABLE_VIEW_LAYOUT_DETAIL_ROW_NOT_FOUND = 69;

	/**
	 * 下钻布局，配置行没有设置行布局
	 */
	public static final int TABLE_VIEW_LAYOUT_ROW_NO_LAYOUT = 71;

	/**
	 * Codes 96 to 98 report step settings on a component, next to the 80 to 85 group further down.
	 */
	public static final int COMPONENT_STEP_VALUE_ACCURACY_IS_LESS = 96;

	public static final int COMPONENT_STEP_LESS_THAN_ZERO_OR_EQUAL_TO_ZERO = 97;

	public static final int COMPONENT_RANGE_CAN_NOT_BE_DIVISIBLE_BY_STEP_ZERO = 98;

	public static final int UNSUPPORTED_CONTROL_TYPE = 99;

	public static final int SLIDING_LAYOUT_PANEL_MUST_CONTAIN_MAIN_PANEL = 100;

	public static final int UNDECLARED_SERVICE_VERSION = 101;

	public static final int PROGRESS_INDICATOR_ALL_COLOR_CAN_NOT_BE_EMPTY = 89;

	public static final int CANNOT_BE_USED_AS_DETAIL_CONTROL = 104;

	public static final int MISSING_COLUMN_DEFINITION = 105;

	public static final int ROTATOR_ANIM_TIME_GREATER_THAN_OR_EQUAL_TO_INTERVAL_TIME = 88;

	public static final int CANNOT_DEPEND_ITSELF = 113;

	/**
	 * Codes 80 to 85 report min, max, step and value checks on a component; 86 and 87 cover panel
	 * scrolling and tab item keys.
	 */
	public static final int COMPONENT_MAX_NOT_GREATER_THAN_MIN = 80;

	public static final int COMPONENT_RANGE_CAN_NOT_BE_DIVISIBLE_BY_STEP = 82;

	public static final int COMPONENT_STEP_LESS_THAN_ZERO = 81;

	public static final int COMPONENT_VALUE_LESS_THAN_MIN = 83;

	public static final int COMPONENT_VALUE_GREATER_THAN_MAX = 84;

	public static final int COMPONENT_VALUE_MINUS_MIN_CAN_NOT_BE_DIVISIBLE_BY_STEP = 85;

	public static final int PANEL_CAN_NOT_BOTH_SCROLL_X_AND_Y = 86;

	public static final int TAB_ITEM_HAS_VISIBLE_BUT_NO_KEY = 87;

	public static final int NO_ROOT_CONTROL = 112;

	public static final int COMPONENT_VIEW_NO_SAME_KEY_LAYOUT = 115;

	public static final int COMPONENT_VIEW_HAS_NO_KEY_LAYOUT = 114;

	/**
	 * Builds the exception from a subtype code and plain message text, both handed directly to
	 * CoreException.
	 */
	public MetaException(int subTypeCode, String message) {
		super(subTypeCode, message);
	}

	/**
	 * Same as above, but takes an ErrorInfo in place of the message text.
	 */
	public MetaException(int subTypeCode, ErrorInfo errorInfo) {
		super(subTypeCode, errorInfo);
	}

	/**
	 * Returns the same group code for every instance, so only the subtype code tells one metadata
	 * failure from another.
	 */
	@Override
	protected int getGroupCode() {
		return 32771;
	}

}
