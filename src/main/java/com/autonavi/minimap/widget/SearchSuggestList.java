package com.autonavi.minimap.widget;

import android.content.Context;
import android.widget.ListView;

import com.autonavi.minimap.search.ISearchEdit;
import com.autonavi.minimap.search.ISearchSuggestList;

/**
 * The suggestions for a search edit's key word, shown in the given list view (local suggestions
 * only when isLocalSuggest).
 */
public class SearchSuggestList implements ISearchSuggestList {
    private final Context mContext;
    private final ISearchEdit mSearchEdit;
    private final ListView mListView;
    private final int mButtonsResId;
    private final String mKeyWord;
    private final boolean mIsLocalSuggest;

    public SearchSuggestList(Context context, ISearchEdit searchEdit, ListView listView, int buttonsResId,
                             String keyWord, boolean isLocalSuggest) {
        mContext = context;
        mSearchEdit = searchEdit;
        mListView = listView;
        mButtonsResId = buttonsResId;
        mKeyWord = keyWord;
        mIsLocalSuggest = isLocalSuggest;
    }
}
