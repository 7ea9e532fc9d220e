/*
 * Converts sync mode codes 0 and 1 to "Sync" and "Async" and back, ignoring case when parsing,
 * through a shared EntityMap. An unknown name parses to -1.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.type;

public class SyncMode {

	static EntityMap map = new EntityMap();
	
	public static final int SYNC = 0;
	public static final int ASYNC = 1;
	
	public static final String STR_SYNC = "Sync";
	public static final String STR_ASYNC = "Async";
	
	static {
		map.put(SYNC, STR_SYNC);
		map.put(ASYNC, STR_ASYNC);
	}
	
	public static String formatString(Integer integer) {
		return map.formatString(integer);
	}
	
	public static Integer parseString(String str) {
		return map.parseString(str);
	}
	
}
