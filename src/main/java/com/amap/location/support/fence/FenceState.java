package com.amap.location.support.fence;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the positions are in one of a list of fences. Entering takes enterCount positions in a
 * row inside a fence (one after setEasyEnter), leaving takes exitCount positions in a row outside
 * the current fence. getState gives one of the STATE_ values; STATE_ENTER and STATE_LEAVE are
 * given once, on the position where the change happens.
 */
public class FenceState {
    public static final int STATE_OUT = 0;
    public static final int STATE_ENTERING = 1;
    public static final int STATE_ENTER = 2;
    public static final int STATE_IN = 3;
    public static final int STATE_LEAVING = 4;
    public static final int STATE_LEAVE = 5;

    private final String name;
    private final int enterCount;
    private final int exitCount;
    private final List<RectangleFence> fences = new ArrayList<>();
    private RectangleFence currentFence;
    private boolean inside;
    private int hits;
    private boolean easyEnter;

    public FenceState(String name, int enterCount, int exitCount) {
        this.name = name;
        this.enterCount = Math.max(1, enterCount);
        this.exitCount = Math.max(1, exitCount);
    }

    public String getName() {
        return name;
    }

    /** Replaces the fences; a current fence that is no longer listed is left at the next position. */
    public synchronized void updateFenceList(List<? extends RectangleFence> list) {
        fences.clear();
        if (list != null) {
            fences.addAll(list);
        }
    }

    /** The next entering needs only one position inside. */
    public synchronized void setEasyEnter() {
        easyEnter = true;
    }

    /** Forgets the current fence and the counting; the fence list stays. */
    public synchronized void clear() {
        currentFence = null;
        inside = false;
        hits = 0;
        easyEnter = false;
    }

    public synchronized RectangleFence getCurrentFence() {
        return currentFence;
    }

    public synchronized int getState(double lat, double lng) {
        if (inside) {
            if (currentFence != null && fences.contains(currentFence) && currentFence.isIn(lat, lng)) {
                hits = 0;
                return STATE_IN;
            }
            hits++;
            if (hits >= exitCount) {
                inside = false;
                currentFence = null;
                hits = 0;
                return STATE_LEAVE;
            }
            return STATE_LEAVING;
        }
        RectangleFence hit = null;
        for (RectangleFence fence : fences) {
            if (fence != null && fence.isIn(lat, lng)) {
                hit = fence;
                break;
            }
        }
        if (hit == null) {
            hits = 0;
            currentFence = null;
            return STATE_OUT;
        }
        hits = hit == currentFence ? hits + 1 : 1;
        currentFence = hit;
        if (easyEnter || hits >= enterCount) {
            easyEnter = false;
            inside = true;
            hits = 0;
            return STATE_ENTER;
        }
        return STATE_ENTERING;
    }
}
