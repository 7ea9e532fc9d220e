/*
 * Integer codes and their text names for three families: value source kinds (field, formula,
 * constant), numeric operation signs, and edge types. Each parse method compares a name
 * case-insensitively with the family's names and returns Pointer (-1) when none matches. Each
 * format method maps a code back to its name and returns null for a code outside its family.
 */
package com.vellelia.yeslibrary.meta.datamap.source;

public class FieldType {
	public static final int FIELD = 0;
	public static final int FORMULA = 1;
	public static final int CONST = 2;
	
	public static final String STR_FIELD = "Field";
	public static final String STR_FORMULA = "Formula";
	public static final String STR_CONST = "Const";
	/**
	 * -1 is also the fallback result of every parse method, so an unknown name cannot be told
	 * apart from the name "Pointer" by its code.
	 */
	public static final int Pointer = -1;
	public static final String STR_Pointer = "Pointer";
	
	
	
	// 数值操作相关
	public static final int OP_ADD_DELTA = 0;
	/**
	 * The operation codes reuse the values 0 and 1 that FIELD and FORMULA use, so a code only has
	 * meaning together with the method that produced it.
	 */
	public static final int OP_ASSIGN = 1;
	
	public static final String STR_OP_ADD_DELTA = "AddDelta";
	public static final String STR_OP_ASSIGN = "Assign";
	
	// 边类型
	public static final int EDGE_NORMAL = 0;
	public static final int EDGE_FOCUS = 1;
	/**
	 * The edge codes skip 2, so formatEdgeTypeString(2) returns null.
	 */
	public static final int EDGE_MAP_KEY = 3;
	
	public static final String STR_EDGE_NORMAL = "Normal";
	public static final String STR_EDGE_FOCUS = "Focus";
	public static final String STR_EDGE_MAP_KEY = "MapKey";
	
	/**
	 * equalsIgnoreCase returns false for null, so a null name gives Pointer. For example,
	 * "formula" gives 1, and "Pointer" also gives -1 because it falls through to the else branch.
	 */
	public static int parseType(String name) {
		if(STR_FIELD.equalsIgnoreCase(name))
			return FIELD;
		else if(STR_FORMULA.equalsIgnoreCase(name))
			return FORMULA;
		else if(STR_CONST.equalsIgnoreCase(name))
			return CONST;
		else
			return Pointer;
	}
	
	/**
	 * "assign" gives 1 and "AddDelta" gives 0; any other name, or null, gives -1.
	 */
	public static int parseOpSign(String name) {
		if(STR_OP_ADD_DELTA.equalsIgnoreCase(name))
			return OP_ADD_DELTA;
		else if(STR_OP_ASSIGN.equalsIgnoreCase(name))
			return OP_ASSIGN;
		else 
			return Pointer;
	}
	
	public static int parseEdgeType(String name) {
		if(STR_EDGE_NORMAL.equalsIgnoreCase(name))
			return EDGE_NORMAL;
		else if(STR_EDGE_FOCUS.equalsIgnoreCase(name))
			return EDGE_FOCUS;
		else if(STR_EDGE_MAP_KEY.equalsIgnoreCase(name))
			return EDGE_MAP_KEY;
		else 
			return Pointer;
	}
	
	/**
	 * For example, 3 gives "MapKey", while 2 or -1 gives null.
	 */
	public static String formatEdgeTypeString(int id){
		switch(id){
		case  EDGE_NORMAL :
			return STR_EDGE_NORMAL;
		case EDGE_FOCUS :
			return STR_EDGE_FOCUS;
		case EDGE_MAP_KEY:
			return STR_EDGE_MAP_KEY;
		}
		return null;
	}
	
	public static String formatOpSignString(int id){
		switch(id){
		case OP_ADD_DELTA :
			return STR_OP_ADD_DELTA;
		case OP_ASSIGN :
			return STR_OP_ASSIGN;
		}
		
		return null;
	}

	/**
	 * Pointer (-1) has no case, so parseType("Pointer") followed by formatTypeString returns null,
	 * not "Pointer".
	 */
	public static String formatTypeString(int id) {

		switch (id) {
		case FIELD:
			return STR_FIELD;
		case FORMULA:
			return STR_FORMULA;
		case CONST:
			return STR_CONST;
		}

		return null;
	}

}
