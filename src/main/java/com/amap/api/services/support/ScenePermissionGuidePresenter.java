/*
 * Runs the lifecycle of a permission guide page. On each resume it checks whether what the page
 * asks for is now available and, if so, finishes the page with result 1. If the user went to
 * settings and came back without granting, and no cancel dialog is showing, it finishes with 0.
 * The page's Lottie animation plays between start and stop. On destroy, the page's permission type
 * is removed from PermissionRequester.requestedPermissions.
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.LottieAnimationView;
import com.amap.AppInterfaces;
import com.amap.bundle.tools.permission.ScenePermissionGuidePage;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePresenter;
import unnamed.NotificationPermissionUtil;
import unnamed.PermissionRequester;

public class ScenePermissionGuidePresenter extends MultiStyleBasePresenter<ScenePermissionGuidePage> {
    /** Whether the page of the location guide was resumed before (the page holds no such flag). */
    public boolean resumedBefore;

    public ScenePermissionGuidePresenter(ScenePermissionGuidePage page) {
        super(page);
    }

    /**
     * The back key is ignored, so it does not dismiss the guide.
     */
    @Override
    public final com.autonavi.common.Page.ON_BACK_TYPE onBackPressed() {
        return com.autonavi.common.Page.ON_BACK_TYPE.TYPE_IGNORE;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ScenePermissionGuidePage pageContext = this.mPage;
        PermissionRequester.requestedPermissions.remove(pageContext.permissionType);
    }

    @Override
    public final void onPageCreated() {
        super.onPageCreated();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ScenePermissionGuidePage pageContext = this.mPage;
        int i = pageContext.dialogType;
        // Type 0 checks notifications, type 2 checks GNSS, type 5 checks fine location, and any
        // other type checks the page's own permissionType.
        if (i == 0) {
            boolean notificationEnabled = NotificationPermissionUtil.areNotificationsEnabled(pageContext.getContext());
            // Records, only after the settings button was used, whether notifications ended up
            // enabled.
            if (pageContext.settingClicked) {
                ScenePermissionGuidePage.hitNotificationDialog("通过弹窗开启系统通知", pageContext.sceneSource, "", notificationEnabled ? "已开启" : "未开启");
            }
            if (notificationEnabled) {
                pageContext.finishWithCallback(1);
                return;
            }
        } else if (i == 2) {
            if (AppInterfaces.getLocationService().isGnssOn()) {
                pageContext.finishWithCallback(1);
                return;
            }
        } else if (i == 5) {
            int permissionResult = PermissionRequester.checkPermissionStatus(pageContext.getContext(), PermissionRequester.PermissionType.location_fine);
            // On the first resume of a type-5 page the flag is only set, so a permission that is
            // already granted does not close it. For example, a first resume with status 1 skips
            // this branch and falls through to the settings check below. From the second resume
            // on, status 1 finishes the page.
            if (this.resumedBefore && permissionResult == 1) {
                pageContext.finishWithCallback(1);
                return;
            }
            this.resumedBefore = true;
        } else if (PermissionRequester.checkPermissionStatus(pageContext.getContext(), pageContext.permissionType) == 1) {
            pageContext.finishWithCallback(1);
            return;
        }
        // Reached when the checked state is not yet granted, or on the first type-5 resume.
        if (pageContext.settingClicked && !pageContext.cancelDialogShown) {
            pageContext.finishWithCallback(0);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        LottieAnimationView lottieAnimationView = this.mPage.lottieView;
        if (lottieAnimationView != null) {
            // The animation runs only while the page is started and is cancelled in onStop, so it
            // does not play while the page is hidden.
            lottieAnimationView.playAnimation();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        LottieAnimationView lottieAnimationView = this.mPage.lottieView;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }
}
