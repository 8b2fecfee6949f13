/*
 * Shows a permission guide dialog on a transparent, full-screen page. onCreate reads the page
 * arguments: the callback, dialog type, cancel flag, tips text, scene source and permission type.
 * It records the permission type in the shared PermissionRequester.requestedPermissions set. It
 * then picks the texts and Lottie animation first by dialogType, and by permissionType when
 * dialogType matches none of the fixed cases, and hands this page to the cancel and go-to-setting
 * click listeners. finishWithCallback reports a result code before closing, and
 * pageOnConfigurationChanged resizes the dialog on phones. The hit methods send behavior-log
 * events through AppInterfaces.
 */
package com.amap.bundle.tools.permission;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.lite.LottieAnimationView;
import com.amap.AppInterfaces;
import com.amap.api.services.support.PermissionGuideMaskClickListener;
import com.amap.api.services.support.PermissionGuidePagePresenter;
import com.amap.api.services.support.PairMapBuilder;
import com.amap.api.services.support.DpToPx;
import com.amap.api.services.support.UiThreadPoster;
import com.autonavi.map.fragmentcontainer.page.IMultiStylePagePresenter;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePage;
import com.autonavi.map.fragmentcontainer.page.PageTheme;
import com.autonavi.map.fragmentcontainer.page.ScreenAdapter;
import com.cynetia.solution.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.NotificationPermissionUtil;
import unnamed.PageHandleCallback;
import unnamed.PermissionGuideClickListener;
import unnamed.PermissionRequester;
import unnamed.PermissionRequester.PermissionType;
import unnamed.RequestCallback;
import unnamed.ScenePermissionClickListener;

/**
 * Its public fields are filled in onCreate from the arguments and the inflated views, and the
 * click listeners built in onCreate receive a reference to this page.
 */
public class ScenePermissionGuidePage extends MultiStyleBasePage implements PageTheme.Transparent {
    /**
     * Set only when the content view exists; pageOnConfigurationChanged resizes its width and
     * skips it while it is null.
     */
    public LinearLayout dialogLayout;
    // 权限类型
    public PermissionType permissionType;
    /**
     * Stays null when the "callback" argument is missing or not a RequestCallback;
     * finishWithCallback then only finishes the page.
     */
    @Nullable
    public RequestCallback callback;
    // 弹窗展示类型
    public int dialogType = 1;
    /**
     * Read from the argument key settingCancelDialogShow, and false when that key is absent.
     */
    public boolean cancelDialogShown;
    // 权限引导说明
    public String permissionTipsDesc;
    // 请求权限的场景标识
    public String sceneSource;
    /**
     * Bound only for dialogType 0, 3 and 4, where the not-recommend row is made visible; for other
     * types it stays null.
     */
    public CheckBox notRecommendCheckBox;
    /**
     * Gets composition caching, an image folder and looping in onCreate;
     * pageOnConfigurationChanged resizes it.
     */
    public LottieAnimationView lottieView;
    public boolean settingClicked;
    public boolean notRecommendChecked;

    @Override
    public final IMultiStylePagePresenter createPresenter() {
        return new PermissionGuidePagePresenter(this);
    }
    @Override
    public final boolean isShowAroundShadow() {
        return false;
    }

    @Override
    public final boolean isPhoneSupportAutoRotate() {
        return true;
    }

    @Override
    public final boolean isSafeAreaAvoided() {
        return false;
    }



    /**
     * Empty override, so this page does nothing when asked to reset the status bar.
     */
    @Override
    public final void handleResetStatusBar() {
    }

    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        setContentView(R.layout.scene_permission_guide);

