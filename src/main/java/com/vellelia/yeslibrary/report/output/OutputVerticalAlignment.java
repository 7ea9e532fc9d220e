package com.vellelia.yeslibrary.report.output;

/**
 * 表格上下对齐
 */
public class OutputVerticalAlignment { 
	/**
	 * 居上
	 */
	public static final int TOP = 0;

	/**
	 * 居中
	 */
	public static final int CENTER = 1;

	/**
	 * 基线对齐 
	 */
	public static final int BASELINE = 2;

	/**
	 * 居下
	 */
	public static final int BOTTOM = 3; 
}
