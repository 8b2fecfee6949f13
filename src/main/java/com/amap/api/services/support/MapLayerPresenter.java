package com.amap.api.services.support;

import android.app.AlertDialog;
import android.view.View;

import com.autonavi.bundle.openlayer.api.IOpenLayerService;
import com.autonavi.bundle.openlayer.entity.LayerItem;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.core.view.MapLayerView;
import com.autonavi.map.suspend.manager.IMapCustomizeManager;
import com.autonavi.map.suspend.manager.ISuspendWidgetHelper;
import com.autonavi.map.suspend.refactor.ISuspendManager;

import java.util.ArrayList;

/**
 * The map page's layer button: a tap opens the layer choices (real-time traffic, when the dialog
 * config shows it, and the open layers of the layer service), and each choice switches its layer
 * on or off at once.
 */
public final class MapLayerPresenter {
    public final ISuspendManager suspendManager;
    public final IMapManager mapManager;
    public final ISuspendWidgetHelper.IDialogViewConfig config;
    public MapLayerView view;

    /**
     * Shows traffic, indoor and save choices unless the page's customize manager hides the view:
     * a page that brings its own layer dialog actions (type 1) shows those in their place.
     */
    public static final class DefaultDialogViewConfig implements ISuspendWidgetHelper.IDialogViewConfig {
        public final ISuspendManager suspendManager;

        public DefaultDialogViewConfig(ISuspendManager suspendManager) {
            this.suspendManager = suspendManager;
        }

        private boolean isDefaultActions() {
            IMapCustomizeManager customize = suspendManager == null ? null : suspendManager.getMapCustomizeManager();
            IMapCustomizeManager.MapLayerDialogCustomActions actions =
                    customize == null ? null : customize.getMapLayerDialogCustomActions();
            return actions == null || actions.type != 1;
        }

        @Override
        public boolean isShowTraffic() {
            return isDefaultActions();
        }

        @Override
        public boolean isShowIndoor() {
            return isDefaultActions();
        }

        @Override
        public boolean isShowSave() {
            return isDefaultActions();
        }
    }

    public MapLayerPresenter(ISuspendManager suspendManager, IMapManager mapManager, ISuspendWidgetHelper.IDialogViewConfig config) {
        this.suspendManager = suspendManager;
        this.mapManager = mapManager;
        this.config = config;
    }

    public void attachView(MapLayerView view) {
        this.view = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLayerChoices(v);
            }
        });
    }

    public void showLayerChoices(View anchor) {
        final IOpenLayerService layers = ServiceLocator.Holder.INSTANCE.getBundleService(IOpenLayerService.class);
        if (layers == null || anchor == null) {
            return;
        }
        IMapCustomizeManager customize = suspendManager == null ? null : suspendManager.getMapCustomizeManager();
        final boolean traffic = config == null || config.isShowTraffic();
        final ArrayList<LayerItem> items = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Boolean> checked = new ArrayList<>();
        if (traffic) {
            names.add("实时路况");
            checked.add(layers.isTrafficLayerChecked());
        }
        ArrayList<LayerItem> list = layers.getLayerList();
        if (list != null && (customize == null || customize.getMapLayerDialogCustomActions() == null
                || customize.getMapLayerDialogCustomActions().type != 1)) {
            for (LayerItem item : list) {
                items.add(item);
                names.add(item.getName());
                checked.add(layers.isLayerChecked(item.getLayer_id()));
            }
        }
        boolean[] states = new boolean[checked.size()];
        for (int i = 0; i < states.length; i++) {
            states[i] = checked.get(i);
        }
        new AlertDialog.Builder(anchor.getContext())
                .setMultiChoiceItems(names.toArray(new String[0]), states, (dialog, which, on) -> {
                    if (traffic && which == 0) {
                        layers.changeTrafficLayerSwitch(on);
                        return;
                    }
                    LayerItem item = items.get(traffic ? which - 1 : which);
                    layers.saveLayerChecked(item.getLayer_id(), on);
                    if (on) {
                        layers.append(item.getData());
                        layers.show(item.getLayer_id());
                    } else {
                        layers.hide(item.getLayer_id());
                    }
                })
                .show();
    }
}
