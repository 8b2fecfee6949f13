package unnamed;

import android.net.Uri;

public final class ImageRequestOptions {
    public ImageEngine.DecodeFormat descriptor;
    public int index;
    public Uri uri;

    /** Short id of the request for logs, such as "[R12]" for index 12. */
    public String describe() {
        return "[R" + index + ']';
    }

    // Not supported; always throws.
    public String getSubtitle() {
        throw null;
    }

    // Not supported; always throws.
    public String getTitle() {
        throw null;
    }
}
