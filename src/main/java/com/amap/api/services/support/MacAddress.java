/*
 * Holds a six-byte MAC address. parseMac fills the bytes from colon-separated hex text, and
 * toString formats them back. The formatted string is cached until the next successful parse.
 */
package com.amap.api.services.support;

import com.autonavi.a.a.a.validation.InvalidValueException;

public final class MacAddress {
    public final byte[] macBytes = new byte[6];
    /**
     * Cached text form; null means toString must rebuild it from macBytes.
     */
    public String macText = null;

    public MacAddress() {
    }

    @Override
    public final String toString() {
        char c;
        if (this.macText != null) {
            return this.macText;
        }
        // 17 characters hold six two-digit pairs plus five colons.
        char[] cArr = new char[17];
        for (int i = 0; i < 6; i++) {
            int i2 = this.macBytes[i] & 255;
            int i3 = i2 >> 4;
            i2 &= 15;
            // Values 0 to 9 map to '0' to '9' (+48) and 10 to 15 map to 'a' to 'f' (+87), so
            // output is lowercase; byte 0xAB gives 'a' then 'b'.
            char c2 = (char) (i3 > 9 ? i3 + 87 : i3 + 48);
            if (i2 > 9) {
                c = (char) (i2 + 87);
            } else {
                c = (char) (i2 + 48);
            }
            // Each byte takes two hex digits followed by a ':' separator.
            int i4 = (i * 2) + i;
            cArr[i4] = c2;
            cArr[i4 + 1] = c;
            if (i < 5) {
                cArr[i4 + 2] = ':';
            }
        }
        this.macText = new String(cArr);
        return this.macText;
    }

    public final void parseMac(String str) {
        try {
            // Any failure, including a null string, a wrong length, a field count other than six
            // or a non-hex field, is rethrown as InvalidValueException carrying the input.
            if (str.length() != 17) {
                throw new Exception();
            }
            String[] split = str.split(":");
            if (split.length != 6) {
                throw new Exception();
            }
            int i = 0;
            while (i < split.length) {
                // Each field is read as base 16 and narrowed to a byte.
                this.macBytes[i] = Integer.valueOf(split[i], 16).byteValue();
                i++;
            }
            // Clears the cache so toString reflects the new bytes.
            this.macText = null;
        } catch (Exception unused) {
            throw new InvalidValueException("Mac.Mac", str);
        }
    }

    public MacAddress(String str) {
        parseMac(str);
    }
}
