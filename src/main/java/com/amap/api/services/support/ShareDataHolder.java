package com.amap.api.services.support;

import com.autonavi.common.PageBundle;
import com.valdevia.android.share.api.IShareApiService;
import com.valdevia.android.share.api.callback.ShareStatusCallback;
import com.valdevia.android.share.api.entity.ShareParam;
import com.valdevia.android.share.api.entity.ShareType;

import java.util.ArrayList;

import unnamed.SequenceInfo;
import unnamed.ServiceLookup;

/**
 * What a share view layer or share dialog offers and does, read from its page bundle:
 * "shareType" (ShareType, the channels to offer), "shareParamSource" (ShareParamSource, the
 * content for each channel, told how the share ended) and "sequenceInfo" (the order the share is
 * about, as JSON). A tapped channel is shared alone through the share api service.
 */
public final class ShareDataHolder {
    public final ShareType shareType;
    public final ShareParamSource source;
    public final SequenceInfo sequenceInfo;
    /**
     * The content of the last channel tapped; null until one is.
     */
    public ShareParam shareParam;
    private final ArrayList<ActionSheetEntry> entries = new ArrayList<>();
    private boolean shared;

    public ShareDataHolder(PageBundle bundle) {
        Object type = bundle == null ? null : bundle.getObject("shareType");
        this.shareType = type instanceof ShareType ? (ShareType) type : new ShareType();
        Object source = bundle == null ? null : bundle.getObject("shareParamSource");
        this.source = source instanceof ShareParamSource ? (ShareParamSource) source : null;
        this.sequenceInfo = bundle == null ? null : SequenceInfo.parse(bundle.getString("sequenceInfo"));
        if (shareType.isWxVisible) {
            entries.add(new ActionSheetEntry(android.R.drawable.ic_menu_share, ShareType.TYPE_WX, "微信"));
        }
        if (shareType.isWxCircleVisible) {
            entries.add(new ActionSheetEntry(android.R.drawable.ic_menu_share, ShareType.TYPE_WX_CIRCLE, "朋友圈"));
        }
        if (shareType.isDingDingVisible) {
            entries.add(new ActionSheetEntry(android.R.drawable.ic_menu_share, ShareType.TYPE_DINGDING, "钉钉"));
        }
    }

    /**
     * The channels offered, as the share view layer lists them.
     */
    public ArrayList<ActionSheetEntry> getShareParam() {
        return entries;
    }

    public ArrayList<ActionSheetEntry> getShareData() {
        return entries;
    }

    /**
     * Shares the content for the tapped channel on that channel alone.
     */
    public void handleItemClick(ActionSheetEntry entry) {
        IShareApiService api = ServiceLookup.getDefaultImpl(IShareApiService.class);
        if (entry == null || source == null || api == null) {
            return;
        }
        shared = true;
        final int channel = entry.itemId;
        shareParam = source.getShareParam(channel);
        ShareType only = new ShareType(false);
        only.isWxVisible = channel == ShareType.TYPE_WX;
        only.isWxCircleVisible = channel == ShareType.TYPE_WX_CIRCLE;
        only.isDingDingVisible = channel == ShareType.TYPE_DINGDING;
        api.thirdShare(only, new ShareStatusCallback() {
            @Override
            public ShareParam getShareDataByType(int type) {
                return type == channel ? shareParam : source.getShareParam(type);
            }

            @Override
            public void onFinish(int type, int status, String extra) {
                source.onValueChanged(type, status);
            }
        });
    }

    public void onShow() {
        shared = false;
    }

    public void onShareViewShown() {
        onShow();
    }

    /**
     * A panel closed without a channel tapped ends the share as cancelled (-2).
     */
    public void onDismiss() {
        if (!shared && source != null) {
            source.onValueChanged(-1, -2);
        }
    }

    public void onShareViewDismissed() {
        onDismiss();
    }
}
