package com.autonavi.minimap.search;

import android.content.Context;
import android.widget.ListView;

import com.autonavi.wing.IBundleService;

/**
 * Makes the search widgets: a POI detail view, the suggest list of an edit and the history list.
 */
public interface ISearchFactoryService extends IBundleService {
    IPoiDetailView createPoiDetailView();

    ISearchSuggestList createSearchSuggestList(Context context, ISearchEdit searchEdit, ListView listView,
                                               int buttonsResId, String keyWord, boolean isLocalSuggest);

    ISearchHistoryList createSearchHistoryList(Context context, ListView listView, int inputClearBtnResId,
                                               int instantSearchBtnResId);
}
