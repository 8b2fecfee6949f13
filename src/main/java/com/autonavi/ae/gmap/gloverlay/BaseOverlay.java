package com.autonavi.ae.gmap.gloverlay;

/**
 * An overlay drawn by the map engine over the map of one engine; pages add and remove it.
 */
public abstract class BaseOverlay {
    protected final int mEngineID;
    private boolean mVisible = true;

    protected BaseOverlay(int engineId) {
        mEngineID = engineId;
    }

    public int getEngineID() {
        return mEngineID;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    /** Removes all the overlay's items. */
    public abstract void clear();
}
