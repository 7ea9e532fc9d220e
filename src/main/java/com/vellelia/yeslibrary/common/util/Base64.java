package com.vellelia.yeslibrary.common.util;

/**
 * Standard Base64 (RFC 4648 alphabet, with padding) on byte arrays, in one call without flags.
 * Encoding writes no line breaks; decoding skips whitespace and line breaks.
 */
public final class Base64 {

	private Base64() {
	}

	public static byte[] encode(byte[] data) {
		return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
	}

	/**
	 * Throws IllegalArgumentException on bytes that are not Base64.
	 */
	public static byte[] decode(byte[] data) {
		return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
	}
}
