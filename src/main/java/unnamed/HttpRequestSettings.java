/*
 * Holds the options for one HTTP request: charset, timeout in milliseconds (default 15000), retry
 * count (default 3), form params and a body parser. The parser is set at most once, by whichever
 * of initParser or setInputStream runs first.
 */
package unnamed;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequestSettings {
    public String charset = "UTF-8";
    public int timeout = 15000;
    public int retryCount = 3;
    public Parser parser;
    public HashMap<String, String> params;

    public void setParams(final Map<String, String> params) {
        // The cast throws ClassCastException for any Map that is not a HashMap.
        this.params = (HashMap<String, String>) params;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void initParser(final List<FileEntryStore.FileEntry> fileEntries) {
        if (parser == null) {
            // The charset field is read at this call, so set charset before calling initParser.
            parser = new ListParser(fileEntries, charset);
        }
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public Parser getParser() {
        return parser;
    }

    public void setTimeout(final int timeout) {
        // Zero or negative timeouts are ignored and the previous value stays.
        if (timeout > 0) {
            this.timeout = timeout;
        }
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isItemListener() {
        return parser != null && parser instanceof ItemListener;
    }

    /** A stream body is read once, so a request that carries one cannot be sent again. */
    public boolean isQeParser() {
        return parser instanceof StreamParser;
    }

    public void setRetryCount(final int retryCount) {
        // Any value is stored as given, with no range check.
        this.retryCount = retryCount;
    }

    public void setInputStream(final InputStream inputStream, String charset) {
        if (inputStream != null && parser == null) {
            // The charset argument goes to StreamParser, and the charset field is left unchanged.
            parser = new StreamParser(inputStream, charset);
        }
    }
}
