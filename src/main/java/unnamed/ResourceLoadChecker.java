/*
 * Rule that accepts a media item whose index is nonzero, or whose URI uses the android.resource
 * scheme.
 */
package unnamed;

import android.content.Context;

public class ResourceLoadChecker extends NetworkRule {

    public final Context context;

    public ResourceLoadChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean check(ImageRequestOptions mediaItem) {
        return mediaItem.index != 0 || "android.resource".equals(mediaItem.uri.getScheme());
    }
}
