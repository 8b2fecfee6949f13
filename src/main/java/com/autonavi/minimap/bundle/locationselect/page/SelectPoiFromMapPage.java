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

import com.amap.AppInterfaces;
import com.amap.api.services.a.MapCenterBetweenBarsTask;
import com.amap.location.type.location.Location;
import com.amap.api.services.support.SelectPoiMapLayerDelegate;
import com.amap.api.services.support.SelectPoiPresenter;
import com.amap.api.services.support.SelectPoiRunnable;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPage;
import com.autonavi.map.mapinterface.IMapView;

/**
 * Picks a point on the map: the map moves under a fixed centre marker, the page names the point
 * under it, and the confirm button hands it back as a POI (KEY_POI) to the page that started it.
 * A POI given under KEY_POI is where the map starts; else the last known position.
 */
public class SelectPoiFromMapPage extends AbstractBaseMapPage<SelectPoiPresenter> {
    public static final String KEY_POI = "SelectPoiFromMapPage.poi";
    /**
     * How far above the centre, in pixels, the marker starts its drop when the map stops.
     */
    public static int offset = 40;

    public IMapView mapView;
    public View headerView;
    public View footerView;
    public View centerMarkView;
    public TranslateAnimation markAnimation;
    /**
     * Set by the map layer delegate when it builds the marker layer.
     */
    public TextView centerText;
    public View centerOffsetLayout;
    private TextView addressView;
    private SelectPoiMapLayerDelegate mapLayerDelegate;

    @Override
    public SelectPoiPresenter createPresenter() {
        return new SelectPoiPresenter(this);
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        FrameLayout root = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText("选择位置");
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(Color.WHITE);
        title.setTextColor(Color.BLACK);
        title.setPadding(0, 32, 0, 32);
        title.setOnClickListener(v -> finish());
        headerView = title;
        root.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setBackgroundColor(Color.WHITE);
        addressView = new TextView(context);
        addressView.setTextColor(Color.BLACK);
        addressView.setPadding(32, 24, 32, 24);
        footer.addView(addressView);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> mPresenter.confirm());
        footer.addView(confirm);
        footerView = footer;
        root.addView(footerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        mapView = getMapView();
        mapLayerDelegate = new SelectPoiMapLayerDelegate(this, this);
        mapLayerDelegate.onCreate(context);
        centerMarkView = centerText;
        markAnimation = new TranslateAnimation(0, 0, -offset, 0);
        markAnimation.setDuration(300);
        root.post(new SelectPoiRunnable(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapLayerDelegate.onResume();
        // The map centre goes between the header and the footer once they are laid out.
        getContentView().post(new MapCenterBetweenBarsTask(this));
    }

    @Override
    public void onPause() {
        mapLayerDelegate.onPause();
        super.onPause();
    }

    public static SelectPoiPresenter getPresenter(SelectPoiFromMapPage page) {
        return page.mPresenter;
    }

    /**
     * Moves the map to the starting point and tells the presenter about it.
     */
    public void updateLocation() {
        GeoPoint point = null;
        PageBundle arguments = getArguments();
        Object poi = arguments == null ? null : arguments.getObject(KEY_POI);
        if (poi instanceof POI) {
            point = ((POI) poi).getPoint();
        }
        if (point == null && AppInterfaces.getLocationService() != null) {
            Location location = AppInterfaces.getLocationService().getLatestLocation();
            if (location != null) {
                point = new GeoPoint(location.getLongitude(), location.getLatitude());
            }
        }
        if (point == null) {
            return;
        }
        if (mapView != null) {
            mapView.setMapCenter(point.x, point.y);
        }
        mPresenter.updateCenter(point);
    }

    /**
     * Shows the presenter's address of the centre, or its coordinates while it has none.
     */
    public void refreshViews() {
        if (addressView == null) {
            return;
        }
        GeoPoint center = mPresenter.center;
        if (mPresenter.address != null) {
            addressView.setText(mPresenter.address);
        } else if (center != null) {
            addressView.setText(String.format("%.6f, %.6f", center.getLongitude(), center.getLatitude()));
        } else {
            addressView.setText("");
        }
    }

    /**
     * The part of the page that the map shows through: between the header and the footer.
     */
    public Rect getDynamicMapRect() {
        View content = getContentView();
        if (content == null) {
            return new Rect();
        }
        return new Rect(0, headerView.getBottom(), content.getWidth(), footerView.getTop());
    }
}
