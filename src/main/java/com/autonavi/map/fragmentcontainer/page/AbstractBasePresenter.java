/*
 * Generic presenter base tied to one page type; it passes the page unchanged to BasePresenter.
 */
package com.autonavi.map.fragmentcontainer.page;

/**
 * Abstract base for presenters.
 */
public abstract class AbstractBasePresenter<Page extends IPage> extends BasePresenter<Page> {
    public AbstractBasePresenter(Page page) {
        super(page);
    }
}
