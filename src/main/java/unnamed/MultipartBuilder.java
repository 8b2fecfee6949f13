/*
 * Holds a URL split into its parts, plus a separate list of body fields. The constructor parses
 * the endpoint with java.net.URI and keeps both the raw form and the decoded form of each part.
 * toEncodedString joins the parts back together, preferring each raw form and encoding the decoded
 * form only once the raw one has been cleared. addQueryParameter clears the raw query so that the
 * added pairs appear in the output. build form-encodes the body fields on their own, and all
 * encoding goes through UrlCodec.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class MultipartBuilder {
  public String scheme;
  public String rawSchemeSpecificPart;
  public String rawAuthority;
  public String host;
  public String path;
  public int port;
  public String rawPath;
  public List<NameValuePair> queryParameters;

  public String toEncodedString(String charset) {
    // Charset.forName throws for an unknown charset name before any output is built.
    Charset cs = Charset.forName(charset);

    StringBuilder buf = new StringBuilder();
    if (this.scheme != null) {
      buf.append(this.scheme);
      buf.append(':');
    }
    if (this.rawSchemeSpecificPart != null) {
      buf.append(this.rawSchemeSpecificPart);
    } else {
      if (this.rawAuthority != null) {
        buf.append("//").append(this.rawAuthority);
      } else if (this.host != null) {
        buf.append("//");
        if (this.rawUserInfo != null) {
          buf.append(this.rawUserInfo).append("@");
        } else if (this.userInfo != null) {
          buf.append(encodeUserInfo(this.userInfo, cs)).append("@");
        }
        // Brackets keep the colons of an IPv6 literal from being read as a port separator.
        if (HostUtils.isIPv6Address(this.host)) {
          buf.append("[").append(this.host).append("]");
        } else {
          buf.append(this.host);
        }
        // URI.getPort returns -1 when the URL has no port, so in that case no ":" is written.
        if (this.port >= 0) {
          buf.append(":").append(this.port);
        }
      }

      if (this.rawPath != null) {
        buf.append(normalizePath(this.rawPath));
      } else if (this.path != null) {
        // The decoded path is normalized first and then percent-encoded.
        buf.append(encodeComponent(normalizePath(this.path), cs));
      }
      if (this.rawQuery != null) {
        buf.append("?").append(this.rawQuery);
      } else if (this.queryParameters != null) {
        // queryParameters holds the original pairs plus any added ones. For example, "a=1"
        // followed by addQueryParameter("b","2") is rebuilt from both pairs.
        buf.append("?").append(encodeQuery(this.queryParameters, cs));
      }
    }
    if (this.rawFragment != null) {
      buf.append("#").append(this.rawFragment);
    } else if (this.fragment != null) {
      buf.append("#").append(encodeFragment(this.fragment, cs));
    }
    return buf.toString();
  }

  public final String encodeFragment(String content, Charset charset) {
    return UrlCodec.encodeFragment(content, charset);
  }

  public final String encodeQuery(List<NameValuePair> parameters, Charset charset) {
    return UrlCodec.encodeQuery(parameters, charset);
  }

  public final String encodeUserInfo(String content, Charset charset) {
    return UrlCodec.encodeUserInfo(content, charset);
  }

  public final String encodeComponent(String content, Charset charset) {
    String result = UrlCodec.encodeComponent(content, charset);

    // The codec encodes spaces in form style as '+'. In a path a '+' stands for a literal plus, so
    // it is rewritten here and "a b" becomes "a%20b".
    return result.replace("+", "%20");
  }

  // Collapses a run of leading slashes into a single one.
  public static String normalizePath(String path) {
    if (path == null) {
      return null;
    }
    // n counts the leading slashes, and the result keeps only the last of them. For example,
    // "///a" has n=3 and becomes "/a", "///" becomes "/", and "/a" and "a" are returned unchanged.
    int n = 0;
    for (; n < path.length(); n++) {
      if (path.charAt(n) != '/') {
        break;
      }
    }
    if (n > 1) {
      return path.substring(n - 1);
    }
    return path;
  }

  public String rawQuery;
  public String userInfo;
  public String rawUserInfo;
  public String fragment;
  public String rawFragment;

  /**
   * An unparsable endpoint is ignored and leaves every part null, so toEncodedString then returns
   * an empty string.
   */
  public MultipartBuilder(String endpoint) {
    try {
      URI uri = new URI(endpoint);

      parseUri(uri);
    } catch (URISyntaxException localURISyntaxException) {
    }
  }

  public final void parseUri(URI uri) {
    this.scheme = uri.getScheme();
    this.rawSchemeSpecificPart = uri.getRawSchemeSpecificPart();

    this.rawAuthority = uri.getRawAuthority();
    this.host = uri.getHost();
    this.port = uri.getPort();
    this.rawUserInfo = uri.getRawUserInfo();
    this.userInfo = uri.getUserInfo();

    this.rawPath = uri.getRawPath();
    this.path = uri.getPath();

    this.rawQuery = uri.getRawQuery();
    // Pairs are parsed from the raw query, and the list is null when the query is absent or empty.
    this.queryParameters = parseQuery(uri.getRawQuery());
    this.rawFragment = uri.getRawFragment();
    this.fragment = uri.getFragment();
  }

  public final List<NameValuePair> parseQuery(String query) {
    if (!TextUtils.isEmpty(query)) {
      return UrlCodec.parseQuery(query);
    }

    return null;
  }

  /**
   * The first call creates the list. Clearing the raw query and the raw scheme-specific part
   * forces toEncodedString to rebuild from the parts, while the raw path and fragment are still
   * kept. Returns this so that calls can be chained.
   */
  public MultipartBuilder addQueryParameter(String queryKey, String queryValue) {
    if (this.queryParameters == null) {
      this.queryParameters = new ArrayList();
    }
    this.queryParameters.add(new NameValuePair(queryKey, queryValue));
    this.rawQuery = null;
    this.rawSchemeSpecificPart = null;
    return this;
  }

  /** Fields of the request body, in the order they were added; see {@link #build(String)}. */
  public final List<NameValuePair> bodyFields = new ArrayList<>();

  /** Adds a body field; fields with the same name are all sent. */
  public MultipartBuilder addField(String name, String value) {
    this.bodyFields.add(new NameValuePair(name, value));
    return this;
  }

  /** Same as {@link #addField(String, String)}. */
  public MultipartBuilder addParam(String name, String value) {
    return addField(name, value);
  }

  /**
   * The request body: the body fields form-encoded in the given charset, such as "a=1&b=x+y",
   * as bytes of that charset; empty when no field was added. The url's own query stays in the url.
   */
  public byte[] build(String charset) {
    if (this.bodyFields.isEmpty()) {
      return new byte[0];
    }
    // The charset is looked up only when fields exist, so an invalid charset name throws only in
    // that case.
    Charset cs = Charset.forName(charset);
    return encodeQuery(this.bodyFields, cs).getBytes(cs);
  }
}
