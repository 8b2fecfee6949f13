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
 * to its item and the model (b). c is the load state: 0 while nothing is in, 3 once the model's
 * whole feed is in (the engine hands it over at once), so reaching the end opens the jigsaw.
 */
public final class ImmersiveFeedAdapter extends RecyclerView.Adapter<ImmersiveFeedAdapter.a> {
    public static final int STATE_NONE = 0;
    public static final int STATE_ALL_LOADED = 3;

    public final List<bf.b> a = new ArrayList<>();
    public bf b;
    public int c = STATE_NONE;

    public final void a(List<bf.b> items, bf info) {
        a.clear();
        if (items != null) {
            a.addAll(items);
        }
        b = info;
        c = a.isEmpty() ? STATE_NONE : STATE_ALL_LOADED;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card binds its views when inflated; the layer finds the shown card by its root id.
        IRHandDrawFeedCard card = (IRHandDrawFeedCard) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ir_feed_card_layout, parent, false);
        return new a(card);
    }

    @Override
    public void onBindViewHolder(@NonNull a holder, int position) {
        holder.a.bindFeed(b, a.get(position), false);
    }

    @Override
    public int getItemCount() {
        return a.size();
    }

    public static final class a extends RecyclerView.ViewHolder {
        public final IRHandDrawFeedCard a;

        public a(IRHandDrawFeedCard card) {
            super(card);
            this.a = card;
        }
    }
}
