/*
 * Maps style and attribute updates onto the ball view, accepting numbers either as typed values or
 * as strings, and passes every other key to the base property.
 */
package com.amap.api.services.support;

import com.autonavi.bundle.uitemplate.livelyball.AjxLivelyBallView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;

public class LivelyBallProperty extends BaseProperty<AjxLivelyBallView> {

    public LivelyBallProperty(AjxLivelyBallView view, IAjxContext context) {
        super(view, context);
    }

    @Override
    public void updateStyle(int styleId, Object value, boolean forAnim) {
        // This one style id sets the clear color; a Float is truncated first, so 3.7f becomes 3,
        // and other value types are ignored.
        if (styleId == 1056964672) {
            if (value instanceof Float) {
                value = (int) ((Float) value).floatValue();
            }
            if (value instanceof Integer) {
                mView.setClearColor((Integer) value);
            }
        } else {
            super.updateStyle(styleId, value, forAnim);
        }
    }

    @Override
    public void updateAttribute(String attrName, Object attrValue) {
        switch (attrName) {
            // Accepts a Float or a numeric String; a non-numeric String throws
            // NumberFormatException, and other types are ignored.
            case "volume": {
                if (attrValue instanceof Float) {
                    mView.setVolume((Float) attrValue);
                } else if (attrValue instanceof String) {
                    float volume = Float.parseFloat((String) attrValue);
                    mView.setVolume(volume);
                }
            }
            break;
            // Accepts an Integer or an integer String; a Float value is ignored here, unlike the
            // style handler above.
            case "interactiveStatus": {
                if (attrValue instanceof Integer) {
                    mView.setInteractiveStatus((Integer) attrValue);
                } else if (attrValue instanceof String) {
                    int interactiveStatus = Integer.parseInt((String) attrValue);
                    mView.setInteractiveStatus(interactiveStatus);
                }
                break;
            }
            default: {
                super.updateAttribute(attrName, attrValue);
            }
        }
    }
}
