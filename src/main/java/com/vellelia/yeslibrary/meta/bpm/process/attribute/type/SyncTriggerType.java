/*
 * Converts sync trigger codes -1 to 2 to their names and back, through a shared EntityMap filled
 * once in a static block.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.type;

public class SyncTriggerType {

	static EntityMap map = new EntityMap();
	
	public static final int NO_OPT = -1;
	public static final int BILL_SAVE = 0;
	public static final int INSTANCE_START = 1;
	public static final int INSTANCE_END = 2;
	
	public static final String STR_NO_OPT = "NoOpt";
	public static final String STR_BILL_SAVE = "BillSave";
	public static final String STR_INSTANCE_START = "InstanceStart";
	public static final String STR_INSTANCE_END = "InstanceEnd";
	
	static {
		map.put(NO_OPT, STR_NO_OPT);
		map.put(BILL_SAVE, STR_BILL_SAVE);
		map.put(INSTANCE_START, STR_INSTANCE_START);
		map.put(INSTANCE_END, STR_INSTANCE_END);
	}
	
	/**
	 * Matching ignores case, so "billsave" gives 0. An unknown name gives -1, the same code as
	 * NO_OPT, and an unregistered code formats to null.
	 */
	public static String formatString(Integer integer) {
		return map.formatString(integer);
	}
	
	public static Integer parseString(String str) {
		return map.parseString(str);
	}
	
}
