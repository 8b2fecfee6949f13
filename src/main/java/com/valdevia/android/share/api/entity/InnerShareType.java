/*
 * Holds the share-type codes and the set of entries a share panel may show; the setter returns
 * this so calls can be chained.
 */
package com.valdevia.android.share.api.entity;

public class InnerShareType {
    /**
     * 可显示的分享条目集合
     */
    private int[] visibleEntries;

    public static final int TYPE_SMS = 0;
    public static final int TYPE_EMAIL = 1;
    public static final int TYPE_CAR = 2;
    public static final int TYPE_WX = 3;
    public static final int TYPE_WX_CIRCLE = 4;
    public static final int TYPE_SINA = 5;
    public static final int TYPE_LINK = 6;
    public static final int TYPE_MORE = 7;
    public static final int TYPE_QQ_FRIEND = 8;
    public static final int TYPE_QQ_ZONE = 9;
    public static final int TYPE_CAR_OTHER = 10;
    public static final int TYPE_DINGDING = 11;

    /**
     * Returns null until setVisibleEntries has been called.
     */
    public int[] getVisibleEntries() {
        return visibleEntries;
    }

    /**
     * Stores the varargs array itself, so a caller who passes an array and later changes it
     * changes what is stored; calling with no arguments stores an empty array, not null.
     */
    public InnerShareType setVisibleEntries(int... visibleEntries) {
        this.visibleEntries = visibleEntries;
        return this;
    }
}
