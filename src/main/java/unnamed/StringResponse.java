package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * A response read as text, together with the url it answered.
 */
public class StringResponse extends ParsedHttpResponse<String> {

    @Override
    public String parseResponse() {
        byte[] body = getBodyBytes();
        return body != null ? new String(body, StandardCharsets.UTF_8) : null;
    }

    public String getRequestUrl() {
        NetworkClientRequest request = getRequest();
        return request != null ? request.getUrl() : null;
    }
}
