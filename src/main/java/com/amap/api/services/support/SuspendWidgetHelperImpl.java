/*
 * Creates, caches and lays out the floating widgets of one map page: traffic, zoom, map-layer,
 * compass, scale, floor and GPS controls. init must run first, because the getters read the page
 * and the suspend and map managers it captures. The traffic, zoom, map-layer, compass and floor
 * getters build their view once and then return the cached view, so arguments to later calls are
 * ignored. The parameter getters build fresh LinearLayout parameters from dimension resources and
 * dp values on each call. The page hooks re-add the GPS button and hand the floor widget to the
 * floor manager on resume, drop the floor listener on pause and detach widgets on destroy.
 */
package com.amap.api.services.support;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.autonavi.common.IPageContext;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.core.presenter.TrafficPresenter;
import com.autonavi.map.core.view.MapLayerView;
import com.autonavi.map.core.view.MvpImageView;
import com.autonavi.map.fragmentcontainer.page.IMapPage;
import com.autonavi.map.fragmentcontainer.page.IPage;
import com.autonavi.map.suspend.ISuspendViewCommonTemplate;
import com.autonavi.map.suspend.manager.ISuspendWidgetHelper;
import com.autonavi.map.suspend.refactor.ISuspendManager;
import com.autonavi.map.suspend.refactor.compass.ICompassPresenterForPage;
import com.autonavi.map.suspend.refactor.compass.ICompassView;
import com.autonavi.map.suspend.refactor.floor.FloorWidgetChangedListener;
import com.autonavi.map.suspend.refactor.floor.IFloorManager;
import com.autonavi.map.suspend.refactor.gps.GPSButton;
import com.autonavi.map.suspend.refactor.gps.IGPSButton;
import com.autonavi.map.suspend.refactor.gps.IGpsPresenter;
import com.autonavi.map.suspend.refactor.scale.IScaleView;
import com.autonavi.map.suspend.refactor.zoom.ZoomView;
import com.autonavi.map.suspend.refactor.zoom.ZoomViewPresenter;
import com.cynetia.solution.R;

public final class SuspendWidgetHelperImpl implements ISuspendWidgetHelper {
    public View gpsContainer; // 地图容器中的View
    public ViewGroup.LayoutParams gpsLayoutParams; // GPS组件的布局参数
    public int gpsIndex; // 地图容器view中子view的索引位置
    /**
     * Set by init. The other members cast it to IPage for its context or to IPageContext for its
     * content view.
     */
    public IMapPage mapPage;
    public ISuspendManager suspendManager;
    public IMapManager mapManager;
    public TrafficPresenter trafficPresenter; // 实时路况按钮控制器
    public FloorWidgetChangedListener floorListener;
    public ZoomView zoomView; // 缩放+-按钮
    public ICompassPresenterForPage compassPresenter; // 指南针，详见ICompassPresenterForPage描述
    /**
     * An empty container created by getFloorWidget and handed to the floor manager as the floor
     * widget's parent on each resume.
     */
    public RelativeLayout floorWidget;
    public boolean tipPosition; // 楼层控件显示的location
    public MapLayerPresenter mapLayerPresenter; // 地图图层控制器
    public ICompassView compassView;
    public IScaleView scaleView;
    public MapLayerView mapLayerView;
    public MvpImageView trafficView;

    /**
     * Throws ClassCastException unless the object is an IMapPage.
     */
    @Override
    public final void init(@NonNull Object activity) {
        mapPage = (IMapPage) activity;
        suspendManager = mapPage.getSuspendManager();
        mapManager = mapPage.getMapManager();
    }

    @Override
    public final View getTrafficView() {
        return getTrafficView(true);
    }

    /**
     * needGroup reaches the presenter only on the first call; afterwards the cached view is
     * returned.
     */
    @Override
    public final View getTrafficView(boolean needGroup) {
        if (trafficView != null) {
            return trafficView;
        }
        trafficView = new MvpImageView(((IPage) mapPage).getContext());
        // setTrafficSelected calls this presenter, so getTrafficView must run first.
        trafficPresenter = new TrafficPresenter(mapManager, needGroup);
        trafficPresenter.attachView(trafficView);
        trafficView.setContentDescription("");
        return trafficView;
    }

