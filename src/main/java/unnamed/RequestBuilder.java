package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.amap.api.services.support.ImageLoadResult;

import java.io.IOException;

/**
 * Builds one image load: each setter returns the builder, and into, fetch or getImage start it.
 */
public interface RequestBuilder {
    Uri getUri();

    RequestBuilder purgeable();

    RequestBuilder placeholder(int resId);

    RequestBuilder placeholder(Drawable drawable);

    RequestBuilder error(int resId);

    RequestBuilder error(Drawable drawable);

    RequestBuilder tag(Object tag);

    RequestBuilder setSVGFlag(boolean svg);

    RequestBuilder setPreDownload();

    RequestBuilder setPreloadFlag(boolean preload);

    RequestBuilder resize(int width, int height);

    RequestBuilder syncLoadCache(boolean sync);

    RequestBuilder disableFillMode(boolean disable);

    RequestBuilder centerCrop();

    RequestBuilder centerInside();

    RequestBuilder onlyScaleDown();

    RequestBuilder transform(ImageTransformation transformation);

    RequestBuilder memoryPolicy(CacheControl policy, CacheControl... more);

    RequestBuilder networkPolicy(NetworkPolicy policy, NetworkPolicy... more);

    RequestBuilder fastMode(boolean fast);

    RequestBuilder stableKey(String key);

    RequestBuilder fit();

    RequestBuilder config(Bitmap.Config config);

    RequestBuilder priority(Priority priority);

    RequestBuilder noMerge(boolean noMerge);

    RequestBuilder noFade();

    void into(ImageView imageView);

    void into(ImageView imageView, SimpleCallback callback);

    void into(MediaLoadCallback callback);

    void fetch(SimpleCallback callback);

    void fetch(SimpleCallback callback, int flags);

    ImageLoadResult getImage() throws IOException;
}
