package com.vellelia.yeslibrary.ui.form;

import com.vellelia.yeslibrary.common.datatable.DataTable;

/**
 * 数据表变化监听，由表单在加载或替换数据表时通知（registerDataTableListener 注册）。
 */
public interface OnDataTableChangeListener {
	/**
	 * 数据表已加载或被替换
	 *
	 * @param dataTable 新的数据表
	 */
	void onLoadDataTable(DataTable dataTable);
}
