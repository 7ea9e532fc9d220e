/*
 * Integer codes for row operations, numbered 1 to 7, with no name mapping and no zero value.
 */
package com.vellelia.yeslibrary.common.def;

public class RowOpt {
    public static final int Insert =1;
    public static final int Delete =2;
    public static final int Change =3;
    public static final int Click =4;
    public static final int DblClick =5;
    public static final int ClearAll = 6;
    public static final int DeleteAll = 7;
}
