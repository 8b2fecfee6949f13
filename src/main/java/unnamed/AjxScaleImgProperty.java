/*
 * Applies attribute and style updates to an AjxScaleImg view on top of ImageProperty: one style
 * key picks the image scale type, the "scalable" attribute turns zooming on or off, and every
 * other key goes to the parent. The inherited beforeDraw and afterDraw are emptied, so the picture
 * helper's draw steps run only through onBeforeDraw and onAfterDraw.
 */
package unnamed;

import android.graphics.Canvas;
import androidx.annotation.NonNull;
import android.widget.ImageView;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ajx3.widget.property.ImageProperty;
import com.valdevia.ajx3.views.AjxScaleImg;

public class AjxScaleImgProperty extends ImageProperty {
    public AjxScaleImgProperty(@NonNull AjxScaleImg ajxScaleImg, @NonNull IAjxContext iAjxContext) {
        super(ajxScaleImg, iAjxContext);
    }

    /**
     * A value that is not an Integer is ignored, with no scale change and no source notification.
     */
    public final void applyScaleType(Object scaleType) {
        if (scaleType instanceof Integer) {
            int scaleValue = ((Integer) scaleType).intValue();
            // Each of four fixed codes picks one scale type; any other Integer keeps the current
            // scale type, yet notifySrcChange below still runs.
            if (1056964747 == scaleValue) {
                this.mView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (1056964745 == scaleValue) {
                this.mView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (1056964746 == scaleValue) {
                this.mView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (1056964748 == scaleValue) {
                this.mView.setScaleType(ImageView.ScaleType.CENTER);
            }
            this.mPictureHelper.notifySrcChange();
        }
    }

    public void onBeforeDraw(Canvas canvas) {
        this.mPictureHelper.beforeDraw(canvas);
    }

    public void onAfterDraw(Canvas canvas) {
        this.mPictureHelper.afterDraw(canvas);
    }

    @Override
    public void updateAttribute(String attrName, Object value) {
        String attrKey = "scalable";
        if (attrKey.equals(attrName)) {
            // The value is cast to String, so "scalable" must arrive as text; turning scaling off
            // also calls reset, turning it on does not.
            if (StringUtils.parseBoolean((String) value)) {
                ((AjxScaleImg) this.mView).enableScale();
            } else {
                ((AjxScaleImg) this.mView).disableScale();
                ((AjxScaleImg) this.mView).reset();
            }
        } else {
            super.updateAttribute(attrName, value);
        }
    }

    @Override
    public void updateStyle(int key, Object value, boolean isNative) {
        if (key == 1056964680) {
            this.applyScaleType(value);
        } else {
            super.updateStyle(key, value, isNative);
        }
    }

    // 不走默认的绘制后处理
    @Override
    public void afterDraw(Canvas canvas) {
    }

    // 不走默认的绘制前处理
    @Override
    public void beforeDraw(Canvas canvas) {
    }
}
