/*
 * Holds the layout of a screen region: a rectangle, its safe-area insets, a screen style and
 * whether the safe area is avoided. The constructor stores the objects it is given as they are,
 * while setRect and setSafeArea store new objects built from their arguments.
 */
package com.autonavi.map.fragmentcontainer.page.split;

import android.graphics.Rect;

import com.autonavi.map.fragmentcontainer.page.ScreenAdapter;

public class RectInfo {
    private Rect mRect;
    private EdgeInsert mSafeArea;
    private ScreenAdapter.Style mScreenStyle;
    // 是否避让安全区域
    private boolean mIsSafeAreaAvoided;

    /**
     * Keeps the caller's Rect and EdgeInsert instances themselves, so later changes the caller
     * makes to them show up here.
     */
    public RectInfo(Rect rect, EdgeInsert edgeInsert, ScreenAdapter.Style style, boolean isSafeAreaAvoided) {
        mRect = rect;
        mSafeArea = edgeInsert;
        mScreenStyle = style;
        mIsSafeAreaAvoided = isSafeAreaAvoided;
    }

    /**
     * Returns the stored Rect itself, so a caller that mutates it changes this RectInfo too.
     */
    public Rect getRect() {
        return mRect;
    }

    public EdgeInsert getSafeArea() {
        return mSafeArea;
    }

    public ScreenAdapter.Style getScreenStyle() {
        return mScreenStyle;
    }

    public boolean isSafeAreaAvoided() {
        return mIsSafeAreaAvoided;
    }

    public void setRect(Rect rect) {
        // Copies the rectangle, so later edits to the argument do not reach this object.
        mRect = new Rect(rect);
    }

    public void setSafeArea(EdgeInsert safeArea) {
        // Stores a new EdgeInsert built from the argument rather than the argument itself.
        mSafeArea = new EdgeInsert(safeArea);
    }

    public void setSafeAreaAvoided(boolean safeAreaAvoided) {
        mIsSafeAreaAvoided = safeAreaAvoided;
    }

    public void setScreenStyle(ScreenAdapter.Style style) {
        mScreenStyle = style;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RectInfo{");
        sb.append("mRect=").append(mRect);
        sb.append(", mSafeArea=").append(mSafeArea);
        sb.append(", mScreenStyle=").append(mScreenStyle);
        sb.append(", mIsSafeAreaAvoided=").append(mIsSafeAreaAvoided);
        sb.append('}');
        return sb.toString();
    }
}