    @Override
    public final View getZoomView() {
        if (zoomView != null) {
            return zoomView;
        }
        // The presenter takes the view's tips, tip texts and buttons, becomes its click and touch
        // listener, and is stored as a view tag under R.id.tag_zoom_view_presenter. No field here
        // keeps it, so the view holds it.
        ZoomView zoomView2 = new ZoomView(((IPage) mapPage).getContext());
        zoomView = zoomView2;
        ZoomViewPresenter zoomViewPresenter = new ZoomViewPresenter(((IPage) mapPage).getContext(), suspendManager, mapManager);
        zoomViewPresenter.zoomView = zoomView2;
        zoomViewPresenter.zoomInTip = zoomView2.getZoomInTip();
        zoomViewPresenter.zoomOutTip = zoomViewPresenter.zoomView.getZoomOutTip();
        zoomViewPresenter.zoomInTipText = zoomViewPresenter.zoomView.getZoomInTipText();
        zoomViewPresenter.zoomOutTipText = zoomViewPresenter.zoomView.getZoomOutTipText();
        zoomViewPresenter.zoomInBtn = zoomViewPresenter.zoomView.getZoomInBtn();
        zoomViewPresenter.zoomOutBtn = zoomViewPresenter.zoomView.getZoomOutBtn();
        zoomViewPresenter.zoomView.setOnZoomClickListener(zoomViewPresenter);
        zoomViewPresenter.zoomView.setTouchListener(zoomViewPresenter.touchListener);
        zoomViewPresenter.zoomView.setTag(R.id.tag_zoom_view_presenter, zoomViewPresenter);
        // Runs last, after every reference the presenter holds has been set.
        zoomViewPresenter.refreshZoomState();
        return zoomView;
    }

    @Override
    public final View getMapLayerView() {
        // Defaults are true and no dialog config.
        return getMapLayerView(true, null);
    }

    @Override
    public final View getMapLayerView(boolean z) {
        return getMapLayerView(z, null);
    }

    @Override
    public final View getMapLayerView(boolean z, ISuspendWidgetHelper.IDialogViewConfig iDialogViewConfig) {
        if (mapLayerView != null) {
            return mapLayerView;
        }
        this.mapLayerView = new MapLayerView(((IPage) this.mapPage).getContext());
        this.mapLayerView.setContentDescription("");
        // Without a config, a DefaultDialogViewConfig built on the suspend manager is used.
        if (iDialogViewConfig != null) {
            this.mapLayerPresenter = new MapLayerPresenter(this.suspendManager, this.mapManager, iDialogViewConfig);
        } else {
            this.mapLayerPresenter = new MapLayerPresenter(this.suspendManager, this.mapManager,
                    new MapLayerPresenter.DefaultDialogViewConfig(this.suspendManager));
        }
        this.mapLayerPresenter.attachView(this.mapLayerView);
        return mapLayerView;
    }

    @Override
    public final void setTrafficSelected(boolean isSelected) {
        trafficPresenter.setSelected(isSelected);
    }

    @Override
    public final View getCompassView() {
        return getCompassView(true);
    }

    @Override
    public final View getCompassView(boolean needGroup) {
        // Once a compass view exists it is returned directly, and needGroup has no effect.
        if (compassView != null) {
            return compassView.getView();
        }
        // If there is no compass manager, compassPresenter keeps its old value; when that is null,
        // no compass view is returned.
        if (suspendManager.getCompassManager() != null) {
            compassPresenter = suspendManager.getCompassManager().getCompassPresenter(needGroup, ((IPage) mapPage).getContext());
        }
        if (compassPresenter == null) {
            return null;
        }
        // Caching the view here makes later calls skip the compass manager.
        compassView = compassPresenter.getCompassView();
        return compassView.getView();
    }

    @Override
    public final LinearLayout.LayoutParams getZoomParams() {
        // Wrap-content size, with the container button margin on the right and 4 dp above and
        // below.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.rightMargin = ((IPage) mapPage).getContext().getResources().getDimensionPixelSize(R.dimen.map_container_btn_margin);
        linearParams.topMargin = DensityUtil.dp2px(((IPage) mapPage).getContext(), 4F);
        linearParams.bottomMargin = DensityUtil.dp2px(((IPage) mapPage).getContext(), 4F);
        return linearParams;
    }

    @Override
    public final LinearLayout.LayoutParams getCompassParams() {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.leftMargin = ((IPage) this.mapPage).getContext().getResources().getDimensionPixelSize(R.dimen.compass_margin_left);
        linearParams.topMargin = ((IPage) this.mapPage).getContext().getResources().getDimensionPixelSize(R.dimen.compass_margin_top);
        return linearParams;
    }

