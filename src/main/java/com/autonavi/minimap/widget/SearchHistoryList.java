package com.autonavi.minimap.widget;

import android.content.Context;
import android.widget.ListView;

import com.autonavi.minimap.search.ISearchHistoryList;

/**
 * The earlier searches shown in the given list view, with the input's clear and instant-search
 * buttons.
 */
public class SearchHistoryList implements ISearchHistoryList {
    private final Context mContext;
    private final ListView mListView;
    private final int mInputClearBtnResId;
    private final int mInstantSearchBtnResId;

    public SearchHistoryList(Context context, ListView listView, int inputClearBtnResId, int instantSearchBtnResId) {
        mContext = context;
        mListView = listView;
        mInputClearBtnResId = inputClearBtnResId;
        mInstantSearchBtnResId = instantSearchBtnResId;
    }
}
