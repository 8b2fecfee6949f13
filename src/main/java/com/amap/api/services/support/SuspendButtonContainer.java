/*
 * Base for a floating map-control panel. The constructor builds a view template, then runs a fixed
 * sequence: createViews, initContainer, adding the GPS button, adding the scale view,
 * setupSubviews, bindEvents. Subclasses supply the four abstract hooks. Because these run from the
 * superclass constructor, subclass fields set in their own declarations or constructors are not
 * yet assigned when the hooks execute.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.map.suspend.ISuspendViewCommonTemplate;
import com.autonavi.map.suspend.manager.ISuspendWidgetHelper;
import com.autonavi.map.suspend.refactor.ISuspendManager;
import com.autonavi.map.suspend.refactor.gps.IGPSButton;
import com.autonavi.map.suspend.refactor.scale.IScaleView;
import com.autonavi.minimap.HostKeep;
import com.cynetia.solution.R;

@HostKeep
public abstract class SuspendButtonContainer {
    public final Context context;
    public final ISuspendManager suspendManager;
    public final ISuspendWidgetHelper widgetHelper;
    public final ISuspendViewCommonTemplate viewTemplate;
    
    public SuspendButtonContainer(Context context, ISuspendManager suspendManager, ISuspendWidgetHelper widgetHelper) {
        this.context = context;
        this.suspendManager = suspendManager;
        this.widgetHelper = widgetHelper;
        // The template must exist before any hook or add step runs, since the GPS and scale steps
        // insert views into it.
        viewTemplate = SuspendViewFactory.createSuspendView(context);
        createViews();
        initContainer();
        addGpsButton();
        addScaleView();
        setupSubviews();
        bindEvents();
    }
    
    public final void addScaleView() {
        IScaleView scaleView = widgetHelper.getScaleView();
        View scaleViewImpl = scaleView == null ? null : scaleView.view();
        scaleViewImpl.setContentDescription(null);
        // The scale view spans the full width (-1 is MATCH_PARENT) at the shared button height,
        // with 6dp bottom padding and a 6dp left margin, and goes into the template with the
        // argument 7.
        LinearLayout.LayoutParams scaleLp = new LinearLayout.LayoutParams(-1, context.getResources()
                .getDimensionPixelSize(R.dimen.map_container_btn_size));
        scaleViewImpl.setPadding(0, 0, 0, DensityUtil.dp2px(context, 6f));
        scaleLp.leftMargin = DensityUtil.dp2px(context, 6f);
        viewTemplate.addView(scaleViewImpl, scaleLp, 7);
    }
    
    public final void addGpsButton() {
        int gpsBtnSize = context.getResources().getDimensionPixelSize(R.dimen.map_container_btn_size);
        LinearLayout.LayoutParams gpsLayoutParams = new LinearLayout.LayoutParams(gpsBtnSize, gpsBtnSize);
        gpsLayoutParams.bottomMargin = gpsLayoutParams.leftMargin = DensityUtil.dp2px(context, 4.0F);
        
        // Detaches the current GPS widget before fetching one and attaching it to this template
        // with a square button-size layout and 4dp left and bottom margins.
        widgetHelper.removeGpsWidget(widgetHelper.getGpsWidget());
        IGPSButton gpsWidget = widgetHelper.getGpsWidget();
        View gpsViewImpl = gpsWidget == null ? null : gpsWidget.getView();
        widgetHelper.addGpsWidget((View) viewTemplate, gpsViewImpl, gpsLayoutParams, 3);
    }
    
    /**
     * Runs from the constructor before initContainer and before the GPS and scale views are added.
     */
    public abstract void createViews();
    
    public abstract void initContainer();
    
    public abstract void setupSubviews();

    public abstract void bindEvents();
}
