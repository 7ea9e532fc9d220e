package com.vellelia.yeslibrary.common.util;

import java.nio.charset.Charset;

/**
 * Base64 between byte arrays and text, on top of common.util.Base64.
 */
public final class Base64Utils {
	private static final Charset ASCII = Charset.forName("US-ASCII");

	private Base64Utils() {
	}

	public static String encode(byte[] data) {
		return new String(Base64.encode(data), ASCII);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text.getBytes(ASCII));
	}
}
