package com.dt.kinfelive.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) for the ids put into shared text, as hex digits so the text's markers
 * ("{{...}}", "###...###") never clash with the cipher text.
 */
public class DESUtil {
    private static final byte[] KEY = "kinfeliv".getBytes(StandardCharsets.UTF_8);

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
        return cipher;
    }

    public static String desEncrypt(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "" when the text is not a cipher text of ours. Callers cut two characters from each end of
     * "###...###", so '#' left around the cipher text is dropped first.
     */
    public static String desDecrypt(String text) {
        try {
            String hex = text.replace("#", "");
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
