/*
 * Recognises a single image optimisation mode name, UseResource, as code 1.
 */
package com.vellelia.yeslibrary.common.def;

public class ImageOptiMode {
	public static final String STR_USE_RESOURCE = "UseResource";

	public static final int USE_RESOURCE = 1;

	/**
	 * Returns 1 only for UseResource, in any letter case; all other text, null included, gives -1.
	 */
	public static int parse(String buttonType) {
		if (STR_USE_RESOURCE.equalsIgnoreCase(buttonType)) {
			return USE_RESOURCE;
		} else {
			return -1;
		}
	}

	/**
	 * No name is attached to 0, so toString(0) returns an empty string.
	 */
	public static String toString(int mode) {
		String s = "";
		switch (mode) {
		case USE_RESOURCE:
			s = STR_USE_RESOURCE;
			break;
		}
		return s;
	}
}
