package com.amap.api.services.support;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a feed list that asks for more items when the last one comes into view.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public boolean loading;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (loading || !(manager instanceof LinearLayoutManager) || (dx == 0 && dy == 0)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        int count = layoutManager.getItemCount();
        if (count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            loading = true;
            onLoadMore();
        }
    }

    /**
     * Called once the end is reached; the owner clears loading when the new items are in.
     */
    public void onLoadMore() {
    }
}
