package com.autonavi.minimap.search;

/**
 * The list of earlier searches.
 */
public interface ISearchHistoryList {
}
