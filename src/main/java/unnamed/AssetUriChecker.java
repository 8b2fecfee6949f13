package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

/**
 * 对于 file:///android_asset/xxx 形式的uri相关检查
 */
public class AssetUriChecker extends NetworkRule {
     public final AssetManager assetManager;

    public AssetUriChecker(Context context) {
        assetManager = context.getAssets();
    }

    @Override
    public boolean check(ImageRequestOptions mediaItem2) {
        final Uri uri = mediaItem2.uri;
        // Matches only file URIs whose first path segment is android_asset; an empty path never
        // matches.
        return  "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }
}
