/*
 * Maps group key names such as Solution, UI, Cell or DataObj_Table to int codes and back. Text
 * lookup goes through a static HashMap that is filled once at class load, while toString uses a
 * switch over the same constants. A new key therefore has to be added to the constants, the map
 * and the switch together, or the two directions disagree. The codes are not contiguous and do not
 * follow the order of the names: APPS is 19 and DATAOBJ_TABLE is 20.
 */
package com.vellelia.yeslibrary.common.def;

import java.util.HashMap;

public class GroupKeyTable {
	public static final String STR_SOLUTION = "Solution";
	public static final String STR_ENTRY = "Entry";
	public static final String STR_UI = "UI";
	public static final String STR_TIP = "Tip";
	public static final String STR_ERROR = "Error";
	public static final String STR_PROMPT = "Prompt";
	public static final String STR_EMBED = "Embed";
	public static final String STR_OPT = "Opt";

	public static final String STR_CELL = "Cell";
	public static final String STR_GRIDCOLUMN = "GridColumn";
	public static final String STR_ITEMS = "Items";
	public static final String STR_STATUS = "Status";
	public static final String STR_ITEM = "Item";
	public static final String STR_PARAS = "Paras";
	public static final String STR_LISTVIEWCOLUMN = "ListViewColumn";
	public static final String STR_CHART = "Chart";

	public static final String STR_DATAOBJ = "DataObj";
	public static final String STR_DATAOBJ_TABLE = "DataObj_Table";
	public static final String STR_DATAOBJ_COLUMN = "DataObj_Column";
	public static final String STR_APPS = "Apps";
	public static final String STR_BPM_NODE = "BPM_Node";
	public static final String STR_BPM_OPT = "BPM_OPT";

	public static final int SOLUTION = 0;
	public static final int ENTRY = 1;
	public static final int UI = 2;
	public static final int TIP = 3;
	public static final int ERROR = 4;
	public static final int PROMPT = 5;
	public static final int EMBED = 6;
	public static final int OPT = 7;

	public static final int CELL = 9;
	public static final int GRIDCOLUMN = 10;
	public static final int ITEMS = 11;
	public static final int STATUS = 12;
	public static final int PARAS = 13;
	public static final int LISTVIEWCOLUMN = 15;
	public static final int CHART = 16;

	public static final int DATAOBJ = 18;
	public static final int APPS = 19;
	public static final int DATAOBJ_TABLE = 20;
	public static final int DATAOBJ_COLUMN = 21;
	public static final int BPM_NODE = 22;
	public static final int BPM_OPT = 23;

	/**
	 * This is the name-to-code index. It is written only in the static block and read only by
	 * parse, and class initialization publishes it fully before any caller can reach parse.
	 */
	private final static HashMap<String, Integer> GroupKeyMap;

	static {
		GroupKeyMap = new HashMap<String, Integer>();

		GroupKeyMap.put(STR_SOLUTION, SOLUTION);
		GroupKeyMap.put(STR_ENTRY, ENTRY);
		GroupKeyMap.put(STR_UI, UI);
		GroupKeyMap.put(STR_TIP, TIP);
		GroupKeyMap.put(STR_ERROR, ERROR);
		GroupKeyMap.put(STR_PROMPT, PROMPT);
		GroupKeyMap.put(STR_EMBED, EMBED);
		GroupKeyMap.put(STR_OPT, OPT);

		GroupKeyMap.put(STR_CELL, CELL);
		GroupKeyMap.put(STR_GRIDCOLUMN, GRIDCOLUMN);
		GroupKeyMap.put(STR_ITEMS, ITEMS);
		GroupKeyMap.put(STR_STATUS, STATUS);
		GroupKeyMap.put(STR_PARAS, PARAS);
		GroupKeyMap.put(STR_LISTVIEWCOLUMN, LISTVIEWCOLUMN);
		GroupKeyMap.put(STR_CHART, CHART);

		GroupKeyMap.put(STR_DATAOBJ, DATAOBJ);
		GroupKeyMap.put(STR_DATAOBJ_TABLE, DATAOBJ_TABLE);
		GroupKeyMap.put(STR_DATAOBJ_COLUMN, DATAOBJ_COLUMN);
		GroupKeyMap.put(STR_APPS, APPS);
		GroupKeyMap.put(STR_BPM_NODE, BPM_NODE);
		GroupKeyMap.put(STR_BPM_OPT, BPM_OPT);
	}

	/**
	 * Unlike the other parse methods in this package, this lookup is case-sensitive: "UI" gives 2
	 * but "ui" gives -1. HashMap accepts a null key, so parse(null) finds nothing and returns -1
	 * instead of throwing.
	 */
	public static int parse(String s) {
		Integer group = GroupKeyMap.get(s);
		// Unboxing happens only after the null check, which keeps a missing key from raising a
		// NullPointerException.
		return group == null ? -1 : group;
	}

	/**
	 * Values that are not listed, such as -1 or numbers that fall between codes like 8, 14 and 17,
	 * return the empty string.
	 */
	public static String toString(int group) {
		String s = "";
		switch (group) {
		case SOLUTION:
			s = STR_SOLUTION;
			break;
		case ENTRY:
			s = STR_ENTRY;
			break;
		case UI:
			s = STR_UI;
			break;
		case TIP:
			s = STR_TIP;
			break;
		case ERROR:
			s = STR_ERROR;
			break;
		case PROMPT:
			s = STR_PROMPT;
			break;
		case EMBED:
			s = STR_EMBED;
			break;
		case OPT:
			s = STR_OPT;
			break;

		case CELL:
			s = STR_CELL;
			break;
		case GRIDCOLUMN:
			s = STR_GRIDCOLUMN;
			break;
		case ITEMS:
			s = STR_ITEMS;
			break;
		case STATUS:
			s = STR_STATUS;
			break;
		case PARAS:
			s = STR_PARAS;
			break;
		case LISTVIEWCOLUMN:
			s = STR_LISTVIEWCOLUMN;
			break;
		case CHART:
			s = STR_CHART;
			break;

		case DATAOBJ:
			s = STR_DATAOBJ;
			break;
		case DATAOBJ_TABLE:
			s = STR_DATAOBJ_TABLE;
			break;
		case DATAOBJ_COLUMN:
			s = STR_DATAOBJ_COLUMN;
			break;
		case APPS:
			s = STR_APPS;
			break;
		case BPM_NODE:
			s = STR_BPM_NODE;
			break;
		case BPM_OPT:
			s = STR_BPM_OPT;
			break;
		}
		return s;
	}

}
