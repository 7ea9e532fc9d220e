package com.vellelia.yeslibrary.common.util;

/**
 * Supplies the value of a "${tag}" placeholder for SimpleStringFormat.format_v2.
 */
public interface IStringParaTable {
	String getPara(String tag);
}
