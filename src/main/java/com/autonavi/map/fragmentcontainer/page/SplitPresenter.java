package com.autonavi.map.fragmentcontainer.page;

/**
 * The presenter of a split page.
 */
public class SplitPresenter<Page extends ISplitPage> extends AbstractBasePresenter<Page> implements ISplitPresenter {
    public SplitPresenter(Page page) {
        super(page);
    }
}
