package com.vellelia.yeslibrary.report.output;

/**
 * 表格左右对齐
 */
public class OutputHorizontalAlignment {
	/**
	 * 居左
	 */
	public static final int LEFT = 0;

	/**
	 * 居中
	 */
	public static final int CENTER = 1;

	/**
	 * 居右
	 */
	public static final int RIGHT = 2;
	
	/**
	 * 两边对齐
	 */
	public static final int JUSTIFY = 3;

}
