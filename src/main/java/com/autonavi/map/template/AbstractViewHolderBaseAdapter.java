package com.autonavi.map.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of items of type T: each item view is made once with its holder (kept as the
 * view's tag) and bound to the item at its position.
 */
public abstract class AbstractViewHolderBaseAdapter<T, VH extends AbstractViewHolderAdapter.ViewHolder> extends BaseAdapter {
    private final List<T> mData = new ArrayList<>();

    public abstract View onCreateView(ViewGroup parent, int viewType);

    public abstract VH onCreateViewHolder(View view, ViewGroup parent, int viewType);

    public abstract void onBindViewHolderWithData(VH holder, T item, int position, int viewType);

    /** Replaces the items and redraws the list. */
    public void setDataAndChangeDataSet(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        VH holder;
        View view = convertView;
        if (view == null) {
            view = onCreateView(parent, viewType);
            holder = onCreateViewHolder(view, parent, viewType);
            view.setTag(holder);
        } else {
            holder = (VH) view.getTag();
        }
        onBindViewHolderWithData(holder, getItem(position), position, viewType);
        return view;
    }
}
