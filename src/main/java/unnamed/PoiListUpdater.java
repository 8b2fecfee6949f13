/*
 * Relays two event streams to replaceable listener fields: string updates from the shared
 * registry, and vmap events parsed into immersive model info. The constructor adds the update
 * callback to the registry's list. Both callbacks read the listener field on each event, so a
 * listener set later still receives events.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.amap.api.services.support.ImmersiveModelInfo;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.vmap.dsl.IVmapEventsObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PoiListUpdater {
    public ChangeListener changeListener;
    public UpdateListener updateListener;
    public final Registry.StringCallback updateCallback = (String str) -> {
        if (DebugConstant.DEBUG) {
            Objects.toString(this.updateListener);
        }
        // The field is copied to a local once, so a change to null between the check and the call
        // cannot cause a null dereference.
        UpdateListener listener = this.updateListener;
        if (listener != null) {
            listener.onUpdated(str);
        }
    };
    public final IVmapEventsObserver eventsObserver = (int eventType, @Nullable String data, @Nullable String extra) -> {
        ImmersiveModelInfo modelInfo = new ImmersiveModelInfo(data);
        // Only events whose parsed e field equals 5 reach the change listener; other payloads are
        // parsed and dropped.
        if (modelInfo.e == 5L) {
            ChangeListener listener = this.changeListener;
            if (listener != null) {
                listener.onChanged(modelInfo.m);
            }
        }
    };

    public interface ChangeListener {
        void onChanged(List<ImmersiveModelInfo.b> list);
    }

    public interface UpdateListener {
        void onUpdated(String str);
    }

    public PoiListUpdater() {
        registerUpdateCallback();
    }

    public final void registerUpdateCallback() {
        Registry registry = Registry.INSTANCE;
        Registry.StringCallback stringCallback = this.updateCallback;
        // The shared list is created lazily on first registration.
        if (registry.list == null) {
            registry.list = new ArrayList<>();
        }
        if (stringCallback != null) {
            registry.list.add(stringCallback);
        }
    }
}
