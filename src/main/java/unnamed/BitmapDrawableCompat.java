/*
 * Draws one bitmap at the canvas origin as a Drawable whose intrinsic and minimum sizes equal the
 * bitmap's pixel size, taken once at construction. Alpha and color filter are applied to a single
 * Paint with dithering and bitmap filtering turned on. A null bitmap gives a zero-sized drawable
 * that draws nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapDrawableCompat extends Drawable {
    public Bitmap bitmap;
    public Paint paint;
    public int width;
    public int height;
    public BitmapDrawableCompat(Bitmap bitmap){
        this.bitmap = bitmap;
        // Size is fixed here, so assigning a different bitmap to the public field later does not
        // change width or height.
        if (this.bitmap != null) {
            this.width = this.bitmap.getWidth();
            this.height = this.bitmap.getHeight();
        } else {
            this.width = 0;
            this.height = 0;
        }
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
    }
    @Override
    public void draw(Canvas canvas) {
        // Recycled bitmaps are skipped, because drawing a recycled bitmap throws.
        if (this.bitmap != null&&!this.bitmap.isRecycled()) {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return this.height;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public int getMinimumHeight() {
        return this.height;
    }

    @Override
    public int getMinimumWidth() {
        return this.width;
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the bitmap's real alpha, so the view system
        // never treats it as opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        this.paint.setColorFilter(filter);
    }
}
