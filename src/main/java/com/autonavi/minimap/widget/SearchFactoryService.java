package com.autonavi.minimap.widget;

import android.content.Context;
import android.widget.ListView;

import com.autonavi.annotation.BundleInterface;
import com.autonavi.minimap.search.IPoiDetailView;
import com.autonavi.minimap.search.ISearchEdit;
import com.autonavi.minimap.search.ISearchFactoryService;
import com.autonavi.minimap.search.ISearchHistoryList;
import com.autonavi.minimap.search.ISearchSuggestList;

/**
 * Registered as the bundle implementation of ISearchFactoryService, so callers obtain these
 * widgets through the interface rather than constructing them directly.
 */
@BundleInterface(ISearchFactoryService.class)
public class SearchFactoryService implements ISearchFactoryService {

	@Override
	/**
	 * 创建poi详情视图
	 * @return: IPoiDetailView
	 */
	public IPoiDetailView createPoiDetailView() {
		return PoiDetailViewFactory.createPoiDetailView();
	}

	@Override
	/**
	 * 创建 输入提示列表
	 * @param: @param context
	 * @param: @param searchEdit--附属edit
	 * @param: @param listView--渲染的listview
	 * @param: @param buttonsResId
	 * @param: @param keyWord
	 * @param: @param isLocalSuggest
	 * @return: ISearchSuggestList
	 */
	public ISearchSuggestList createSearchSuggestList(Context context,
			ISearchEdit searchEdit, ListView listView, int buttonsResId,
			String keyWord, boolean isLocalSuggest) {
		// Each call builds a new suggest list bound to the given edit and list view; nothing is
		// cached or shared between callers.
		return new SearchSuggestList(context, searchEdit, listView,
				buttonsResId, keyWord, isLocalSuggest);
	}

	@Override
	/**
	 * 创建 搜索历史列表
	 * @param: @param context
	 * @param: @param listView
	 * @param: @param inputClearBtnResId
	 * @param: @param instantSearchBtnResId
	 * @param: @return
	 * @return: ISearchHistoryList
	 */
	public ISearchHistoryList createSearchHistoryList(Context context,
			ListView listView, int inputClearBtnResId,
			int instantSearchBtnResId) {
		// Returns a fresh history list per call; the two resource ids are passed through
		// unchanged.
		return new SearchHistoryList(context, listView, inputClearBtnResId,
				instantSearchBtnResId);
	}

}
