/*
 * Receives the outcome of a big icon image load for one TabItemViewHolder and model, and shows
 * either the bitmap or, failing that, the model's title in the same slot. Both callbacks first
 * compare the callback url with the url stored as the big icon view's tag, so results for an
 * earlier request are dropped. They also leave the views alone while the parent tab is selected. A
 * null or recycled bitmap takes the failure path.
 */
package com.autonavi.bundle.uitemplate.tab.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.services.support.TabItemModel;
import com.autonavi.bundle.uitemplate.util.MapTabSpecImageLoader;

import unnamed.LoadSource;

public final class BigIconUrlTarget implements MapTabSpecImageLoader.UrlTarget {
    public final TabItemViewHolder holder;
    public final TabItemModel model;

    public BigIconUrlTarget(TabItemViewHolder holder, TabItemModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onPrepareLoad(String url, Drawable drawable) {

    }

    @Override
    public final void onBitmapLoaded(String url, Bitmap bitmap, LoadSource source) {
        Object tag = holder.bigIconView.getTag();
        // The tag holds the url last requested in updateView, and a tag that is not a String
        // counts as null.
        if (!TextUtils.equals(url, tag instanceof String ? (String) tag : null)) {
            return;
        }
        if (holder.parent.isTabSelected()) {
            return;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            // Passes a null drawable, since the failure path only uses the model title.
            onBitmapFailed(url, null);
            return;
        }

        holder.bigIconView.setImageBitmap(bitmap);
        holder.bigIconView.setVisibility(View.VISIBLE);
        holder.titleView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onBitmapFailed(String url, Drawable drawable) {
        Object tag = holder.bigIconView.getTag();
        if (!TextUtils.equals(url, tag instanceof String ? (String) tag : null)) {
            return;
        }
        if (holder.parent.isTabSelected()) {
            return;
        }

        // With an empty title nothing is changed here.
        if (!TextUtils.isEmpty(model.title)) {
            holder.bigIconView.setVisibility(View.INVISIBLE);
            holder.titleView.setText(model.title);
            holder.titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCancel(String url) {

    }
}
