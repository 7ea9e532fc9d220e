/*
 * Maps the condition type codes -1 to 2 to their names and back, through one shared EntityMap
 * filled in a static block.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.type;

public class ConditionType {

	static EntityMap map = new EntityMap();
	
	public static final int NONE = -1;
	public static final int NUMBER = 0;
	public static final int PROPORTION = 1;
	public static final int CUSTOM = 2;
	
	public static final String STR_NONE = "None";
	public static final String STR_NUMBER = "Number";
	public static final String STR_PROPORTION = "Proportion";
	public static final String STR_CUSTOM = "Custom";
	
	static {
		map.put(NONE, STR_NONE);
		map.put(NUMBER, STR_NUMBER);
		map.put(PROPORTION, STR_PROPORTION);
		map.put(CUSTOM, STR_CUSTOM);
	}
	
	/**
	 * formatString(1) gives "Proportion" and an unregistered code gives null.
	 * parseString("number") gives 0, and an unknown name gives -1, the same code as NONE.
	 */
	public static String formatString(Integer integer) {
		return map.formatString(integer);
	}
	
	public static Integer parseString(String str) {
		return map.parseString(str);
	}
	
}
