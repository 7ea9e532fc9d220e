/*
 * Integer constants that tag a value as int, long, string or JSON object.
 */
package com.vellelia.yeslibrary.common.document.struct;

public class ExpandDataType {
	public static final int INT = 1;
	public static final int LONG = 2;
	public static final int STRING = 3;
	public static final int JSON_OBJECT = 7;
}
