package unnamed;

import android.util.ArrayMap;

import com.valdevia.android.share.api.IShareService.ShareConstant;
import com.valdevia.android.share.api.callback.ShareStatusCallback;
import com.valdevia.android.share.api.entity.ShareItem;
import com.valdevia.android.share.api.entity.ShareType;

import java.util.ArrayList;
import java.util.List;

/**
 * What the share panel (ShareDialog) offers and does. Its params: "shareType" (ShareType, the
 * channels to offer), "callback" (ShareStatusCallback, asked for each channel's content and told
 * how the share ended), "host" (AudioHost, that the share runs in) and "cancelText" (the cancel
 * button's text). A tapped channel is shared through ShareFactory; a panel closed without one
 * tells the callback that the share failed.
 */
public class SharePresenter {
    public final ShareType shareType;
    public final ShareStatusCallback callback;
    public final AudioHost host;
    public final String cancelText;
    /**
     * True once a channel was tapped since the panel showed.
     */
    public boolean shared;

    public SharePresenter(ArrayMap<String, Object> params) {
        Object type = params == null ? null : params.get("shareType");
        this.shareType = type instanceof ShareType ? (ShareType) type : new ShareType();
        Object callback = params == null ? null : params.get("callback");
        this.callback = callback instanceof ShareStatusCallback ? (ShareStatusCallback) callback : null;
        Object host = params == null ? null : params.get("host");
        this.host = host instanceof AudioHost ? (AudioHost) host : null;
        Object cancel = params == null ? null : params.get("cancelText");
        this.cancelText = cancel instanceof String ? (String) cancel : "取消";
    }

    /**
     * The channels that ShareFactory can share on and shareType lets through, in panel order.
     */
    public List<ShareItem> getShareItems() {
        List<ShareItem> items = new ArrayList<>();
        if (shareType.isWxVisible) {
            items.add(new ShareItem("微信", android.R.drawable.ic_menu_share, true, true, ShareType.TYPE_WX));
        }
        if (shareType.isWxCircleVisible) {
            items.add(new ShareItem("朋友圈", android.R.drawable.ic_menu_share, true, true, ShareType.TYPE_WX_CIRCLE));
        }
        if (shareType.isDingDingVisible) {
            items.add(new ShareItem("钉钉", android.R.drawable.ic_menu_share, true, true, ShareType.TYPE_DINGDING));
        }
        return items;
    }

    public String getCancelText() {
        return cancelText;
    }

    /**
     * Shares on the tapped channel alone.
     */
    public void handleShare(ShareContract view, ShareItem item) {
        if (item == null || callback == null) {
            return;
        }
        shared = true;
        ShareType only = new ShareType(false);
        only.isWxVisible = item.type == ShareType.TYPE_WX;
        only.isWxCircleVisible = item.type == ShareType.TYPE_WX_CIRCLE;
        only.isDingDingVisible = item.type == ShareType.TYPE_DINGDING;
        ShareFactory.getInstance().share(host, only, callback);
    }

    public void onShow() {
        shared = false;
    }

    public void onDismiss() {
        if (!shared && callback != null) {
            callback.onFinish(-1, ShareConstant.SHARE_RESULT_FAILED, "cancel");
        }
    }
}