        // Any exception while reading the arguments finishes the page, but onCreate still goes on
        // to bind views and send logs; fields not yet read keep their defaults.
        try {
            // The same object is checked against both callback interfaces independently, so it may
            // act as the result callback and also receive the page.
            Object obj = getArguments().get("callback");
            if (obj instanceof RequestCallback) {
                callback = (RequestCallback) obj;
            }
            // The handler gets only a weak reference to this page.
            if (obj instanceof PageHandleCallback) {
                ((PageHandleCallback) obj).onPageHandleCallback(new WeakReference<Object>(this));
            }
            dialogType = getArguments().getInt("dialogType");
            cancelDialogShown = getArguments().getBoolean("settingCancelDialogShow", false);
            permissionTipsDesc = getArguments().getString("permissionTipsDesc", "");
            sceneSource = getArguments().getString("sceneSource", "");
            // When the argument is not a PermissionType, permissionType stays null and nothing is
            // added to the shared set.
            Object typeObj = getArguments().get("permissionType");
            if (typeObj instanceof PermissionType) {
                this.permissionType = (PermissionType) typeObj;
                PermissionRequester.requestedPermissions.add(this.permissionType);
            }
        } catch (Exception ex) {
                finish();
        }
        // When the content view is null, no texts, animation or click listeners are set, yet the
        // behavior hits below still run.
        View rootView = getContentView();
        if (rootView != null) {
            dialogLayout = (LinearLayout) rootView.findViewById(R.id.scene_permission_dialog);
            TextView titleView = rootView.findViewById(R.id.scene_permission_title);
            TextView descView = rootView.findViewById(R.id.scene_permission_desc);
            lottieView = rootView.findViewById(R.id.scene_permission_lottie);
            lottieView.setCacheComposition(true);

            // Default image folder for every branch; only dialogType 2 switches it to the ajx
            // folder.
            String imageAssetsPath = "lottie/permission/images/";
            // Type 0 is the notification case. On Android 8.0 (API 26) or later with notifications
            // disabled it uses the notification_setting animation, otherwise notice.
            if (dialogType == 0) {
                View notRecommendLayout = rootView.findViewById(R.id.permission_not_recommend_layout);
                notRecommendCheckBox = rootView.findViewById(R.id.not_recommend_checkbox);
                notRecommendLayout.setVisibility(View.VISIBLE);

                titleView.setText("");
                descView.setText("");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !NotificationPermissionUtil.isNotificationEnabled()) {
                    lottieView.setAnimation("lottie/permission/notification_setting.json");
                } else {
                    lottieView.setAnimation("lottie/permission/notice.json");
                }
                HashMap<String, String> logMap = new HashMap<String, String>();
                // Logs D001 with an empty map each time the notification dialog is built.
                AppInterfaces.getBehaviorService().customHit("amap.P01901.0.D001", logMap);
            } else if (dialogType == 2) {
                titleView.setText("");
                descView.setText("");
                lottieView.setAnimation("lottie/ajx/permission/gps.json");
                imageAssetsPath = "lottie/ajx/permission/images/";
            } else if (dialogType == 3) {
                View notRecommendLayout = rootView.findViewById(R.id.permission_not_recommend_layout);
                notRecommendCheckBox = rootView.findViewById(R.id.not_recommend_checkbox);
                notRecommendLayout.setVisibility(View.VISIBLE);

                titleView.setText("");
                descView.setText("");
                lottieView.setAnimation("lottie/permission/location.json");
                // Resolves to amap.P00589.0.B013; the microphone case below builds B015 the same
                // way.
                final String logId = "amap.P00589.0.".concat("B013");
                AppInterfaces.getBehaviorService().customHit(logId, null);
            } else if (dialogType == 4) {
                View notRecommendLayout = rootView.findViewById(R.id.permission_not_recommend_layout);
                notRecommendCheckBox = rootView.findViewById(R.id.not_recommend_checkbox);
                notRecommendLayout.setVisibility(View.VISIBLE);

                titleView.setText("");
                descView.setText("");
                lottieView.setAnimation("lottie/permission/mic.json");
                final String logId = "amap.P00589.0.".concat("B015");
                AppInterfaces.getBehaviorService().customHit(logId, null);
            } else if (dialogType == 5) {
                titleView.setText("");
                descView.setText("");
                lottieView.setAnimation("lottie/permission/locationfine.json");
            } else {
                if (permissionType == PermissionType.microphone) {
                    titleView.setText("");
                    descView.setText("");
                    lottieView.setAnimation("lottie/permission/mic.json");
                } else if (permissionType == PermissionType.location) {
                    titleView.setText("");
                    descView.setText("");
                    lottieView.setAnimation("lottie/permission/location.json");
                } else if (permissionType == PermissionType.location_fine) {
                    titleView.setText("");
                    descView.setText("");
                    lottieView.setAnimation("lottie/permission/locationfine.json");
                } else if (permissionType == PermissionType.storage) {
                    titleView.setText("");
                    // Storage is the only type that shows the caller's permissionTipsDesc, and
                    // only when it is non-empty.
                    if (TextUtils.isEmpty(permissionTipsDesc)) {
                        descView.setText("");
                    } else {
                        descView.setText(permissionTipsDesc);
                    }
                    lottieView.setAnimation("lottie/permission/storage.json");
                } else if (permissionType == PermissionType.calendar_write || permissionType == PermissionType.calendar) {
                    titleView.setText("");
                    descView.setText("");
                    lottieView.setAnimation("lottie/permission/calendar.json");
                } else if (permissionType == PermissionType.photos) {
                    titleView.setText("");
                    descView.setText("");
                    lottieView.setAnimation("lottie/permission/photo.json");
                } else if (permissionType == PermissionType.audio_read) {
                    titleView.setText("");
                    descView.setText("");
                    lottieView.setAnimation("lottie/permission/audio.json");
                } else if (permissionType == PermissionType.satellite_beidou || permissionType == PermissionType.satellite_tiantong ||
                        permissionType == PermissionType.satellite_beidou_and_tiantong) {
                    titleView.setText(R.string.scene_permission_satellite_title);
                    descView.setText(R.string.scene_permission_satellite_desc);
                    lottieView.setAnimation("lottie/permission/satellite.json");
                } else if (permissionType == PermissionType.bluetooth) {
                    titleView.setText(R.string.scene_permission_bluetooth_title);
                    descView.setText(R.string.scene_permission_bluetooth_desc);
                    lottieView.setAnimation("lottie/permission/bluetooth.json");
                }
            }
            // Applied after the branch, so it pairs the chosen animation with its image folder;
            // the ajx folder is used only for dialogType 2.
            lottieView.setImageAssetsFolder(imageAssetsPath);
            lottieView.loop(true);
            // 拦截点击事件，弹框不需要响应遮罩点击
            rootView.setOnClickListener(new PermissionGuideMaskClickListener());
            // Cancel and go-to-setting get separate listeners, both holding this page so that they
            // can act on it.
            rootView.findViewById(R.id.scene_permission_cancel).setOnClickListener(new ScenePermissionClickListener(this));
            rootView.findViewById(R.id.scene_permission_goto_setting).setOnClickListener(new PermissionGuideClickListener(this));
        }
        //打点
        hitBehavior("customHit", null);
        //授权精确位置隐私弹窗
        if (this.permissionType == PermissionType.location_fine) {
            AppInterfaces.getBehaviorService().customHit("amap.P00589.0.B018", null);
        }
        // 通知权限上报
        if(this.permissionType == PermissionType.notification){
            hitNotificationDialog("弹窗展示", sceneSource, "", "");
        }
    }

    @Override
    public final void pageOnConfigurationChanged(Configuration newConfig) {
        super.pageOnConfigurationChanged(newConfig);
        // Layout sizes are recalculated through UiThreadPoster.post instead of immediately, and the page is
        // skipped once it has no activity or is not shown on a phone.
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if (!ScreenAdapter.isPhone(getActivity())) {
                    return;
                }
                // In landscape each size loses the 40dp margin, all already converted to pixels:
                // the dialog goes from 280 to 240 wide and the animation from 240x140 to 200x100.
                int margin = DpToPx.dpToPx(getActivity(), 40f);
                int dialogWidth = DpToPx.dpToPx(getActivity(), 280f);
                int assetsWidth = DpToPx.dpToPx(getActivity(), 240f);
                int assetsHeight = DpToPx.dpToPx(getActivity(), 140f);
                if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    dialogWidth -= margin;
                    assetsWidth -= margin;
                    assetsHeight -= margin;
                }

                View dialogLayoutView = dialogLayout;
                if (dialogLayoutView != null) {
                    ViewGroup.LayoutParams dialogLayoutParams = dialogLayoutView.getLayoutParams();
                    if (dialogLayoutParams != null) {
                        dialogLayoutParams.width = dialogWidth;
                        dialogLayout.setLayoutParams(dialogLayoutParams);
                    }
                }

                View lottieViewView = lottieView;
                if (lottieViewView != null) {
                    // The cast assumes the animation view sits in a LinearLayout.
                    LinearLayout.LayoutParams lottieLayoutParams = (LinearLayout.LayoutParams) lottieViewView.getLayoutParams();
                    // Returning here ends the runnable, and since this is the last step nothing
                    // else is skipped.
                    if (lottieLayoutParams == null) {
                        return;
                    }
                    lottieLayoutParams.width = assetsWidth;
                    lottieLayoutParams.height = assetsHeight;
                    lottieView.setLayoutParams(lottieLayoutParams);
                }
            }
        });
    }

    @Override
    public final ScreenAdapter.Style screenStyle() {
        return ScreenAdapter.Style.full;
    }

    /**
     * Notifies the callback with resultCode before closing the page; with no callback the page
     * simply finishes.
     */
    public final void finishWithCallback(int resultCode) {
        if (callback != null) {
            callback.onRequestCallback(resultCode);
        }
        finish();
    }

    /**
     * Logs only for dialogType 1. A controlHit sends B024 with the given type in its map, a
     * customHit sends B023 without a map, and any other behaviorId sends nothing.
     */
    public final void hitBehavior(String behaviorId, String type) {
            if (dialogType != 1) {
                return;
            }
            if ("controlHit".equals(behaviorId)) {
                HashMap<String, String> logMap = new HashMap<String, String>();
                logMap.put("type", type);
                AppInterfaces.getBehaviorService().controlHit("amap.P00589.0.B024", logMap);
            } else if ("customHit".equals(behaviorId)) {
                AppInterfaces.getBehaviorService().customHit("amap.P00589.0.B023", null);
            }
    }

    /**
     * For dialogType 2 it sends B007. Otherwise it sends B003, whose type and status entries hold
     * empty strings.
     */
    public static void hitDialogButton(ScenePermissionGuidePage page) {
        HashMap<String, String> logMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty("")) {
            logMap.put("name", "");
        }
        if (page.dialogType == 2) {
            AppInterfaces.getBehaviorService().customHit("amap.P00589.0.B007", logMap);
        } else {
            logMap.put("type", String.valueOf(""));
            logMap.put("status", String.valueOf(""));
            AppInterfaces.getBehaviorService().customHit("amap.P00589.0.B003", logMap);
        }
    }


    /**
     * Appends targetKey to the log prefix, so B015 gives amap.P00589.0.B015. The name is left out
     * when null, and the status is 勾选 when selected, otherwise 未勾选.
     */
    public static void hitCheckBoxStatus(ScenePermissionGuidePage page, String targetKey, CharSequence name, boolean isSelect) {
        final String logId = "amap.P00589.0.".concat(targetKey);
        final HashMap<String, String> logMap = new HashMap<String, String>();
        if (name != null) {
            logMap.put("name", name.toString());
        }
        logMap.put("status", String.valueOf(isSelect ? "勾选" : "未勾选"));
        AppInterfaces.getBehaviorService().customHit(logId, logMap);
    }

    /**
     * Every call sends D003 with name and from, the given status and type, and the fixed
     * permissionType 通知.
     */
    public static void hitNotificationDialog(String name, String from, String status, String type) {
        String logId = "amap.P01901.0.D003";
        HashMap<String, String> logMap = PairMapBuilder.of("name", name, "from", from);
        logMap.put("status", status);
        logMap.put("type", type);
        logMap.put("permissionType", "通知");
        AppInterfaces.getBehaviorService().customHit(logId, logMap);
    }

}
