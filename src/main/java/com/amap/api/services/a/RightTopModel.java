package com.amap.api.services.a;

import androidx.annotation.NonNull;

import com.amap.api.services.support.TabCarouselText;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Objects;

public final class RightTopModel implements Cloneable {
    public int a = -1;
    public LinkedList b;

    @NonNull
    @Override
    public final RightTopModel clone() {
        RightTopModel rightTopModel = null;
        try {
            rightTopModel = (RightTopModel) super.clone();
            // Copies the list so the clone does not share it; the elements themselves are shared.
            // Null stays null.
            if (this.b != null) {
                final LinkedList l = new LinkedList();
                if (this.b.size() > 0) {
                    // Collections.copy needs a destination at least as long as the source, so it
                    // is first filled with nulls.
                    Collections.addAll(l, new TabCarouselText[this.b.size()]);
                    Collections.copy(l, this.b);
                }
                rightTopModel.b = l;
            }
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
        // Null only if cloning is unsupported.
        return rightTopModel;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof RightTopModel)) {
            return false;
        }
        final RightTopModel rightTopModel = (RightTopModel) o;
        rightTopModel.getClass();
        if (a != rightTopModel.a || !Objects.equals(this.b, rightTopModel.b)) {
            b = false;
        }
        return b;
    }

    @Override
    public final int hashCode() {
        // Constants pad the hash, but only a and b vary, matching equals.
        return Objects.hash(null, null, null, null, 0, false, 0, a, 0, b);
    }

    @Override
    public final String toString() {
        return "RightTopModel{type='" + null + '\'' + ", text='" + null + '\'' + ", clickDismiss='" + false + '\'' + ", carouselInterval=" + 0 + "\', carouselTimes=" + 0 + "\', barTextList=" + this.b + "'}";
    }
}
