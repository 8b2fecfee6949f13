/*
 * Holds an int code and a list of bar texts, with a copy, equality, hash and text form built from
 * them. Only a and barTextList take part in equals and hashCode.
 */
package com.amap.api.services.a;

import androidx.annotation.NonNull;

import com.amap.api.services.support.TabCarouselText;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Objects;

public final class RightTopModel implements Cloneable {
    /**
     * Stays -1 until it is set.
     */
    public int a = -1;
    public LinkedList barTextList;

    @NonNull
    @Override
    public final RightTopModel clone() {
        RightTopModel rightTopModel = null;
        try {
            rightTopModel = (RightTopModel) super.clone();
            if (this.barTextList != null) {
                final LinkedList l = new LinkedList();
                if (this.barTextList.size() > 0) {
                    // Collections.copy needs a destination at least as long as the source, so the
                    // new list is first filled with that many nulls. With 3 texts, three nulls go
                    // in and are then overwritten in order.
                    Collections.addAll(l, new TabCarouselText[this.barTextList.size()]);
                    Collections.copy(l, this.barTextList);
                }
                // The clone gets its own list, so adding or removing entries on one model leaves
                // the other alone, but the text objects are shared. A null list stays null in the
                // clone.
                rightTopModel.barTextList = l;
            }
        } catch (CloneNotSupportedException ex) {
            // If this path runs, null is returned.
            ex.printStackTrace();
        }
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
        // Lists compare element by element through Objects.equals, and two null lists count as
        // equal.
        if (a != rightTopModel.a || !Objects.equals(this.barTextList, rightTopModel.barTextList)) {
            b = false;
        }
        return b;
    }

    @Override
    public final int hashCode() {
        // Constants pad the hash, but only a and barTextList vary, matching equals.
        return Objects.hash(null, null, null, null, 0, false, 0, a, 0, barTextList);
    }

    @Override
    public final String toString() {
        // Only barTextList varies in this text; the other labelled values are fixed, and a is not
        // printed.
        return "RightTopModel{type='" + null + '\'' + ", text='" + null + '\'' + ", clickDismiss='" + false + '\'' + ", carouselInterval=" + 0 + "\', carouselTimes=" + 0 + "\', barTextList=" + this.barTextList + "'}";
    }
}
