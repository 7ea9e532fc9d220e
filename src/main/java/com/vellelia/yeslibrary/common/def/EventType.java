package com.vellelia.yeslibrary.common.def;

public class EventType {

	/**
	 * These codes have no text form or parser here. Values 0 to 16 are all distinct, so a new
	 * event needs an unused number.
	 */
	public final static int Click = 0;// 点击
	public final static int DBClick = 1;// 双击
	public final static int GainFocus = 2;// 获得焦点
	public final static int LostFocus = 3;// 失去焦点
	public final static int EnterPress = 4;// 回车
	public final static int Expand = 5;// 展开
	public final static int Collapse = 6;// 收起
	public final static int GotoPage = 7;// 跳转页
	public final static int DictViewSearch = 8;// 查询
	public final static int CellClick = 9;// 表格点击    
	public final static int CellSelect = 10;// 表格选择 
	public final static int RowDelete = 11;//事件—行删除
	public final static int RowInsert = 12;//事件—行插入
	public final static int RowChange = 13;//事件—行改变
	public final static int ValueChanged = 14;//事件—值变化
	public final static int RowClick = 15;//行单击事件
	public final static int RowDblClick = 16;//行双击事件
}
