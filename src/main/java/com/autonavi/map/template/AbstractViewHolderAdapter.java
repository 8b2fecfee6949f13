package com.autonavi.map.template;

import android.view.View;

/**
 * Adapters whose item views keep their child views in a view holder.
 */
public abstract class AbstractViewHolderAdapter {

    /** The holder of one item view. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
