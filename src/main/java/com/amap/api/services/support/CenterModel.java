/*
 * Holds a display model with a type, a color, a color token, a switch animation type and a list of
 * bar text items. Its clone gives the copy its own list, and equals, hashCode and toString all
 * work on values. equals compares the five held fields. hashCode and toString also take fixed
 * null, zero and false values in slots for fields this class does not hold.
 */
package com.amap.api.services.support;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Objects;

public final class CenterModel implements Cloneable {
    public String type;

    public String color;

    public String colorToken;

    /**
     * -1 is the value before any animate type is set, and it takes part in equals and hashCode.
     */
    public int switchAnimateType = -1;

    public LinkedList barTextList;

    /**
     * The list copy is shallow. addAll first fills the new list with nulls up to the source size,
     * because Collections.copy needs a destination at least as long as the source, and copy then
     * overwrites them with the same item references. For example, 3 items give 3 nulls and then 3
     * shared references. A null list stays null through super.clone, and a failed clone prints the
     * trace and returns null.
     */
    @NonNull
    public final CenterModel clone() {
        CenterModel copy = null;

        try {
            copy = (CenterModel) super.clone();
            if (this.barTextList != null) {
                LinkedList list = new LinkedList();
                if (this.barTextList.size() > 0) {
                    Collections.addAll(list, new BarTextItem[this.barTextList.size()]);
                    Collections.copy(list, this.barTextList);
                }

                copy.barTextList = list;
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return copy;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CenterModel)) {
            return false;
        } else {
            CenterModel model = (CenterModel) other;
            if( !Objects.equals(this.type, model.type) || !Objects.equals(this.color, model.color) || !Objects.equals(this.colorToken, model.colorToken) || this.switchAnimateType != model.switchAnimateType || !Objects.equals(this.barTextList, model.barTextList)) {
                return false;
            }
            return true;
        }
    }

    public final int hashCode() {
        // The fixed values do not vary between instances, so the hash depends only on type, color,
        // colorToken, switchAnimateType and barTextList, which are the fields equals compares.
        return Objects.hash(this.type, null, this.color, this.colorToken, null, null, null, null, null, null, 0, null, this.switchAnimateType, false, 0, 0, false, this.barTextList);
    }

    public final String toString() {
        return "CenterModel{type=\'" + this.type + "\', text=\'" + null + "\', color=\'" + this.color + "\', colorToken=\'" + this.colorToken + "\', lottieName=\'" + null + "\', lottieFolder=\'" + null + "\', tempType=\'" + null + "\', lottieUrl=\'" + null + "\', bigIconUrl=\'" + null + "\', bigIconDefaultText=\'" + null + "\', normalIconResId=" + 0 + ", normalIconToken=\'" + null + "\', switchAnimateType=" + this.switchAnimateType + ", selectIconMode=" + false + ", carouselInterval=" + 0 + ", carouselTimes=" + 0 + ", carouseEndToNormal=" + false + ", barTextList=" + this.barTextList + '}';
    }

}
