/*
 * Binds attributes from the script layer onto a QR scanner view and sends the view's events back
 * as script events. The view is pinned to the full screen: its position and size are replaced with
 * 0, 0 and the screen size, while the scan frame is placed by the focus attributes. Each attribute
 * key goes to its own handler, which starts or stops preview, places the frame, loads frame and
 * scan-line images, or installs listeners for weak light, decoded content and camera errors. Each
 * listener turns its callback into an event addressed by the view's node id. When the frame
 * rectangle first changes, its position and size go back to the script side once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.autonavi.jni.ajx3.platform.ackor.Parcel;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.PictureFactory;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.ImageCallback;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.util.PathUtils;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.AjxQRView;
import com.google.zxing.ajx3.IQRCodeFinderView;
import com.google.zxing.ajx3.QRView;

import pl.droidsonroids.gif.GifDrawable;

public class AjxQRViewProperty extends BaseProperty<AjxQRView> {

    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public AjxQRViewProperty(@NonNull AjxQRView view, @NonNull IAjxContext context) {
        super(view, context);
        DisplayMetrics displayMetrics = context.getNativeContext().getResources().getDisplayMetrics();
        left = 0;
        top = 0;
        // Screen size is converted from pixels to standard units, the unit used by the size values
        // these fields replace.
        width = (int) DimensionUtils.pixelToStandardUnit(displayMetrics.widthPixels);
        height = (int) DimensionUtils.pixelToStandardUnit(displayMetrics.heightPixels);
        // The listener removes itself after its first call, so synEngine runs only for the first
        // frame rectangle.
        mView.getViewfinderView().setStateChangedListner(new IQRCodeFinderView.StateChangedHandler() {
            @Override
            public void onFrameRectChanged(Rect rect) {
                synEngine(rect);
                mView.getViewfinderView().setStateChangedListner(null);
            }
        });
    }

    // The scanner view is pinned to the full screen; the scan frame is set by the focus attributes.
    @Override
    public void notifyUpdateSize(String attr, float value) {
        // Keys other than these four pass through with their original value.
        switch (attr) {
            case "left":
                value = left;
                break;
            case "top":
                value = top;
                break;
            case "width":
                value = width;
                break;
            case "height":
                value = height;
                break;
        }

        super.notifyUpdateSize(attr, value);
    }


    @Override
    public void updateSize(String key, float val, boolean matchParent, boolean wrapContent, boolean update, boolean animate) {
        // Keys other than these four are dropped and never reach the base class.
        switch (key) {
            case "left":
                super.updateSize(key, left, matchParent, wrapContent, update, animate);
                break;
            case "top":
                super.updateSize(key, top, matchParent, wrapContent, update, animate);
                break;
            case "width":
                super.updateSize(key, width, matchParent, wrapContent, update, animate);
                break;
            case "height":
                super.updateSize(key, height, matchParent, wrapContent, update, animate);
                break;
        }
    }

    @Override
    public void updateAttribute(String key, Object value) {
        // A null value is ignored for every key, including keys the base class would handle.
        if (value == null) {
            return;
        }

        switch (key) {
            case "action":
                updateAction(value);
                break;
            case "focustop":
                updateFocusTop(value);
                break;
            case "focuswidth":
                updateFocusWidth(value);
                break;
            case "focusleft":
                updateFocusLeft(value);
                break;
            case "focusheight":
                updateFocusHeight(value);
                break;
            case "focusborderimage":
                updateFocusborderimage(value);
                break;
            case "focuslineimage":
                updateFocuslineimage(value);
                break;
            case "mingrap":
                updateCameraGrayListener(value);
                break;
            case "capture":
                updateCapterListener(value);
                break;
            case "cameraError":
                updateCameraErrorListener(value);
                break;
            case "maskcolor":
                updateMaskcolor(value);
                break;
            default:
                super.updateAttribute(key, value);
                break;
        }
    }

    /**
     * Strings other than "startscan" and "stopscan", and values that are not strings, leave the
     * preview unchanged.
     */
    public final void updateAction(Object value) {
        if (value instanceof String) {
            String action = (String) value;
            if ("startscan".equals(action)) {
                mView.startPreview();
            } else if ("stopscan".equals(action)) {
                mView.stopPreview();
            }
        }
    }

    public final void updateFocusTop(Object value) {
        if (value == null) {
            return;
        }
        // The string is parsed as an integer in standard units and converted to pixels. A string
        // that does not parse gives -1, which is still converted and applied.
        int top = DimensionUtils.standardUnitToPixel(StringUtils.parseInt((String) value, -1));
        mView.setFramingTop(top);
    }

    public final void updateFocusWidth(Object value) {
        if (value == null) {
            return;
        }
        int width = DimensionUtils.standardUnitToPixel(StringUtils.parseInt((String) value, -1));
        mView.setFramingWidth(width);
    }

    public final void updateFocusLeft(Object value) {
        if (value == null) {
            return;
        }
        int left = DimensionUtils.standardUnitToPixel(StringUtils.parseInt((String) value, -1));
        mView.setFramingLeft(left);
    }

    public final void updateFocusHeight(Object value) {
        if (value == null) {
            return;
        }
        int height = DimensionUtils.standardUnitToPixel(StringUtils.parseInt((String) value, -1));
        mView.setFramingHeight(height);
    }

    public final void updateFocusborderimage(Object value) {
        doLoadImage(value, focusBorderImageCallback);
    }

    public final void updateFocuslineimage(Object value) {
        doLoadImage(value, scanLineImageCallback);
    }

    public final void updateCameraGrayListener(Object value) {
        if (value == null) {
            mView.setWeakLightListener(60, null);
            return;
        }

        // The value is used as the Integer threshold. Each weak-light callback sends "cameraGray"
        // carrying one key/value pair; the leading 2 matches the two strings that follow.
        mView.setWeakLightListener((Integer) value, new QRView.WeakLightListener() {
            @Override
            public void onWeak(String isWeekLight) {
                long nodeId = mAjxContext.getDomTree().getNodeId(mView);
                Parcel parcel = new Parcel();
                parcel.writeInt(2);
                parcel.writeString("isWeakLight");
                parcel.writeString(isWeekLight);
                mAjxContext.invokeJsEvent("cameraGray", nodeId, parcel, null);

            }
        });
    }

    public final void updateCapterListener(Object value) {
        if (value == null) {
            mView.setDecodeListener(null);
            return;
        }
        // Decoded text is sent as "content" in a "capture" event; failures send no event.
        mView.setDecodeListener(new QRView.DecodeListener() {
            @Override
            public void onSuccess(String data) {
                long nodeId = mAjxContext.getDomTree().getNodeId(mView);
                Parcel parcel = new Parcel();
                parcel.writeInt(2);
                parcel.writeString("content");
                parcel.writeString(data);
                mAjxContext.invokeJsEvent("capture", nodeId, parcel, null);
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    public final void updateCameraErrorListener(Object value) {
        if (value == null) {
            mView.setCameraErrorListener(null);
            return;
        }
        // The event has no payload, so the error code does not reach the script side.
        mView.setCameraErrorListener(new QRView.CameraErrorListener() {
            @Override
            public void onCameraError(int errorCode) {
                long nodeId = mAjxContext.getDomTree().getNodeId(mView);
                mAjxContext.invokeJsEvent("cameraError", nodeId, null, null);
            }
        });
    }

    public final void updateMaskcolor(Object value) {
        if (value == null) {
            return;
        }

        // Floats and integers are used as colour values and strings are parsed as colours; any
        // other type leaves -1.
        int maskcolor = -1;
        if (value instanceof Float) {
            maskcolor = (int) ((float) value);
        }
        if (value instanceof Integer) {
            maskcolor = (int) value;
        }

        if (value instanceof String) {
            maskcolor = StringUtils.parseColor((String) value);
        }
        mView.setMaskcolor(maskcolor);
    }

    /**
     * Only string values load. The preprocessed URL is used both for the picture parameters and to
     * choose the loader, so both see the same address.
     */
    public final void doLoadImage(Object value, ImageCallback callback) {
        if (value instanceof String) {
            String url = (String) value;
            url = PathUtils.preProcessUrl(url);
            PictureParams params = PictureParams.make(mAjxContext, url, false);
            Ajx.getInstance().lookupLoader(url).loadImage(mView, mAjxContext, params, callback);
        }
    }


    /**
     * Only bitmap results are used here; placeholders, GIFs and failures leave the current frame
     * drawable in place.
     */
    public ImageCallback focusBorderImageCallback = new ImageCallback() {
        @Override
        public void onPrepareLoad(Drawable placeHolder) {
        }

        @Override
        public void onGifLoaded(GifDrawable gifDrawable) {
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            if (bitmap != null) {
                PictureParams params = new PictureParams();
                params.imageSize = 2f;
                int height = bitmap.getHeight();
                // Stretch insets are half the bitmap height on all four sides: a 40-pixel-high
                // bitmap gives {20, 20, 20, 20}.
                params.stretch = new int[]{height / 2, height / 2, height / 2, height / 2};
                Drawable drawable = PictureFactory.edit(mAjxContext.getNativeContext(), bitmap, params);
                mView.setScanFrameDrawable(drawable);
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }
    };


    public ImageCallback scanLineImageCallback = new ImageCallback() {
        @Override
        public void onPrepareLoad(Drawable placeHolder) {
        }

        @Override
        public void onGifLoaded(GifDrawable gifDrawable) {
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            // The scan line is wrapped as a plain bitmap drawable, without the stretch editing
            // used for the border.
            Drawable drawable = new BitmapDrawable(mAjxContext.getNativeContext().getResources(), bitmap);
            mView.setScanLineDrawable(drawable);

        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }
    };


    /**
     * Converts the frame rectangle to standard units and sends it as four focus key/value pairs,
     * so the script side learns where the scan frame was placed.
     */
    public final void synEngine(Rect rect) {
        long nodeId = mAjxContext.getDomTree().getNodeId(mView);
        Parcel parcel = new Parcel();
        // Eight strings follow: four keys, each with its value.
        parcel.writeInt(8);

        float left = DimensionUtils.pixelToStandardUnit(rect.left);
        float top = DimensionUtils.pixelToStandardUnit(rect.top);
        // Width and height are taken as converted right minus converted left (and bottom minus
        // top), so a rect from 100 to 500 pixels gives unit(500) minus unit(100).
        float width = DimensionUtils.pixelToStandardUnit(rect.right) - left;
        float hegith = DimensionUtils.pixelToStandardUnit(rect.bottom) - top;

        parcel.writeString("focusleft");
        // Values are sent as float text, such as "120.0".
        parcel.writeString(left + "");

        parcel.writeString("focustop");
        parcel.writeString(top + "");

        parcel.writeString("focuswidth");
        parcel.writeString(width + "");

        parcel.writeString("focusheight");
        parcel.writeString(hegith + "");

        mAjxContext.invokeJsEvent("", nodeId, parcel, null);
    }
}
