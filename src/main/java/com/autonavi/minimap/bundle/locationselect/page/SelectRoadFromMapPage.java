package com.autonavi.minimap.bundle.locationselect.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.support.MapCenterPostRunnable;
import com.amap.api.services.support.SelectRoadMapLayerDelegate;
import com.autonavi.common.model.POI;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPage;
import com.autonavi.minimap.bundle.locationselect.presenter.SelectRoadFromMapPresenter;

/**
 * Picks a stretch of road on the map: first its start, then its end, each the point under the
 * centre marker. The two come back as POIs under KEY_START and KEY_END.
 */
public class SelectRoadFromMapPage extends AbstractBaseMapPage<SelectRoadFromMapPresenter> {
    public static final String KEY_START = "SelectRoadFromMapPage.start";
    public static final String KEY_END = "SelectRoadFromMapPage.end";
    public static final int SELECT_START = 0;
    public static final int SELECT_END = 1;

    /**
     * Which end the marker picks now: SELECT_START or SELECT_END.
     */
    public int selectMode = SELECT_START;
    /**
     * True while the start bubble is the one that drops when the map stops.
     */
    public boolean animateFirstView = true;
    public View firstAnimView;
    public View secondAnimView;
    public Animation selectAnimation;
    /**
     * Set by the map layer delegate when it builds the marker layer.
     */
    public View startBubbleView;
    public View endBubbleView;
    public View bubbleShadowView;
    private TextView startView;
    private TextView endView;
    private Button confirmButton;
    private SelectRoadMapLayerDelegate mapLayerDelegate;

    @Override
    public SelectRoadFromMapPresenter createPresenter() {
        return new SelectRoadFromMapPresenter(this);
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        FrameLayout root = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText("选择道路");
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(Color.WHITE);
        title.setTextColor(Color.BLACK);
        title.setPadding(0, 32, 0, 32);
        title.setOnClickListener(v -> finish());
        root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setBackgroundColor(Color.WHITE);
        startView = new TextView(context);
        startView.setTextColor(Color.rgb(0x1a, 0x8c, 0x3a));
        startView.setPadding(32, 24, 32, 0);
        bottom.addView(startView);
        endView = new TextView(context);
        endView.setTextColor(Color.rgb(0xc6, 0x28, 0x28));
        endView.setPadding(32, 8, 32, 24);
        bottom.addView(endView);
        confirmButton = new Button(context);
        confirmButton.setOnClickListener(v -> mPresenter.confirm());
        bottom.addView(confirmButton);
        root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        mapLayerDelegate = new SelectRoadMapLayerDelegate(this, this);
        mapLayerDelegate.onCreate(context);
        firstAnimView = startBubbleView;
        secondAnimView = endBubbleView;
        selectAnimation = new TranslateAnimation(0, 0, -40, 0);
        selectAnimation.setDuration(300);
        setSelectMode(SELECT_START);
        root.post(new MapCenterPostRunnable(mPresenter));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapLayerDelegate.onResume();
    }

    @Override
    public void onPause() {
        mapLayerDelegate.onPause();
        super.onPause();
    }

    /**
     * Switches the marker to the start or the end: its bubble and the button follow.
     */
    public void setSelectMode(int mode) {
        selectMode = mode;
        animateFirstView = mode == SELECT_START;
        if (startBubbleView != null) {
            startBubbleView.setVisibility(animateFirstView ? View.VISIBLE : View.GONE);
            endBubbleView.setVisibility(animateFirstView ? View.GONE : View.VISIBLE);
        }
        confirmButton.setText(animateFirstView ? "设为起点" : "设为终点");
    }

    /**
     * Shows the names (or coordinates, until named) of the start and the end picked so far.
     */
    public void updateViews() {
        if (startView == null) {
            return;
        }
        startView.setText("起点：" + describe(mPresenter.ends[SELECT_START]));
        endView.setText("终点：" + describe(mPresenter.ends[SELECT_END]));
    }

    private static String describe(POI poi) {
        if (poi == null) {
            return "";
        }
        if (poi.getName() != null && !poi.getName().isEmpty()) {
            return poi.getName();
        }
        return String.format("%.6f, %.6f", poi.getPoint().getLongitude(), poi.getPoint().getLatitude());
    }

    /**
     * The whole page: the map shows through everywhere but under the title and the bottom bar.
     */
    public Rect getDynamicMapRect() {
        View content = getContentView();
        return content == null ? new Rect() : new Rect(0, 0, content.getWidth(), content.getHeight());
    }
}
