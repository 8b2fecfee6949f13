/*
 * Parses one name=value element from a character buffer, starting at the cursor and stopping at
 * the cursor's upper bound or at the first delimiter outside double quotes. The name runs up to
 * '=' or a delimiter and is trimmed. The value is trimmed, loses one pair of enclosing quotes and
 * keeps any backslashes. The cursor is left just past the consumed delimiter, so repeated calls
 * walk a list.
 */
package unnamed;

import com.amap.api.services.support.CharUtils;

public class NameValueParser {
    public static final NameValueParser INSTANCE = new NameValueParser();

    /**
     * A null delimiter array matches nothing, so the name and value then run to the upper bound.
     */
    public static boolean containsChar(char ch, char[] chs) {
        if (chs != null) {
            for (char c : chs) {
                if (ch == c) {
                    return true;
                }
            }
        }
        return false;
    }

    public KeyValuePair parseNameValue(CharArrayBuffer buffer, ParserCursor cursor, char[] delimiters) {
        if (buffer == null) {
            throw new IllegalArgumentException("Char array buffer may not be null");
        } else if (cursor == null) {
            throw new IllegalArgumentException("Parser cursor may not be null");
        } else {
            int pos = cursor.getPosition();
            int indexFrom = cursor.getPosition();
            int upperBound = cursor.getUpperBound();
            boolean terminated = false;
            // Scan the name up to '=' or a delimiter
            while (pos < upperBound) {
                char ch = buffer.charAt(pos);
                if (ch == '=') {
                    break;
                }
                if (containsChar(ch, delimiters)) {
                    terminated = true;
                    break;
                }
                pos++;
            }
            String str;
            if (pos == upperBound) {
                str = buffer.trimmedSubstring(indexFrom, upperBound);
                terminated = true;
            } else {
                str = buffer.trimmedSubstring(indexFrom, pos);
                pos++;
            }
            // A name with no '=' gives a null value; pos already sits past the delimiter, or at
            // the upper bound when the text ran out.
            if (terminated) {
                cursor.setPosition(pos);
                return createNameValue(str, null);
            }
            int valueEnd = pos;
            boolean inQuote = false;
            boolean isEscaped = false;
            boolean delimited = false;
            while (valueEnd < upperBound) {
                char ch = buffer.charAt(valueEnd);
                // A quote preceded by a backslash inside quotes does not toggle the quoted state,
                // and delimiters inside quotes are skipped.
                if (ch == '\"' && !isEscaped) {
                    inQuote = !inQuote;
                }
                if (!inQuote && !isEscaped && containsChar(ch, delimiters)) {
                    delimited = true;
                    break;
                } else if (isEscaped || !inQuote || ch != '\\') {
                    isEscaped = false;
                } else {
                    isEscaped = true;
                }
                valueEnd++;
            }
            int valueStart = pos;
            while (valueStart < valueEnd && CharUtils.isWhitespace(buffer.charAt(valueStart))) {
                valueStart++;
            }
            int trimmedEnd = valueEnd;
            while (trimmedEnd > valueStart && CharUtils.isWhitespace(buffer.charAt(trimmedEnd - 1))) {
                trimmedEnd--;
            }
            // Strip surrounding quotes
            if (trimmedEnd - valueStart >= 2 && buffer.charAt(valueStart) == '\"' && buffer.charAt(trimmedEnd - 1) == '\"') {
                valueStart++;
                trimmedEnd--;
            }
            // For example, with ';' as delimiter, 'a = "x;y"; b' yields name a and value x;y, and
            // the cursor stops on the space before b.
            String substring = buffer.substring(valueStart, trimmedEnd);
            cursor.setPosition(delimited ? valueEnd + 1 : valueEnd);
            return createNameValue(str, substring);
        }
    }

    public KeyValuePair createNameValue(String str, String str2) {
        return new KeyValuePair(str, str2);
    }
}
