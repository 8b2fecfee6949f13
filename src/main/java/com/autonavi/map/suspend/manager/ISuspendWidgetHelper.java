/*
 * Declares a helper that creates the map's floating controls and returns LinearLayout params for
 * placing them, and that also receives page lifecycle and configuration events. A caller passes a
 * config of type T to init, then fetches views and params to build its layout. Resume, pause,
 * destroy and configuration changes are forwarded through the onPage and onConfigurationChanged
 * methods. The remove methods take back widgets the caller got from the helper.
 */
package com.autonavi.map.suspend.manager;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.autonavi.map.suspend.refactor.floor.FloorWidgetChangedListener;
import com.autonavi.map.suspend.refactor.gps.IGPSButton;
import com.autonavi.map.suspend.refactor.gps.IGpsPresenter;
import com.autonavi.map.suspend.refactor.scale.IScaleView;

import proguard.annotation.Keep;

@Keep
public interface ISuspendWidgetHelper<T> {

    /**
     * The config is annotated NonNull, so callers must pass a value rather than null.
     */
    void init(@NonNull T config);

    IGPSButton getGpsWidget();

    View getCompassView();

    View getCompassView(boolean scenic);

    View getTrafficView();

    View getTrafficView(boolean scenic);

    View getMapLayerView();

    View getMapLayerView(boolean scenic);

    /**
     * This overload takes an IDialogViewConfig, which the caller implements to say whether the
     * traffic, indoor and save options apply.
     */
    View getMapLayerView(boolean showAlone, IDialogViewConfig dialogViewConfig);

    LinearLayout.LayoutParams getGpsParams();

    LinearLayout.LayoutParams getTrafficParams();

    LinearLayout.LayoutParams getCompassParams();

    LinearLayout.LayoutParams getZoomParams();

    LinearLayout.LayoutParams getScaleParams();

    View getFloorWidget();

    View getFloorWidget(boolean style);

    LinearLayout.LayoutParams getFloorWidgetParams();

    LinearLayout.LayoutParams getFloorWidgetParams(boolean scenic);

    View getZoomView();

    IScaleView getScaleView();

    void setFloorWidgetChangedListener(FloorWidgetChangedListener floorWidgetChangedListener);

    void removeFloorWidget(View floorWidget);

    void setGpsOnClickListener(IGpsPresenter.IGPSButtonClick gpsOnClickListener);

    void setTrafficSelected(boolean isSelected);

    void onPageResume();

    void onPagePause();

    void onPageDestory();

    void onConfigurationChanged(Configuration newConfig);

    void removeGpsWidget(IGPSButton gpsWidget);

    /**
     * needAnimation selects an animated or an immediate removal; the one-argument overload leaves
     * that choice to the implementation.
     */
    void removeGpsWidget(IGPSButton gpsWidget, boolean needAnimation);

    void removeGuidView(View guideView);

    /**
     * Adds gpsWidget to container with the given layout params and index; container is typed as
     * View, not ViewGroup.
     */
    void addGpsWidget(View container, View gpsWidget, ViewGroup.LayoutParams layoutParams, int index);

    /**
     * Implemented by callers to answer three yes-or-no questions for the dialog form of the map
     * layer view.
     */
    interface IDialogViewConfig {

        boolean isShowTraffic();

        boolean isShowIndoor();

        boolean isShowSave();

    }

}
