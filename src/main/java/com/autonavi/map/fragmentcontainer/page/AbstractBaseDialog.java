/*
 * A base for dialogs drawn as view layers: show, dismiss and isShowing each pass this instance to
 * the page context, which tracks whether it is displayed.
 */
package com.autonavi.map.fragmentcontainer.page;

import com.autonavi.common.IPageContext;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.IViewLayer;

public abstract class AbstractBaseDialog implements IViewLayer {
    public final IPageContext mContext;

    public AbstractBaseDialog(IPageContext mContext2) {
        this.mContext = mContext2;
    }

    /**
     * Does nothing here, so a dialog that does not override it ignores the bundle.
     */
    public void onCreate(PageBundle pageBundle) {
    }

    public final void show() {
        this.mContext.showViewLayer(this);
    }

    public final void dismiss() {
        this.mContext.dismissViewLayer(this);
    }

    public final boolean isShowing() {
        return this.mContext.isViewLayerShowing(this);
    }
}
