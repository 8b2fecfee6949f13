/*
 * Maps attribute updates from the Ajx layer onto an Ajx3SmapBubbleView. tipText replaces the
 * bubble's tip text, and markerImg loads a Bitmap through the Ajx context and sets it as the tip
 * image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.Ajx3SmapBubbleView;

public class SmapBubbleProperty extends BaseProperty<Ajx3SmapBubbleView> {

    public Ajx3SmapBubbleView view;
    public IAjxContext ajxContext;

    public SmapBubbleProperty(Ajx3SmapBubbleView view, IAjxContext ajxContext) {
        super(view, ajxContext);
        this.view = view;
        this.ajxContext = ajxContext;
    }

    @Override
    public void updateAttribute(String attr, Object value) {
        // Both handled attributes expect a String value. A null or empty value leaves the view
        // unchanged.
        switch (attr) {
            case "tipText":
                if (value != null) {
                    String tipContent = (String) value;
                    if (!TextUtils.isEmpty(tipContent)) {
                        view.updataTipContent(tipContent);
                    }
                }
                break;
            case "markerImg":
                if (value != null) {
                    String tipImage = (String) value;
                    if (!TextUtils.isEmpty(tipImage)) {
                        // The image string is resolved against ajxContext into a Bitmap before the
                        // view receives it.
                        Bitmap icon = AjxImageLoader.loadBitmapFromContext(ajxContext, tipImage);
                        view.updataTipImage(icon);
                    }
                }
                break;
        }
        // Every attribute, whether handled above or not, is then passed on to the base class.
        super.updateAttribute(attr, value);
    }
}
