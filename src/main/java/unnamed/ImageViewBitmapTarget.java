/*
 * Displays a loaded Bitmap by setting it directly on the wrapped ImageView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewBitmapTarget extends ImageTarget<Bitmap> {
  public ImageViewBitmapTarget(ImageView view) {
    super(view);
  }

  @Override
  public void showResource(Bitmap resource) {
    view.setImageBitmap(resource);
  }
}