    @Override
    public final LinearLayout.LayoutParams getScaleParams() {
        // Width -1 is MATCH_PARENT. The height is one button size, with a 6 dp left margin.
        int dimensionPixelSize = ((IPage) this.mapPage).getContext().getResources().getDimensionPixelSize(R.dimen.map_container_btn_size);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-1, dimensionPixelSize);
        linearParams.leftMargin = DensityUtil.dp2px(((IPage) this.mapPage).getContext(), 6.0F);
        return linearParams;
    }

    @Override
    public final IScaleView getScaleView() {
        // A cached scale view has its status reset to 0 on every repeat call, while the first
        // fetch is returned as the manager gives it. Without a scale manager the field stays null
        // and the next call asks again.
        if (scaleView != null) {
            scaleView.setScaleStatus(0);
            return scaleView;
        }
        if (suspendManager.getScaleManager() != null) {
            scaleView = suspendManager.getScaleManager().getScaleView();
        }
        return scaleView;
    }

    @Override
    public final LinearLayout.LayoutParams getTrafficParams() {
        // A square the size of one map button, with the button margin on the right.
        int dimensionPixelSize = ((IPage) this.mapPage).getContext().getResources().getDimensionPixelSize(R.dimen.map_container_btn_size);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
        linearParams.rightMargin = ((IPage) this.mapPage).getContext().getResources().getDimensionPixelSize(R.dimen.map_container_btn_margin);
        return linearParams;
    }

    @Override
    public final View getFloorWidget() {
        return getFloorWidget(true);
    }

    @Override
    public final View getFloorWidget(boolean isLeftTipPosition) {
        if (floorWidget != null) {
            return floorWidget;
        }
        floorWidget = new RelativeLayout(((IPage) mapPage).getContext());
        // tipPosition is recorded only when the widget is created. It takes effect when
        // onPageResume passes it to the floor manager.
        tipPosition = isLeftTipPosition;
        return floorWidget;
    }

    @Override
    public final LinearLayout.LayoutParams getFloorWidgetParams() {
        return getFloorWidgetParams(true);
    }

    @Override
    public final LinearLayout.LayoutParams getFloorWidgetParams(boolean needLayoutParams) {
        // true puts the button margin on the left, false puts it on the right.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int dimensionPixelSize = ((IPage) this.mapPage).getContext().getResources().getDimensionPixelSize(R.dimen.map_container_btn_margin);
        if (needLayoutParams) {
            linearParams.leftMargin = dimensionPixelSize;
        } else {
            linearParams.rightMargin = dimensionPixelSize;
        }
        return linearParams;
    }

    @Override
    public final void setFloorWidgetChangedListener(FloorWidgetChangedListener changedListener) {
        // The listener is registered with the floor manager in onPageResume, so a listener set
        // later takes effect at the next resume.
        this.floorListener = changedListener;
    }

    @Override
    public final void setGpsOnClickListener(IGpsPresenter.IGPSButtonClick clickListener) {
        // Does nothing when there is no suspend manager or GPS manager.
        if (suspendManager == null || suspendManager.getGpsManager() == null) {
            return;
        }
        suspendManager.getGpsManager().registerButtonClick(clickListener);
    }

    @Override
    public final void addGpsWidget(View view, View view2, ViewGroup.LayoutParams layoutParams, int i) {
        // Only records where the GPS button goes; onPageResume inserts the button itself.
        this.gpsContainer = view;
        this.gpsLayoutParams = layoutParams;
        this.gpsIndex = i;
    }

    @Override
    public final void onPageResume() {
        if (floorListener != null) {
            IFloorManager floorManager = suspendManager.getFloorManager();
            if (floorManager != null) {
                floorManager.addFloorWidgetChangedListener(floorListener);
            }
        }
        // The button is detached from any current parent before it is inserted, because Android
        // rejects adding a view that already has a parent. It goes into the recorded container at
        // the recorded index with the recorded parameters.
        if (gpsContainer != null) {
            removeGpsWidget(getGpsButton(false), false);
            ((ISuspendViewCommonTemplate) gpsContainer).addView(getGpsButton(false), gpsLayoutParams, gpsIndex);
        }
        // The floor manager receives the widget as parent and the tip position again on every
        // resume.
        if (floorWidget != null && suspendManager.getFloorManager() != null) {
            suspendManager.getFloorManager().setFloorWidgetParent(this.floorWidget);
            suspendManager.getFloorManager().setTipPosition(this.tipPosition);
        }
    }

    @Override
    public final void onPagePause() {
        // Mirrors onPageResume, so the listener stays registered only between resume and pause.
        if (floorListener != null) {
            IFloorManager floorManager = suspendManager.getFloorManager();
            if (floorManager != null) {
                floorManager.removeFloorWidgetChangedListener(floorListener);
            }
        }
    }

    @Override
    public final void onPageDestory() {
        // Both fields are cleared, so a later getCompassView builds a new presenter and view.
        if (compassPresenter != null && compassView != null) {
            compassPresenter.detachView();
            compassPresenter = null;
            compassView = null;
        }
        // Passing true returns null when the manager has no widget, so destroy does not fetch one.
        // A full removal then detaches the button only if it sits inside this page's content view.
        if (getGpsButton(true) != null) {
            removeGpsWidget(getGpsButton(false), true);
        }
        // getFloorWidget creates the widget if it was never requested. A new widget has no parent,
        // so nothing is removed in that case.
        removeFloorWidget(getFloorWidget(true));
    }

    @Override
    public final void removeGuidView(View view) {
        // Detaches the view from its parent when that parent is a ViewGroup; otherwise does
        // nothing.
        ViewParent viewParent = view.getParent();
        if (viewParent == null || !ViewGroup.class.isInstance(viewParent)) {
            return;
        }
        ((ViewGroup) viewParent).removeView(view);
    }

    @Override
    public final void removeFloorWidget(View view) {
        // Same detach as removeGuidView.
        ViewParent viewParent = view.getParent();
        if (viewParent == null || !ViewGroup.class.isInstance(viewParent)) {
            return;
        }
        ((ViewGroup) viewParent).removeView(view);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Only the compass reacts to configuration changes here, and only once its presenter
        // exists.
        if (compassPresenter != null) {
            compassPresenter.onConfigurationChanged(configuration);
        }
    }

    public final GPSButton getGpsButton(boolean isNullable) {
        // With isNullable false, the widget is fetched from the GPS manager whenever there is one;
        // the cast fails if it is not a GPSButton.
        if (suspendManager.getGpsManager() == null) {
            return null;
        }
        // With isNullable true, a manager that reports no widget yields null instead of a fetch.
        if (!suspendManager.getGpsManager().hasGpsWidget() && isNullable) {
            return null;
        }
        return (GPSButton) suspendManager.getGpsManager().getGpsWidget();
    }

    @Override
    public final LinearLayout.LayoutParams getGpsParams() {
        // A square the size of one map button, with 4 dp below and on the left.
        int dimensionPixelSize = ((IPage) this.mapPage).getContext().getResources().getDimensionPixelSize(R.dimen.map_container_btn_size);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
        int margin = DensityUtil.dp2px(((IPage) mapPage).getContext(), 4F);
        linearParams.bottomMargin = margin;
        linearParams.leftMargin = margin;
        return linearParams;
    }

    /**
     * Never passes isNullable true, so the widget is fetched whenever a GPS manager exists.
     */
    @Override
    public final IGPSButton getGpsWidget() {
        return getGpsButton(false);
    }

    /**
     * Defaults to a partial removal, which detaches the button wherever it is.
     */
    @Override
    public final void removeGpsWidget(IGPSButton iGPSButton) {
        removeGpsWidget(iGPSButton, false);
    }

    @Override
    public final void removeGpsWidget(IGPSButton iGPSButton, boolean isFull) {
        View view;
        if (iGPSButton == null) {
            view = null;
        } else {
            view = iGPSButton.getView();
        }
        // true unless the page has a content view that does not contain the GPS view
        boolean inContent = true;
        if (this.mapPage instanceof IPageContext && ((IPageContext) this.mapPage).getContentView() != null) {
            View contentView = ((IPageContext) this.mapPage).getContentView();
            if (view == null || contentView == null) {
                inContent = false;
            } else if (view != contentView) {
                inContent = false;
                // Walks up the parent chain. Example: a button in a FrameLayout inside the content
                // view gives true, while a chain that ends without reaching the content view gives
                // false.
                for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
                    if (parent == contentView) {
                        inContent = true;
                        break;
                    }
                }
            }
        }
        // A partial removal (isFull false) always detaches; a full removal detaches only a view
        // inside this page. A null button is never detached.
        if (view != null && (!isFull || inContent)) {
            ViewParent viewParent = view.getParent();
            if (viewParent != null && ViewGroup.class.isInstance(viewParent)) {
                ((ViewGroup) viewParent).removeView(view);
            }
        }
    }
}
