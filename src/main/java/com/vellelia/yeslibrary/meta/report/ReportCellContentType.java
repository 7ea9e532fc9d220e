/*
 * Maps the cell content kinds Text (0) and Image (1) between their codes and names.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportCellContentType {
	public final static int Text = 0;
	public final static int Image = 1;
	
	public final static String STR_Text = "Text";
	public final static String STR_Image = "Image";

	/**
	 * Name matching ignores case: parse("image") gives 1, while null or any other name gives -1.
	 */
	public static int parse(String aValue) {
		if (STR_Text.equalsIgnoreCase(aValue)) {
			return Text;
		}
		if (STR_Image.equalsIgnoreCase(aValue)) {
			return Image;
		}
		return -1;
	}

	public static String getListString() {
		// Semicolon-separated label,code pairs covering codes 0 and 1.
		return "文本,0;图片,1";
	}

	public static String toString(int aValue) {
		switch (aValue) {
			case Text:
				return STR_Text;
			case Image:
				return STR_Image;
			default:
				// Unknown codes give null here, where several sibling converters give an empty
				// string.
				return null;
		}
	}
}
