/*
 * Accepts an image request only when its uri scheme equals "file" case-sensitively; a null scheme
 * fails the check.
 */
package unnamed;

import android.content.Context;

/**
 * Handles file scheme uri.
 */
public class FileSchemeHandler extends BaseUriHandler {

  public FileSchemeHandler(Context context) {
    super(context);
  }

  @Override public boolean check(ImageRequestOptions data) {
    if ("file".equals(data.uri.getScheme())) {
      return true;
    }
    return false;
  }
}
