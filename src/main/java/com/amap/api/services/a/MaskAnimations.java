/*
 * Turns a list of masks into two parallel lists of animations, one for each mask's path and one
 * for its opacity. Index i in either list belongs to masks.get(i), so both lists must be read with
 * the same index.
 */
package com.amap.api.services.a;

import com.airbnb.lottie.lite.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

public final class MaskAnimations {
    public final List<Mask> masks;
    public final ArrayList maskAnimations;
    public final ArrayList opacityAnimations;

    public MaskAnimations(final List<Mask> masks) {
        this.masks = masks;
        // Both lists are sized to the mask count up front and end with exactly masks.size()
        // entries; an empty mask list gives two empty lists.
        this.maskAnimations = new ArrayList(masks.size());
        this.opacityAnimations = new ArrayList(masks.size());
        for (int i = 0; i < masks.size(); ++i) {
            this.maskAnimations.add(masks.get(i).getMaskPath().createAnimation());
            this.opacityAnimations.add(masks.get(i).getOpacity().createAnimation());
        }
    }

    public final ArrayList getMaskAnimations() {
        return this.maskAnimations;
    }

    public final ArrayList getOpacityAnimations() {
        return this.opacityAnimations;
    }
}
