/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 uppercase hex characters; main
 * prints the hash of an empty string.
 */
package com.vellelia.yeslibrary.common.encrypt;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.security.MessageDigest;

/**
 * <p>
 * Title: MD5工具类
 * </p>
 * <p>
 * Description: <br>
 * 根据传入的字符串，采用MD5算法生成密文数据。<br>
 * 算法的核心思想：把原始的字符串，按照一定的规则，通过一系列的计算，得到一串32字符长度的字符数组。 如果原始字符串是相同的，则得到的字符数组也是相同。<br>
 * </p>
 */
public class MD5 {
    /**
     * 十六进制字符
     */
    static final char[] hex = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 把输入的字符串用MD5加密算法进行加密
     *
     * @param str 需要加密的字符串
     * @return 加密过的密文
     * @throws Exception
     */
    public String encrypt(String str) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // The bytes come from the platform default charset, so the same text can hash differently
        // where that charset differs.
        digest.update(str.getBytes());
        byte[] encode = digest.digest();
        int i;
        char[] buf;
        int k = 0;
        buf = new char[encode.length * 2];
        for (i = 0; i < encode.length; i++) {
            // Each byte gives two characters, high nibble first; the 0x0f mask drops the sign bits
            // left when a negative byte widens to int, e.g. byte 0xF3 gives 'F' then '3'.
            buf[k++] = hex[encode[i] >>> 4 & 0x0f];
            buf[k++] = hex[encode[i] & 0x0f];
        }
        return new String(buf);
    }

    public static void main(String[] args) {
        MD5 md5 = new MD5();
        try {
            LogUtils.println(md5.encrypt(""));
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }
}
