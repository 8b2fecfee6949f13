package com.amap.api.services.a;

import com.airbnb.lottie.lite.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

public final class MaskAnimations {
    public final List<Mask> c;
    public final ArrayList a;
    public final ArrayList b;

    /**
     * Builds one animation per mask from each of its two parts, keeping a and b index-aligned with
     * the masks list.
     */
    public MaskAnimations(final List<Mask> masks) {
        this.c = masks;
        this.a = new ArrayList(masks.size());
        this.b = new ArrayList(masks.size());
        for (int i = 0; i < masks.size(); ++i) {
            this.a.add(masks.get(i).getMaskPath().createAnimation());
            this.b.add(masks.get(i).getOpacity().createAnimation());
        }
    }

    public final ArrayList a() {
        return this.a;
    }

    public final ArrayList b() {
        return this.b;
    }
}
