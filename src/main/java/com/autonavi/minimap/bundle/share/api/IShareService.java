/*
 * Share bundle service contract, annotated @HostKeep. It provides the WeChat share controller,
 * shows the share panel for a page using a share pattern, and shares content through three
 * overloads. The overloads differ only in the context they take: none, an Android Context, or a
 * page context. It also shares a POI with an image and an old URL, resolves a URL for a share
 * component, launches another app by package name, and uploads a user relation token with an int
 * state.
 */
package com.autonavi.minimap.bundle.share.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.amap.api.services.support.BaseShareContent;
import com.amap.api.services.support.ShareServiceComponent;
import com.amap.api.services.support.AbstractShareParamSource;
import com.autonavi.common.IPageContext;
import com.autonavi.common.model.POI;
import com.autonavi.minimap.HostKeep;
import com.autonavi.wing.IBundleService;

@HostKeep
public interface IShareService extends IBundleService {
    IWeixinShareController getWeixinShareController();

    void uploadUserRelationToken(String token, int state);

    boolean launchAppToShare(String mediaIconFilename, String packageName);

    boolean launchAppToShare(String packageName, String url, boolean b);

    void showSharePanel(@NonNull IPageContext iPageContext, @NonNull String sharePattern);

    @NonNull
    String getSharePattern();

    void share(BaseShareContent shareContent, AbstractShareParamSource shareParamSource);

    void share(Context context, BaseShareContent shareContent, AbstractShareParamSource shareParamSource);

    void share(IPageContext iPageContext, BaseShareContent shareContent, AbstractShareParamSource shareParamSource);

    String getUrlForShareUrl(ShareServiceComponent croServiceComponent);

    void sharePOI(Context context, BaseShareContent shareContent, POI dest, String image, String oldUrl);
}
