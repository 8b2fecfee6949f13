package com.autonavi.minimap.bundle.locationselect.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.a.SelectFixPoiMapLayerDelegate;
import com.amap.api.services.support.FixPoiRefreshTask;
import com.amap.api.services.support.MapCenterUpdater;
import com.amap.api.services.support.SelectFixPoiPresenter;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPage;
import com.autonavi.map.mapinterface.IMapView;

/**
 * Corrects where a POI stands: it opens on the POI given under KEY_POI, the user moves the map
 * under the centre marker, and the confirm button hands the POI back at the new point.
 */
public class SelectFixPoiFromMapPage extends AbstractBaseMapPage<SelectFixPoiPresenter> {
    public static final String KEY_POI = "SelectFixPoiFromMapPage.poi";
    /**
     * 1 while a fix page is shown, 0 once it is gone.
     */
    public static int pageFlag;

    public IMapView mapView;
    public View topView;
    public View bottomView;
    /**
     * The centre marker, set by the map layer delegate.
     */
    public TextView centerView;
    public View animatedView;
    public TranslateAnimation translateAnimation;
    /**
     * The POI being corrected; null when the page was opened without one.
     */
    public POI poi;
    private TextView nameView;
    private TextView addressView;
    private SelectFixPoiMapLayerDelegate mapLayerDelegate;

    @Override
    public SelectFixPoiPresenter createPresenter() {
        return new SelectFixPoiPresenter(this);
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        pageFlag = 1;
        FrameLayout root = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText("修改位置");
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(Color.WHITE);
        title.setTextColor(Color.BLACK);
        title.setPadding(0, 32, 0, 32);
        title.setOnClickListener(v -> finish());
        topView = title;
        root.addView(topView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setBackgroundColor(Color.WHITE);
        nameView = new TextView(context);
        nameView.setTextColor(Color.BLACK);
        nameView.setPadding(32, 24, 32, 0);
        bottom.addView(nameView);
        addressView = new TextView(context);
        addressView.setTextColor(Color.DKGRAY);
        addressView.setPadding(32, 8, 32, 24);
        bottom.addView(addressView);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> mPresenter.confirm());
        bottom.addView(confirm);
        bottomView = bottom;
        root.addView(bottomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        mapView = getMapView();
        mapLayerDelegate = new SelectFixPoiMapLayerDelegate(this, this);
        mapLayerDelegate.onCreate(context);
        animatedView = centerView;
        translateAnimation = new TranslateAnimation(0, 0, -40, 0);
        translateAnimation.setDuration(300);
        root.post(new FixPoiRefreshTask(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapLayerDelegate.onResume();
        getContentView().post(new MapCenterUpdater(this));
    }

    @Override
    public void onPause() {
        mapLayerDelegate.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        pageFlag = 0;
        super.onDestroy();
    }

    public static SelectFixPoiPresenter getCenterCallback(SelectFixPoiFromMapPage page) {
        return page.mPresenter;
    }

    /**
     * Takes the POI from the arguments and moves the map to it.
     */
    public void refreshPoi() {
        PageBundle arguments = getArguments();
        Object value = arguments == null ? null : arguments.getObject(KEY_POI);
        poi = value instanceof POI ? (POI) value : null;
        GeoPoint point = poi == null ? null : poi.getPoint();
        if (point == null) {
            return;
        }
        if (mapView != null) {
            mapView.setMapCenter(point.x, point.y);
        }
        mPresenter.updateCenter(point);
    }

    /**
     * Shows the POI's name and the address at the centre (or the POI's own, until one is found).
     */
    public void updateViews() {
        if (nameView == null) {
            return;
        }
        nameView.setText(poi == null ? "" : poi.getName());
        String address = mPresenter.address;
        if (address == null && poi != null) {
            address = poi.getAddr();
        }
        addressView.setText(address == null ? "" : address);
    }

    /**
     * The part of the page that the map shows through: between the title and the bottom bar.
     */
    public Rect getDynamicMapRect() {
        View content = getContentView();
        if (content == null) {
            return new Rect();
        }
        return new Rect(0, topView.getBottom(), content.getWidth(), bottomView.getTop());
    }
}
