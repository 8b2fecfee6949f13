package com.autonavi.map.suspend.refactor.scale;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.support.DensityUtil;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.suspend.refactor.ISuspendEventController;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;
import com.autonavi.map.util.VirtualEarthProjection;

/**
 * The map's scale bar with the logo beside it. Each refresh of the scale line gives the map's
 * level: the bar shows the longest round distance (1, 2 or 5 times a power of ten) that fits in
 * MAX_BAR_DP at the map centre's latitude, and is drawn that long.
 */
public final class ScaleView extends LinearLayout implements IScaleView, ISuspendEventController.ScaleLineEventListener {
    /** The longest the bar is drawn, in dp. */
    public static final int MAX_BAR_DP = 80;
    private static final double EARTH_CIRCUMFERENCE = 2 * Math.PI * 6378137;

    private final ISuspendManagerHost host;
    private final ImageView logoIcon;
    private final TextView logoName;
    private final LinearLayout scale;
    private final TextView scaleText;
    private final View scaleLine;

    public ScaleView(Context context, ISuspendManagerHost host) {
        super(context);
        this.host = host;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);

        logoIcon = new ImageView(context);
        logoIcon.setImageResource(context.getApplicationInfo().icon);
        int logoSize = DensityUtil.dp2px(context, 16f);
        addView(logoIcon, new LayoutParams(logoSize, logoSize));
        logoName = new TextView(context);
        logoName.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        logoName.setTextSize(10f);
        addView(logoName);

        scale = new LinearLayout(context);
        scale.setOrientation(VERTICAL);
        scaleText = new TextView(context);
        scaleText.setTextSize(10f);
        scale.addView(scaleText);
        scaleLine = new View(context);
        scaleLine.setBackgroundColor(Color.DKGRAY);
        scale.addView(scaleLine, new LayoutParams(0, DensityUtil.dp2px(context, 2f)));
        LayoutParams scaleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scaleLp.leftMargin = DensityUtil.dp2px(context, 6f);
        addView(scale, scaleLp);

        ISuspendEventController eventController = AMapServiceManager.getService(ISuspendEventController.class);
        if (eventController != null) {
            eventController.addScaleLineEventListener(this);
        }
    }

    @Override
    public View view() {
        return this;
    }

    /** The compact logo is the icon alone; the full one adds the app's name. */
    @Override
    public void changeLogoStatus(boolean compact) {
        logoName.setVisibility(compact ? GONE : VISIBLE);
    }

    /** 0 shows the scale bar; any other status leaves only the logo. */
    @Override
    public void setScaleStatus(int status) {
        scale.setVisibility(status == 0 ? VISIBLE : GONE);
    }

    public CharSequence getScaleText() {
        return scaleText.getText();
    }

    @Override
    public void refreshScaleLineView(int level) {
        double metersPerPixel = metersPerPixel(level);
        int maxBar = DensityUtil.dp2px(getContext(), MAX_BAR_DP);
        int meters = roundDistance(maxBar * metersPerPixel);
        scaleText.setText(meters >= 1000 ? meters / 1000 + " km" : meters + " m");
        LayoutParams lp = (LayoutParams) scaleLine.getLayoutParams();
        lp.width = (int) Math.round(meters / metersPerPixel);
        scaleLine.setLayoutParams(lp);
    }

    /** Meters that one screen pixel spans at the level, at the latitude of the map's centre. */
    private double metersPerPixel(int level) {
        IMapManager mapManager = host == null ? null : host.getMapManager();
        IMapView mapView = mapManager == null ? null : mapManager.getMapView();
        GeoPoint center = mapView == null ? null : mapView.getMapCenterGeoPoint();
        double latitude = center == null ? 0 : center.getLatitude();
        return Math.cos(Math.toRadians(latitude)) * EARTH_CIRCUMFERENCE
                / VirtualEarthProjection.mapSize(0) / Math.pow(2, level);
    }

    /** The longest of 1, 2 or 5 times a power of ten meters that is not over the distance. */
    private static int roundDistance(double meters) {
        int power = 1;
        while (power * 10L <= meters) {
            power *= 10;
        }
        if (power * 5L <= meters) {
            return power * 5;
        }
        return power * 2L <= meters ? power * 2 : power;
    }
}
