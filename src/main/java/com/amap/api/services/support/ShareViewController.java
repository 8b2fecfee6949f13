/*
 * Drives the share sheet for a page. startShare creates a ShareDataHolder from the bundle if none
 * exists yet, builds a ShareViewLayer over its share data, and shows it. Showing and dismissing go
 * through the page context first and then notify the holder. The layer's trigger listener sends
 * clicks, dismiss and show back into these same methods. startShare has to run first, because
 * showing and dismissing dereference the holder that it sets.
 */
package com.amap.api.services.support;

import com.autonavi.common.IPageContext;
import com.autonavi.common.PageBundle;
import com.autonavi.minimap.bundle.share.page.ShareViewLayer;
import com.autonavi.minimap.bundle.share.util.ShareStatsUtils;
import com.autonavi.refactshare.controller.IShareViewControlStrategy;
import com.valdevia.android.share.api.entity.ShareParam;

public final class ShareViewController implements IShareViewControlStrategy {
    public final IPageContext pageContext;
    public ShareDataHolder shareController;
    public ShareViewLayer shareViewLayer;
    /**
     * An item click hands the entry to the holder and then closes the sheet. A cancel only reports
     * a share-entry statistic tagged "dialog" and leaves the sheet to the dismiss callback.
     */
    public final ShareViewLayer.OnTriggerStateChangeListener triggerListener = new ShareViewLayer.OnTriggerStateChangeListener() {
        @Override
        public final void onItemClick(ActionSheetEntry actionSheetEntry) {
            ShareViewController.this.shareController.handleItemClick(actionSheetEntry);
            ShareViewController.this.dismissShareViewLayer();
        }

        @Override
        public final void onTriggerCancel() {
            ShareParam shareParam = ShareViewController.this.shareController.shareParam;
            ShareStatsUtils.reportShareEntry(-2, 0, "dialog");
        }

        @Override
        public final void onTriggerDismiss() {
            ShareViewController.this.dismissShareViewLayer();
        }

        @Override
        public final void onTriggerShow() {
            ShareViewController.this.showShareViewLayer();
        }
    };

    @Override // com.autonavi.refactshare.controller.IShareViewControlStrategy
    public final void dismissShareViewLayer() {
        this.pageContext.dismissViewLayer(this.shareViewLayer);
        this.shareController.onShareViewDismissed();
    }

    @Override // com.autonavi.refactshare.controller.IShareViewControlStrategy
    public final void showShareViewLayer() {
        this.pageContext.showViewLayer(this.shareViewLayer);
        this.shareController.onShareViewShown();
    }

    @Override // com.autonavi.refactshare.controller.IShareViewControlStrategy
    public final void startShare(PageBundle pageBundle) {
        // The holder is kept across calls, so a later startShare reuses the first bundle's data.
        // Only the view layer is rebuilt each time.
        if (this.shareController == null) {
            this.shareController = new ShareDataHolder(pageBundle);
        }
        this.shareViewLayer = new ShareViewLayer(this.pageContext.getActivity(), this.shareController.getShareData(), this.triggerListener);
        showShareViewLayer();
    }

    public ShareViewController(IPageContext iPageContext) {
        this.pageContext = iPageContext;
    }
}
