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
    public static final HashMap<String, ImmersiveModelInfo.j> a = new HashMap<>();

    /**
     * A page opens on the poi: it hears a copy of the poi's state under the poi id.
     */
    public static void a(String poiId, ImmersiveModelPresenter listener) {
        if (TextUtils.isEmpty(poiId) || listener == null) {
            return;
        }
        ImmersiveModelInfo.j copy = new ImmersiveModelInfo.j();
        synchronized (a) {
            ImmersiveModelInfo.j state = c(poiId);
            copy.a = state.a;
            copy.b = state.b;
            copy.c = state.c;
        }
        listener.onResultData(poiId, copy);
    }

    /**
     * Like of the poi, with its name and position.
     */
    public static void a(String poiId, String poiName, double lat, double lon) {
        if (TextUtils.isEmpty(poiId)) {
            return;
        }
        synchronized (a) {
            ImmersiveModelInfo.j state = c(poiId);
            if (!state.a) {
                state.a = true;
                state.b++;
            }
        }
    }

    /**
     * Unlike of the poi.
     */
    public static void b(String poiId) {
        if (TextUtils.isEmpty(poiId)) {
            return;
        }
        synchronized (a) {
            ImmersiveModelInfo.j state = c(poiId);
            if (state.a) {
                state.a = false;
                state.b--;
            }
        }
    }

    /**
     * Share of the poi.
     */
    public static void a(String poiId) {
        if (TextUtils.isEmpty(poiId)) {
            return;
        }
        synchronized (a) {
            c(poiId).c++;
        }
    }

    private static ImmersiveModelInfo.j c(String poiId) {
        ImmersiveModelInfo.j state = a.get(poiId);
        if (state == null) {
            state = new ImmersiveModelInfo.j();
            a.put(poiId, state);
        }
        return state;
    }
}
