/*
 * Encrypts byte arrays of any length with an RSA public key and decrypts them with the matching
 * private key, both passed as Base64 text. The input is cut into fixed segments, each segment goes
 * through RSA/ECB/PKCS1Padding on its own, and the resulting blocks are concatenated. Decryption
 * splits the ciphertext at 128 bytes, so every encrypted block must be exactly that long.
 */
package com.vellelia.yeslibrary.common.encrypt;

import com.vellelia.yeslibrary.common.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;

public class RSA {
	/**
	 * 加密算法RSA
	 */
	private static final String KEY_ALGORITHM = "RSA";

	/** 加密时使用 **/
	private static final int ENCRYPT_SEG = 64;
	
	/** 解密时使用 **/
	private static final int DECRYPT_SEG = 128;

	public static byte[] encryptByPublic(byte[] data, String publicKey) throws Exception {

		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		int len = data.length;
		try {
			// Empty input is still encrypted once, giving one padded block instead of an empty
			// result.
			if (len == 0) {
				byte[] encData = doEncryptByPublic(data, publicKey);
				byteStream.write(encData);
			} else {
				byte[] bufBytes;
				for (int seg = 0; seg < len; seg += ENCRYPT_SEG) {
					// Segments are 64 bytes with a shorter last one: 150 bytes gives 64, 64 and
					// 22.
					if (seg + ENCRYPT_SEG < len) { // 大段
						bufBytes = Arrays.copyOfRange(data, seg, seg + ENCRYPT_SEG);
					} else { // 小段
						bufBytes = Arrays.copyOfRange(data, seg, len);
					}
					byte[] encData = doEncryptByPublic(bufBytes, publicKey);
					byteStream.write(encData);
				}
			}
			
			return byteStream.toByteArray();
		} finally {
			byteStream.close();
		}
	}
	
	/**
	 * The key text is Base64-decoded into X.509 SubjectPublicKeyInfo bytes and rebuilt for every
	 * segment.
	 */
	private static byte[] doEncryptByPublic(byte[] data, String publicKey) throws Exception {
		byte[] src = Base64.decode(publicKey.getBytes());

		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(src);
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		// 取公钥匙对象
		PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
		
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, pubKey);
		
		byte[] encData = cipher.doFinal(data);
		return encData;		
	}

	/**
	 * <p>
	 * 用私钥解密数据
	 * </p>
	 * 
	 * @param data 已加密数据
	 * @param privateKey 私钥(BASE64编码)
	 * 
	 * @return
	 * @throws Exception
	 */
	public static byte[] decryptByPrivate(byte[] data, String privateKey) throws Exception {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		int len = data.length;
		byte[] bufBytes;
		try {
			// Empty ciphertext skips the loop and returns an empty array; 256 bytes is decrypted
			// as two 128-byte blocks.
			for (int seg = 0; seg < len; seg += DECRYPT_SEG) {
				if (seg + DECRYPT_SEG < len) { // 大块 
					bufBytes = Arrays.copyOfRange(data, seg, seg + DECRYPT_SEG);
				} else { // 小块
					bufBytes = Arrays.copyOfRange(data, seg, len);
				}
				byte[] decData = doDecryptByPrivate(bufBytes, privateKey);
				byteStream.write(decData);
			}
			return byteStream.toByteArray();
		} finally {
			byteStream.close();
		}	
	}
	
	/**
	 * The private key text must decode to PKCS#8 bytes; a wrong key or a block of the wrong length
	 * makes doFinal throw.
	 */
	private static byte[] doDecryptByPrivate(byte[] data, String privateKey) throws Exception {
		// 解密私钥
		byte[] src = Base64.decode(privateKey.getBytes());

		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(src);
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

		// 取私钥匙对象
		PrivateKey priKey = keyFactory.generatePrivate(pkcs8KeySpec);

		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, priKey);
		byte[] decData = cipher.doFinal(data);
		
		return decData;
	}	
}
