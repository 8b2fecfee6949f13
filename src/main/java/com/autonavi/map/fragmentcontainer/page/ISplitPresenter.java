package com.autonavi.map.fragmentcontainer.page;

/**
 * The presenter of a page that can show beside another on a wide screen.
 */
public interface ISplitPresenter extends IPresenter {
}
