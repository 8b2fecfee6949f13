/*
 * Holds one immutable map projection layout: screen type, projection center, viewport origin and
 * size, and four edge insets. All eleven values are fixed in the constructor and read back through
 * getters. MapProjectionPageAdapter copies them one for one into the engine's ScreenAdapterParam
 * and uses the screen type to decide whether to send them at all.
 */
package com.autonavi.map.fragmentcontainer.page;

public class MapProjectionParam {
    private final int projectionCenterX;
    private final int projectionCenterY;
    /**
     * Compared with MapProjectionPageAdapter's SCREEN_TYPE_FULLSCREEN (0) and SCREEN_TYPE_SPLIT
     * (1); the adapter re-sends a same-type update only for 1.
     */
    private final int screenType;
    /**
     * Edge insets go to the engine's viewEdge fields unchanged; no range or sign is checked here.
     */
    private final int viewEdgeBottom;
    private final int viewEdgeLeft;
    private final int viewEdgeRight;
    private final int viewEdgeTop;
    /**
     * Viewport size and origin go to the engine as viewPortW, viewPortH, viewPortX and viewPortY.
     */
    private final int viewH;
    private final int viewW;
    private final int viewX;
    private final int viewY;

    /**
     * Argument order is not the field order: type, center x/y, view x/y/w/h, then edges left,
     * right, top, bottom. Swapped ints still compile, so callers must keep this order.
     */
    public MapProjectionParam(int screenType, int projectionCenterX, int projectionCenterY, int viewX, int viewY, int viewW, int viewH, int viewEdgeLeft, int viewEdgeRight, int viewEdgeTop, int viewEdgeBottom) {
        this.screenType = screenType;
        this.projectionCenterX = projectionCenterX;
        this.projectionCenterY = projectionCenterY;
        this.viewX = viewX;
        this.viewY = viewY;
        this.viewW = viewW;
        this.viewH = viewH;
        this.viewEdgeLeft = viewEdgeLeft;
        this.viewEdgeRight = viewEdgeRight;
        this.viewEdgeTop = viewEdgeTop;
        this.viewEdgeBottom = viewEdgeBottom;
    }

    public int getProjectionCenterX() {
        return this.projectionCenterX;
    }

    public int getProjectionCenterY() {
        return this.projectionCenterY;
    }

    public int getScreenType() {
        return this.screenType;
    }

    public int getViewEdgeBottom() {
        return this.viewEdgeBottom;
    }

    public int getViewEdgeLeft() {
        return this.viewEdgeLeft;
    }

    public int getViewEdgeRight() {
        return this.viewEdgeRight;
    }

    public int getViewEdgeTop() {
        return this.viewEdgeTop;
    }

    public int getViewH() {
        return this.viewH;
    }

    public int getViewW() {
        return this.viewW;
    }

    public int getViewX() {
        return this.viewX;
    }

    public int getViewY() {
        return this.viewY;
    }

    /**
     * Prints every field in constructor argument order, for example
     * "MapProjectionParam{screenType=1, projectionCenterX=...}".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MapProjectionParam{screenType=").append(this.screenType);
        sb.append(", projectionCenterX=").append(this.projectionCenterX);
        sb.append(", projectionCenterY=").append(this.projectionCenterY);
        sb.append(", viewX=").append(this.viewX);
        sb.append(", viewY=").append(this.viewY);
        sb.append(", viewW=").append(this.viewW);
        sb.append(", viewH=").append(this.viewH);
        sb.append(", viewEdgeLeft=").append(this.viewEdgeLeft);
        sb.append(", viewEdgeRight=").append(this.viewEdgeRight);
        sb.append(", viewEdgeTop=").append(this.viewEdgeTop);
        sb.append(", viewEdgeBottom=").append(this.viewEdgeBottom);
        sb.append('}');
        return sb.toString();
    }
}
