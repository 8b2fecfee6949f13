/*
 * Item touch listener added to the feed's recycler view; onInterceptTouchEvent always returns
 * false, so it never claims a gesture and the recycler view and its items handle every event as
 * usual.
 */
package com.amap.bundle.immersiverender.ui;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    @Override
    public final boolean onInterceptTouchEvent(@NonNull final RecyclerView rv, @NonNull final MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull final RecyclerView rv, @NonNull final MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept) {
    }
}
