/*
 * Describes an ArchiveColumn element: a field key, archive and data types, a time coefficient, a
 * reference, and left and right bounds, each with a closed flag. It also defines integer codes for
 * time units (1 to 3) and comparisons (4 to 9). parse(String) turns text into a code and
 * parse(int) turns a code back into text, and the two agree for every listed code.
 */
package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * <ArchiveColumn Key="ProcessBeginDate" Left="" Right="" LeftClose="" RightClose="" ArchiveType="1"/>
 * *
1、属性
节点名称：
ArchiveColumn

属性：
key
•字段key
timeType		时间间隔单位：
	day	天
	month	月
	year	年
*/

public class MetaArchiveColumn extends KeyPairMetaObject {
	public static final String TAG_NAME = "ArchiveColumn";
	/**
	 * Codes 1 to 3 are time units and 4 to 9 are comparison kinds. parse(String) returns -1 for
	 * any other text, so -1 marks unrecognised input.
	 */
	public static final int DAY = 1;
	public static final int MONTH = 2;
	public static final int YEAR = 3;
	public static final int LESS_THAN = 4;
	public static final int MORE_THAN = 5;
	public static final int EQUAL = 6;
	public static final int LESS_EQUAL = 7;
	public static final int MORE_EQUAL = 8;
	public static final int INTERVAL = 9;
	public static final String S_INTERVAL = "interval";
	public static final String S_LESS_EQUAL = "lessEqual";
	public static final String S_MORE_EQUAL = "moreEqual";
	public static final String S_LESS_THAN = "less";
	public static final String S_MORE_THAN = "more";
	public static final String S_EQUAL = "equal";
	public static final String S_DAY = "day";
	public static final String S_MONTH = "month";
	public static final String S_YEAR = "year";

	/**
	 * Matching ignores case and compares the whole string, so "MoreEqual" gives 8 and "more" gives
	 * 5 even though "more" is tested first, while "weekly" gives -1. The literals here equal the
	 * S_ constants, which makes parse(S_X) return X, so a change to one must be made to the other
	 * as well. A null argument throws NullPointerException at the first equalsIgnoreCase call.
	 */
	public static int parse(String s) {
		if (s.equalsIgnoreCase("day")) {
			return DAY;
		}
		else if (s.equalsIgnoreCase("month")) {
			return MONTH;
		}
		else if (s.equalsIgnoreCase("year")) {
			return YEAR;
		}
		else if (s.equalsIgnoreCase("more")) {
			return MORE_THAN;
		}
		else if (s.equalsIgnoreCase("less")) {
			return LESS_THAN;
		}
		else if (s.equalsIgnoreCase("equal")) {
			return EQUAL;
		}
		else if (s.equalsIgnoreCase("lessEqual")) {
			return LESS_EQUAL;
		}
		else if (s.equalsIgnoreCase("moreEqual")) {
			return MORE_EQUAL;
		}
		else if (s.equalsIgnoreCase("interval")) {
			return INTERVAL;
		}
		else {
			return -1;
		}
	}
	
	@Override
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	
	public int getArchiveType() {
		return ArchiveType;
	}

	public void setArchiveType(int archiveType) {
		ArchiveType = archiveType;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	
	public int getTimeCoefficient() {
		return timeCoefficient;
	}

	public void setTimeCoefficient(int timeCoefficient) {
		this.timeCoefficient = timeCoefficient;
	}
	
	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}


	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}
	
	/**
	 * timeCoefficient defaults to 0, reference to null, ArchiveType and dataType to -1 and key to
	 * the empty string. Callers of getReference must therefore handle null.
	 */
	private int timeCoefficient = 0;
	private String reference = null;
	private int ArchiveType = -1;
	private int dataType = -1;
	private String key = "";
	
	public void setLeft(String left) {
		this.left = left;
	}

	public String getLeft() {
		return left;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public String getRight() {
		return right;
	}

	public void setLeftClose(boolean leftClose) {
		this.leftClose = leftClose;
	}

	public boolean getLeftClose() {
		return leftClose;
	}

	public void setRightClose(boolean rightClose) {
		this.rightClose = rightClose;
	}

	public boolean getRightClose() {
		return rightClose;
	}

	//边界支持
	private String left = "";
	/**
	 * Both closed flags start false and both bound strings start empty until their setters run.
	 */
	private boolean leftClose = false;
	private String right = "";
	private boolean rightClose = false;
	
	/**
	 * Maps a code back to text. For example 1 gives "day" and parse("day") gives 1 again. Values
	 * outside 1 to 9 yield the empty string, never null.
	 */
	public static String parse(int type) {
		switch (type) {
		case DAY:
			return S_DAY;			
		case MONTH:
			return S_MONTH;			
		case YEAR:
			return S_YEAR;			
		case LESS_THAN:
			return S_LESS_THAN;	
		case MORE_THAN:
			return S_MORE_THAN;			
		case EQUAL:
			return S_EQUAL;
		case LESS_EQUAL:
			return S_LESS_EQUAL;
		case MORE_EQUAL:
			return S_MORE_EQUAL;
		case INTERVAL:
			return S_INTERVAL;
		default:
			return "";
		}
	}
}
