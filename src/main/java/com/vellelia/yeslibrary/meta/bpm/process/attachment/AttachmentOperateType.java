/*
 * Converts attachment operate types between text tags and int codes in both directions. parse
 * matches a tag ignoring case and gives -1 for anything else, including null, while toString gives
 * null for a code it does not know.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attachment;

/**
 * 附件操作类型
 */
public class AttachmentOperateType {
	/**
	 * 正常
	 */
	public final static String NORMAL_TAG = "Normal";
	public final static int NORMAL = 0;
	
	/**
	 * 显示
	 */
	public final static String NEW_TAG = "Show";
	public final static int NEW = 1;
	
	/**
	 * 将标签转换为int值
	 * @param tag 标签
	 * @return int值
	 */
	public static int parse(String tag) {
		if (NORMAL_TAG.equalsIgnoreCase(tag)) {
			return NORMAL;
		}
		else if (NEW_TAG.equalsIgnoreCase(tag)) {
			return NEW;
		}
		else {
			return -1;
		}
		
	}
	
	/**
	 * 将int值转换为标签
	 * @param value int值
	 * @return 标签
	 */
	public static String toString(int value) {
		String tag = null;
		
		switch (value) {
		case NORMAL:
			tag = NORMAL_TAG;
			break;
		case NEW:
			tag = NEW_TAG;
			break;
		}
		
		return tag;
	}
}
