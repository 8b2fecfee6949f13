package com.amap.api.services.support;

import android.text.TextUtils;

import com.amap.api.services.a.ImmersiveModelPresenter;

import java.util.HashMap;

/**
 * Likes and shares of the pois of the immersive feed. The feed's interaction server is not part of
 * this program, so each poi's state (liked, like count, share count) is kept here for the run of
 * the process: a like or an unlike counts once, a share always, and a page that opens on a poi is
 * told its state.
 */
public final class ImmersiveFeedInteractions {
    public static final HashMap<String, ImmersiveModelInfo.j> states = new HashMap<>();

    /**
     * A page opens on the poi: it hears a copy of the poi's state under the poi id.
     */
    public static void open(String poiId, ImmersiveModelPresenter listener) {
        if (TextUtils.isEmpty(poiId) || listener == null) {
            return;
        }
        ImmersiveModelInfo.j copy = new ImmersiveModelInfo.j();
        synchronized (states) {
            ImmersiveModelInfo.j state = stateOf(poiId);
            copy.a = state.a;
            copy.b = state.b;
            copy.c = state.c;
        }
        listener.onResultData(poiId, copy);
    }

    /**
     * Like of the poi, with its name and position.
     */
    public static void like(String poiId, String poiName, double lat, double lon) {
        if (TextUtils.isEmpty(poiId)) {
            return;
        }
        synchronized (states) {
            ImmersiveModelInfo.j state = stateOf(poiId);
            if (!state.a) {
                state.a = true;
                state.b++;
            }
        }
    }

    /**
     * Unlike of the poi.
     */
    public static void unlike(String poiId) {
        if (TextUtils.isEmpty(poiId)) {
            return;
        }
        synchronized (states) {
            ImmersiveModelInfo.j state = stateOf(poiId);
            if (state.a) {
                state.a = false;
                state.b--;
            }
        }
    }

    /**
     * Share of the poi.
     */
    public static void share(String poiId) {
        if (TextUtils.isEmpty(poiId)) {
            return;
        }
        synchronized (states) {
            stateOf(poiId).c++;
        }
    }

    private static ImmersiveModelInfo.j stateOf(String poiId) {
        ImmersiveModelInfo.j state = states.get(poiId);
        if (state == null) {
            state = new ImmersiveModelInfo.j();
            states.put(poiId, state);
        }
        return state;
    }
}
