package com.selnolin.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES encoding of the phone number sent with the SMS-code request (LoginActivity.getYZMData).
 * <p>
 * Scheme, which the server must mirror to decode the "mobile" param. With t = the "time" param as
 * a decimal string (epoch milliseconds, 13 digits, e.g. "1700000000123"):
 * <ul>
 * <li>key = the <b>last</b> 8 characters of t, as ASCII bytes ({@link #getkey}), e.g. "00000123";</li>
 * <li>IV = the <b>first</b> 8 characters of t, as ASCII bytes ({@link #getiv}), e.g. "17000000";</li>
 * <li>cipher = DES/CBC/PKCS5Padding over the UTF-8 bytes of the phone number;</li>
 * <li>result = standard Base64 (RFC 4648 alphabet with '+' '/' and '=' padding, no line breaks)
 * of the cipher bytes.</li>
 * </ul>
 * Server side in plain Java: {@code Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
 * c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
 * new IvParameterSpec(iv)); new String(c.doFinal(java.util.Base64.getDecoder().decode(mobile)), UTF_8)}.
 * <p>
 * Callers set {@link #DESIV} first, then call {@link #encode}.
 */
public class DesUtils {

    /**
     * The IV used by the next encode call.
     */
    public static byte[] DESIV;

    /**
     * The IV for the time string t: its first 8 characters.
     */
    public static byte[] getiv(String t) {
        return t.substring(0, 8).getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * The key for the time string t: its last 8 characters.
     */
    public static String getkey(String t) {
        return t.substring(t.length() - 8);
    }

    /**
     * DES/CBC/PKCS5Padding of data with key and {@link #DESIV}, as Base64 without line breaks.
     */
    public static String encode(String key, String data) {
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.US_ASCII));
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(DESIV));
            byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException("DES encode failed", e);
        }
    }

}
