/*
 * Percent-encodes strings as UTF-8 bytes and joins encoded key/value pairs into a query string.
 * Static bit sets, filled once in the static block, mark byte values by class. encode consults
 * only URL_ENCODER_SAFE, and buildQuery calls encode for each key and value.
 */
package com.amap.api.services.support;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

public final class UrlEncoder {
    public final static char[] PARAM_SEPARATORS = {'&'};
    public final static BitSet UNRESERVED = new BitSet(256);
    public final static BitSet PUNCTUATION = new BitSet(256);
    public final static BitSet USER_INFO = new BitSet(256);
    public final static BitSet PATH_SAFE = new BitSet(256);
    public final static BitSet URI_CHARS = new BitSet(256);
    public final static BitSet RESERVED = new BitSet(256);
    public final static BitSet URL_ENCODER_SAFE = new BitSet(256);

    static {
        for (int i = 97; i <= 122; i++) {
            UNRESERVED.set(i);
        }

        for (int i = 65; i <= 90; i++) {
            UNRESERVED.set(i);
        }

        for (int i = 48; i <= 57; i++) {
            UNRESERVED.set(i);
        }

        UNRESERVED.set(95);
        UNRESERVED.set(45);
        UNRESERVED.set(46);
        UNRESERVED.set(42);

        // URL_ENCODER_SAFE copies UNRESERVED before the five extra bytes below are added, so
        // encode escapes those five while the other sets treat them as unreserved.
        URL_ENCODER_SAFE.or(UNRESERVED);
        UNRESERVED.set(33);
        UNRESERVED.set(126);
        UNRESERVED.set(39);
        UNRESERVED.set(40);
        UNRESERVED.set(41);

        PUNCTUATION.set(44);
        PUNCTUATION.set(59);
        PUNCTUATION.set(58);
        PUNCTUATION.set(36);
        PUNCTUATION.set(38);
        PUNCTUATION.set(43);
        PUNCTUATION.set(61);

        // These sets are unions built with or(), so each must be filled after the sets it copies
        // from.
        USER_INFO.or(UNRESERVED);
        USER_INFO.or(PUNCTUATION);

        PATH_SAFE.or(UNRESERVED);
        PATH_SAFE.set(47);
        PATH_SAFE.set(59);
        PATH_SAFE.set(58);
        PATH_SAFE.set(64);
        PATH_SAFE.set(38);
        PATH_SAFE.set(61);
        PATH_SAFE.set(43);
        PATH_SAFE.set(36);
        PATH_SAFE.set(44);

        RESERVED.set(59);
        RESERVED.set(47);
        RESERVED.set(63);
        RESERVED.set(58);
        RESERVED.set(64);
        RESERVED.set(38);
        RESERVED.set(61);
        RESERVED.set(43);
        RESERVED.set(36);
        RESERVED.set(44);
        RESERVED.set(91);
        RESERVED.set(93);

        URI_CHARS.or(RESERVED);
        URI_CHARS.or(UNRESERVED);
    }

    public static String encode(String str) {
        if (str == null) return null;
        Charset charset = Charset.forName("UTF-8");
        BitSet bitSet = URL_ENCODER_SAFE;
        StringBuilder stringBuilder = new StringBuilder();
        // Charset.encode turns each character into its UTF-8 bytes, so one non-ASCII character
        // becomes several escapes.
        ByteBuffer encode = charset.encode(str);
        while (encode.hasRemaining()) {
            // Masking with 255 turns the signed byte into 0..255, the index range of the bit sets.
            int b = (encode.get() & 255);
            if (bitSet.get(b)) {
                stringBuilder.append((char) b);
            } else if (b == 32) {
                stringBuilder.append('+');
            } else {
                stringBuilder.append("%");
                // Two uppercase hex digits per byte: for 200, (200 >> 4) & 15 = 12 and 200 & 15 =
                // 8, giving "%C8".
                char toUpperCase = Character.toUpperCase(Character.forDigit((b >> 4) & 15, 16));
                char toUpperCase2 = Character.toUpperCase(Character.forDigit(b & 15, 16));
                stringBuilder.append(toUpperCase);
                stringBuilder.append(toUpperCase2);
            }
        }

        return stringBuilder.toString();
    }

    public static String buildQuery(ArrayList params) {
        StringBuilder stringBuilder = new StringBuilder();

        // Pairs are joined with '&' only between entries; a null value writes the key alone
        // without '=', while an empty value writes "key=".
        for (Iterator iterator = params.iterator(); iterator.hasNext(); ) {
            StringPair param = (StringPair) iterator.next();
            String str_k = encode(param.first);
            String str_v = encode(param.second);

            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }
            stringBuilder.append(str_k);
            if (str_v != null) {
                stringBuilder.append("=");
                stringBuilder.append(str_v);
            }

        }

        return stringBuilder.toString();
    }
}
