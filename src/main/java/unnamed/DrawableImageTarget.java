/*
 * Image target for Drawable resources: showResource puts the drawable, which may be null, straight
 * into the wrapped ImageView.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class DrawableImageTarget extends ImageTarget<Drawable> {
    public DrawableImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void showResource(@Nullable Drawable drawable) {
        this.view.setImageDrawable(drawable);
    }
}
