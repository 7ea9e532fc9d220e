package com.vellelia.yeslibrary.common.util;

import java.io.IOException;

/**
 * Turns text that carries binary data back into bytes. BASE64Decoder reads Base64.
 */
public abstract class CharacterDecoder {

	/**
	 * Throws IOException when the text is not in this decoder's format.
	 */
	public abstract byte[] decodeBuffer(String text) throws IOException;

	public static class BASE64Decoder extends CharacterDecoder {

		/**
		 * Line breaks and other whitespace in the text are skipped.
		 */
		@Override
		public byte[] decodeBuffer(String text) throws IOException {
			try {
				return Base64Utils.decode(text);
			} catch (IllegalArgumentException e) {
				throw new IOException(e);
			}
		}
	}
}
