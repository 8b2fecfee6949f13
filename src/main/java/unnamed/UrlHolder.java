package unnamed;

import java.net.URL;

/**
 * A URL as the model of an image load: it is compared and used as a cache key by its text.
 */
public class UrlHolder {
    private final URL url;
    private final String stringUrl;

    public UrlHolder(URL url) {
        this.url = url;
        this.stringUrl = url.toString();
    }

    public URL toURL() {
        return url;
    }

    public String toStringUrl() {
        return stringUrl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UrlHolder && stringUrl.equals(((UrlHolder) o).stringUrl);
    }

    @Override
    public int hashCode() {
        return stringUrl.hashCode();
    }

    @Override
    public String toString() {
        return stringUrl;
    }
}
