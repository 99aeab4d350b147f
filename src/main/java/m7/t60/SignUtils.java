/*
 * Builds a request signature. The parameters are sorted by key, joined as key=value pairs with
 * "&", followed by "&key=" and the secret, and the whole text is hashed with MD5 into lowercase
 * hex.
 */
package m7.t60;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按键排序拼接后加上密钥，取 MD5
 */
public class SignUtils {

    public static String getSign(Map<String, String> params, String key) {
        // TreeMap sorts keys in String natural order (by char code), so uppercase keys come before
        // lowercase ones and the result does not depend on the input map's order.
        TreeMap<String, String> sorted = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // 跳过空值和签名字段本身
                if (entry.getKey() == null || entry.getValue() == null || entry.getKey().equals("signature")) {
                    continue;
                }
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // Example: {b=2, a=1, signature=x} with key k signs "a=1&b=2&key=k". With no usable
        // parameters the text is just "&key=k".
        builder.append("&key=").append(key);
        return md5(builder.toString());
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes to two digits, so -1 becomes "ff"; the
                // digest gives 32 hex characters in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 不可用", e);
        }
    }
}
