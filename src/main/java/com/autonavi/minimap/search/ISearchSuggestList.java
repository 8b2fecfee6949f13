package com.autonavi.minimap.search;

/**
 * The list of input suggestions shown under a search edit.
 */
public interface ISearchSuggestList {
}
