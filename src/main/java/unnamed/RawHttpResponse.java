package unnamed;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The raw answer of one HTTP exchange: status, headers and the body stream.
 */
public interface RawHttpResponse {

    int getStatusCode();

    Map<String, List<String>> getHeaders();

    /**
     * The body; the caller closes it.
     */
    InputStream getContent();
}
