/*
 * Builds a permission-description view from the permission_desc_layout resource for an activity
 * and fills its title and description from the "title" and "desc" entries of a ValueStore. The
 * layer reports itself as transparent and non-interactive and leaves most lifecycle callbacks
 * empty. It reacts only to orientation changes, by adjusting the side padding.
 */
package com.valdevia.permission.core;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DensityUtils;
import unnamed.PageLifecycle;
import com.amap.api.services.support.StatusBarUtils;
import unnamed.ValueStore;

public class PermissionViewLayer implements PageLifecycle {

    public final Activity activity;

    public TextView titleView, descView;

    public View rootView;

    public PermissionViewLayer(Activity activity, ValueStore valueStore) {
        this.activity = activity;
        // The views must be inflated before bindText runs, because bindText writes into titleView
        // and descView.
        initViews();
        bindText(valueStore);
    }

    public final void bindText(ValueStore valueStore) {
        titleView.setText(valueStore.getString("title"));
        descView.setText(valueStore.getString("desc"));
    }

    public final void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.permission_desc_layout, null);
        titleView = rootView.findViewById(R.id.tvPermissionName);
        descView = rootView.findViewById(R.id.tvPermissionDesc);
        View topBar = rootView.findViewById(R.id.llIncludePermission);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBar.getLayoutParams();
        // The top bar's top margin is set to the status bar height so its content starts below the
        // system status bar.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(activity);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public void onPageShow(boolean firstShow) {

    }

    @Override
    public void onPageHide(boolean willDestroy) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A null configuration leaves the padding unchanged. Landscape gets 50 dp of horizontal
        // padding on each side and any other orientation 10 dp, with top and bottom padding reset
        // to 0.
        if (newConfig != null) {
            int horizontal = Configuration.ORIENTATION_LANDSCAPE;

            if (newConfig.orientation == horizontal) {
                //横屏
                rootView.setPadding(DensityUtils.dpToPx(activity, 50), 0, DensityUtils.dpToPx(activity, 50), 0);
            } else {
                //竖屏
                rootView.setPadding(DensityUtils.dpToPx(activity, 10), 0, DensityUtils.dpToPx(activity, 10), 0);
            }
        }
    }

}
