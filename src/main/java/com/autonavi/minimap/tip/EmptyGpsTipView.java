/*
 * No-op GPS tip view: it ignores the page id and resets, and getView returns null, so callers must
 * cope with having no view.
 */
package com.autonavi.minimap.tip;

import android.view.View;

import com.autonavi.map.fragmentcontainer.page.IAbstractBaseMapPagePresenterDelegate;

/**
 * 空的弹窗实现
 */
public final class EmptyGpsTipView implements IAbstractBaseMapPagePresenterDelegate.IGPSTipView {


    @Override
    public void setFromPageID(int pageId) {

    }

    @Override
    public void reset() {

    }

    @Override
    public View getView() {
        return null;
    }
}
