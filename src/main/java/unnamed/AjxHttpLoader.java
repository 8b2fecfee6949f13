package unnamed;

import android.content.Context;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.ImageCache;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.AjxLoadExecutor;
import com.autonavi.minimap.ajx3.loader.ImageCallback;
import com.autonavi.minimap.ajx3.loader.action.AjxHttpLoadAction;

import java.io.ByteArrayOutputStream;

/**
 * Loads the pages' network images through the shared image executor: asynchronously into a
 * callback, or synchronously as bytes (GIF data as it is, bitmaps as PNG).
 */
public class AjxHttpLoader extends AjxHttpLoadAction {

    public AjxHttpLoader(AjxLoadExecutor executor) {
        super(executor);
    }

    @Override
    public void loadImage(Context context, PictureParams params, ImageCallback callback, View containerView, IAjxContext ajxContext) {
        mExecutor.doLoadImage(context, params, callback);
    }

    @Override
    public byte[] loadImage(Context context, PictureParams params) {
        ImageCache.Image image = mExecutor.doLoadImage(context, params);
        if (image == null) {
            return null;
        }
        if (image.gifData != null) {
            return image.gifData;
        }
        if (image.bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
