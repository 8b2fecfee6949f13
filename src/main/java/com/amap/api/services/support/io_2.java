/*
 * Takes an open-layer list response and then notifies the layer listeners. onSuccess parses the
 * body bytes; when the parsed config has layers or is flagged updated, it saves them, reconciles
 * the checked-layer preferences with the stored layers, and posts itself through UiThreadPoster so
 * run() calls onChanged on each registered listener. Failures are ignored. The field a gates this
 * work: only 0 or 2 let onSuccess go on.
 */
package com.amap.api.services.support;

import com.amap.api.services.a.OpenLayerListHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.network.api.http.callback.Callback;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.response.Response;
import com.amap.network.api.http.response.ResponseBody;
import com.autonavi.bundle.openlayer.api.IOpenLayerService;
import com.autonavi.bundle.openlayer.entity.LayerItem;

import java.util.ArrayList;
import java.util.Map;

public final class io_2 implements Callback, Runnable {

    public int a;

    public io_2() {
        // After construction a is 0, so a new instance processes responses unless a is set to
        // another value.
        this.a = -1;
        this.a = 0;
    }

    @Override
    public final void run() {
        OpenLayerListeners registry = OpenLayerListeners.getInstance();
        // With no listeners nothing happens; each listener gets onChanged on whichever thread runs
        // this task.
        if (registry.layerListeners.size() > 0) {
            for (IOpenLayerService.LayerDataListener layerDataListener : registry.layerListeners) {
                layerDataListener.onChanged();
            }
        }
    }

    @Override // com.amap.network.api.http.callback.Callback
    public final void onFailure(@Nullable Response response, @NonNull NetworkException networkException) {
    }

    /**
     * Linear scan of the stored items for a matching layer id; an empty list gives false.
     */
    private static boolean containsLayer(ArrayList<LayerItem> items, int layerId) {
        for (LayerItem item : items) {
            if (item.getLayer_id() == layerId) {
                return true;
            }
        }
        return false;
    }

    @Override // com.amap.network.api.http.callback.Callback
    public final void onSuccess(@NonNull Response response) {
        ResponseBody body = response.getBody();
        if (body != null) {
            byte[] byteData = body.getByteData();
            if (byteData != null) {
                OpenLayerListParser layerDataParser = new OpenLayerListParser();
                layerDataParser.parse(byteData);
                OpenLayerListHolder wrapContainer = layerDataParser.result;
                if (wrapContainer != null && (this.a == 0 || this.a == 2)) {
                    OpenLayerList layerData = wrapContainer.config;
                    // A config with neither layers nor the updated flag leaves storage and
                    // preferences alone and notifies no one.
                    if (layerData != null && ((layerData.layers != null && layerData.layers.size() > 0) || layerData.updated)) {
                        OpenLayerStore.saveLayers(layerData);
                        // Reloads after saving, so reconciliation works from what the store now
                        // holds.
                        ArrayList<LayerItem> storedItems = OpenLayerStore.loadLayers();
                        Map<String, ?> all = OpenLayerStore.CHECKED_PREFS.sharedPrefs().getAll();
                        ArrayList<Integer> arrayList = new ArrayList<>();
                        // Collect the numeric keys whose stored flag is true.
                        for (String str : all.keySet()) {
                            // Non-Boolean values are skipped, keys that are not integers fall into
                            // the empty NumberFormatException catch, and false flags are not
                            // collected.
                            if (all.get(str) instanceof Boolean) {
                                try {
                                    int intValue = Integer.valueOf(str).intValue();
                                    if (((Boolean) all.get(str)).booleanValue()) {
                                        arrayList.add(Integer.valueOf(intValue));
                                    }
                                } catch (NumberFormatException unused) {
                                }
                            }
                        }
                        for (int intValue2 : arrayList) {
                            // Remove collected keys whose layer id is not among the stored items.
                            if (!containsLayer(storedItems, intValue2)) {
                                OpenLayerStore.CHECKED_PREFS.remove(String.valueOf(intValue2));
                            }
                        }
                        // For each stored item, control status 0 with switch status 1 or 2 marks
                        // the layer checked, control status 1 marks it unchecked, and any other
                        // pair keeps the current flag. For example, control 0 and switch 2 for
                        // layer 5 store true under key "5".
                        for (LayerItem next : storedItems) {
                            int control_status = next.getControl_status();
                            int switch_status = next.getSwitch_status();
                            if (control_status == 0) {
                                if (switch_status == 1 || switch_status == 2) {
                                    OpenLayerStore.CHECKED_PREFS.putBooleanValue(String.valueOf(next.getLayer_id()), true);
                                }
                            } else if (control_status == 1) {
                                OpenLayerStore.CHECKED_PREFS.putBooleanValue(String.valueOf(next.getLayer_id()), false);
                            }
                        }
                        // Hands itself to UiThreadPoster so run() can notify listeners after the preferences
                        // are updated.
                        UiThreadPoster.post(this);
                        Thread.currentThread().getName();
                        if (layerData.layers != null) {
                            layerData.layers.size();
                        }
                    }
                }
            }
        }
    }
}
