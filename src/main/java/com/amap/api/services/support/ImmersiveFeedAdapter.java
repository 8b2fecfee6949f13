package com.amap.api.services.support;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.bundle.immersiverender.ui.IRHandDrawFeedCard;
import com.cynetia.solution.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed list of the immersive render layer: one hand-drawn feed card per feed item, each bound
 * to its item and the model (feedInfo). loadState is the load state: 0 while nothing is in, 3 once the model's
 * whole feed is in (the engine hands it over at once), so reaching the end opens the jigsaw.
 */
public final class ImmersiveFeedAdapter extends RecyclerView.Adapter<ImmersiveFeedAdapter.FeedCardHolder> {
    public static final int STATE_NONE = 0;
    public static final int STATE_ALL_LOADED = 3;

    public final List<ImmersiveModelInfo.b> feedItems = new ArrayList<>();
    public ImmersiveModelInfo feedInfo;
    public int loadState = STATE_NONE;

    public final void setFeed(List<ImmersiveModelInfo.b> items, ImmersiveModelInfo info) {
        feedItems.clear();
        if (items != null) {
            feedItems.addAll(items);
        }
        feedInfo = info;
        loadState = feedItems.isEmpty() ? STATE_NONE : STATE_ALL_LOADED;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FeedCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card binds its views when inflated; the layer finds the shown card by its root id.
        IRHandDrawFeedCard card = (IRHandDrawFeedCard) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ir_feed_card_layout, parent, false);
        return new FeedCardHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedCardHolder holder, int position) {
        holder.card.bindFeed(feedInfo, feedItems.get(position), false);
    }

    @Override
    public int getItemCount() {
        return feedItems.size();
    }

    public static final class FeedCardHolder extends RecyclerView.ViewHolder {
        public final IRHandDrawFeedCard card;

        public FeedCardHolder(IRHandDrawFeedCard card) {
            super(card);
            this.card = card;
        }
    }
}
