package com.amap.api.services.support;

import com.autonavi.bundle.uitemplate.livelyball.AjxLivelyBallView;
import com.autonavi.minimap.ajx3.context.IAjxContext;

/**
 * The lively ball view's property under the name AjxLivelyBallView creates; LivelyBallProperty
 * holds its handling.
 */
public final class AjxLivelyBallProperty extends LivelyBallProperty {
    public AjxLivelyBallProperty(AjxLivelyBallView view, IAjxContext context) {
        super(view, context);
    }
}
