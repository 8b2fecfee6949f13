package com.amap.api.services.support;

import com.amap.bundle.jsadapter.AbstractJsAction;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ShareDispatcher;
import unnamed.ShareSource;
import unnamed.TextPair;

/**
 * The JS action shareToFriends of the map tool's action table: shares what the page asks for (the
 * share handler's keys: title, content, url, imgUrl, channels, ...) through the share panel, and
 * answers the page with the share's {"type", "code", "message"} when it ends.
 */
public final class ShareToFriendsAction extends AbstractJsAction {
    @Override
    public void execute(JSONObject params, TextPair pair) throws JSONException {
        super.execute(params, pair);
        new ShareDispatcher().dispatch(ShareSource.FROM_H5, params.toString(), result -> {
            jsAdapter.callJs(callback.callback, result);
            return null;
        });
    }
}
