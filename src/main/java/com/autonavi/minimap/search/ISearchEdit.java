package com.autonavi.minimap.search;

/**
 * The search edit box that a suggest list belongs to.
 */
public interface ISearchEdit {
}
