/*
 * Extends DefaultImageExecutor and overrides both doLoadImage variants, forwarding every argument
 * to the superclass without changing it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.image.ImageCache;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.DefaultImageExecutor;
import com.autonavi.minimap.ajx3.loader.ImageCallback;

public class ImageLoadExecutor extends DefaultImageExecutor {

    /**
     * This variant reports its result through the given ImageCallback instead of returning it.
     */
    @Override
    public void doLoadImage(@NonNull Context context, @NonNull PictureParams pictureParams, @NonNull ImageCallback imageCallback) {
        super.doLoadImage(context, pictureParams, imageCallback);
    }

    /**
     * This variant returns the image directly, as whatever the superclass produces.
     */
    @Override
    public ImageCache.Image doLoadImage(@NonNull Context context, @NonNull PictureParams pictureParams) {
        return super.doLoadImage(context, pictureParams);
    }
}
