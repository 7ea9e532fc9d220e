/*
 * The whole file is read through MD5 in 8192-byte chunks, and the 16-byte digest is turned into
 * hex digits. checkFile compares the result with the expected text, ignoring case.
 */
package com.vellelia.yeslibrary.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of files as the server's manifests give them: 32 lowercase hex digits.
 */
public final class MD5Helper {
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private MD5Helper() {
	}

	public static String getMD5(File file) throws IOException {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				digest.update(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		byte[] md5 = digest.digest();
		char[] hex = new char[md5.length * 2];
		for (int i = 0; i < md5.length; i++) {
			// The & 0x0f drops the sign that Java carries into a negative byte. For the byte 0xA5
			// the high nibble 0xa gives 'a' and the low nibble 5 gives '5'.
			hex[2 * i] = HEX[(md5[i] >> 4) & 0x0f];
			hex[2 * i + 1] = HEX[md5[i] & 0x0f];
		}
		return new String(hex);
	}

	/**
	 * Whether the file exists and has the MD5 (in either case).
	 */
	public static boolean checkFile(File file, String md5) throws IOException {
		return file.isFile() && getMD5(file).equalsIgnoreCase(md5);
	}
}
