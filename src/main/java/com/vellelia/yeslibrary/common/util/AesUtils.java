/*
 * Encrypts and decrypts strings with AES in CBC mode, using as password the string returned by the
 * native aes() method from the library loaded in the static initialiser. The public encrypt turns
 * the text's bytes into Base64 ciphertext, and decrypt decodes Base64 and turns the plaintext back
 * into a String. Both derive the key through getRawKey and build the same IV, which is what lets
 * output of one be fed to the other. generateKey produces random hex text independently of these
 * two paths.
 */
package com.vellelia.yeslibrary.common.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密算法工具类
 */
public class AesUtils {
    /**
     * 密钥算法
     */
    private static final String AES = "AES";

    /**
     * AES加密模式
     */
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS7PADDING";

    /**
     * 生成KEY
     */
    public static String generateKey() {
        try {
            SecureRandom random = new SecureRandom();
            // 32 random bytes give a 64-character hex string, two characters per byte.
            byte[] bytes_key = new byte[32];
            random.nextBytes(bytes_key);
            String key = toHex(bytes_key);
            return key;
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            return null;
        }
    }

    @SuppressLint("NewApi")
    private static SecretKey getRawKey(String password) {
        byte[] bytes_key = new byte[0];
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bytes_key = password.getBytes(StandardCharsets.UTF_8);
        }
        // The password bytes are stretched into a 32-byte value, and decrypt depends on this
        // derivation giving back the same key that encrypt used.
        bytes_key = InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(bytes_key, 32);
        SecretKey secretKey = new SecretKeySpec(bytes_key, "AES");
        return secretKey;
    }

    public static String encrypt(String data) {
        String key = aes();
        // Null or empty input is returned unchanged without encryption, and any failure is logged
        // and yields null, so callers have to handle both results.
        if (!TextUtils.isEmpty(data)) {
            try {
                // getBytes without a charset uses the platform default, which is the same default
                // decrypt uses when it builds the String.
                byte[] nData = encrypt(key, data.getBytes());
                return Base64Utils.encode(nData);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                return null;
            }
        }
        return data;
    }

    private static byte[] encrypt(String password, byte[] data) throws Exception {
        SecretKey secretKey = getRawKey(password);
        Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
        // The IV is not stored with the ciphertext, so encrypt and decrypt must build the same
        // one.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);// 初始向量全部为0
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        return cipher.doFinal(data);
    }

    public static String decrypt(String data) {
        String key = aes();
        // As in encrypt, null or empty input comes back unchanged and bad Base64, a wrong key or
        // bad padding is logged and gives null.
        if (!TextUtils.isEmpty(data)) {
            try {
                byte[] plaintext = decrypt(key, Base64Utils.decode(data));
                return new String(plaintext);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                return null;
            }
        }
        return data;
    }

    private static byte[] decrypt(String password, byte[] data) throws Exception {
        SecretKey secretKey = getRawKey(password);
        Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);// 初始向量全部为0
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        return cipher.doFinal(data);
    }


    private static final String HEX = "0123456789ABCDEF";

    private static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The high nibble is emitted first, then the low one; masking with 0x0f drops sign
        // extension, so byte -1 gives "FF" and 0x0A gives "0A".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    static {
        // The native library must be loaded before aes() can be called; if it cannot be found,
        // class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("key-lib");
    }

    public native static String aes();
}
