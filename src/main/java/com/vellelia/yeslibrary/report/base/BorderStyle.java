/*
 * Integer codes for border line styles; NONE, zero, is each OutputBorder side's default.
 */
package com.vellelia.yeslibrary.report.base;

public class BorderStyle 
{
	public static final int NONE = 0;
	public static final int SolidNormal = 1;
	public static final int Dotted = 2;
	public static final int SolidBold = 3;
}
