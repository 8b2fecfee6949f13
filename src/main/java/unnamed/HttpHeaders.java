/*
 * Builds an HTTP header block: headers are stored under lowercase keys so lookups ignore case,
 * while each key's ValueList remembers the spelling to print.
 */
package unnamed;

import java.util.Locale;

public final class HttpHeaders {

    public final StringListMap map = new HeaderMap();

    public final void addHeader(String key, String value) {
        // Rejects CR or LF in a value, since either would split the line and break the header
        // block; a null value skips the check.
        if (value != null && (value.contains("\n") || value.contains("\r"))) {
            throw new IllegalArgumentException("value must not contain a new line or line feed");
        }
        final String lowerCase = key.toLowerCase(Locale.US);
        // Appends under the lowercase key, then overwrites that list's remembered name with key as
        // given; after addHeader("Content-Type","a") and addHeader("content-type","b"), both lines
        // print as "content-type: ...".
        map.add(lowerCase, value);
        ((ValueList) map.get(lowerCase)).setValue(key);
    }

    public final StringBuilder buildHeaderBlock() {
        final StringBuilder sb = new StringBuilder(256);
        for (final String key : map.keySet()) {
            final ValueList<String> items = (ValueList<String>) map.get(key);
            for (final String value : items) {
                // Emits one "Name: value" line per stored value, using the remembered spelling for
                // every value of that key.
                sb.append(items.<String>getValue()).append(": ").append(value).append("\r\n");
            }
        }
        // The empty line ends the header block.
        sb.append("\r\n");
        return sb;
    }

    public final String getHeader(final String key) {
        return map.getString(key.toLowerCase(Locale.US));
    }

    @Override
    public final String toString() {
        return buildHeaderBlock().toString();
    }
}
