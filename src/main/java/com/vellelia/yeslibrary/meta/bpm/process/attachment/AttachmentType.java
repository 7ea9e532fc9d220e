package com.vellelia.yeslibrary.meta.bpm.process.attachment;

/**
 * 附件类型
 */
public class AttachmentType {	
	/**
	 * 单据
	 */
	public final static String BILL_TAG = "BILL";
	public final static int BILL = 0;

	/**
	 * 将标签转换为int值
	 * @param tag 标签
	 * @return int值
	 */
	public static int parse(String tag) {
		if (BILL_TAG.equalsIgnoreCase(tag)) {
			return BILL;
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
		case BILL:
			tag = BILL_TAG;
			break;
		}
		
		return tag;
	}	
}
