package com.vellelia.yeslibrary.ui.base;

/**
 * 表单界面状态被分为多个掩码，其中有 是否可见，是否可操作，是否可单击状态
 */
public class FormUIStatusMask {

	/**
	 * 是否可单击
	 */
	public static final int ENABLE = 1;
	/**
	 * 是否可见
	 */
	public static final int VISIBLE = 1 << 1;
	/**
	 * 是否可操作
	 */
	public static final int OPERATION = 1 << 2;

}
