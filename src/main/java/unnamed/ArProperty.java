package unnamed;

import com.amap.bundle.ar.AjxARView;
import com.amap.jni.ar.AMapAREngine;
import com.amap.jni.ar.AMapAREventReceiver;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;

/**
 * AJX property of the AR view: it owns the view's AR engine, made on the page's script context,
 * passes the engine's events to the sink (data events as pairs, debug text as removeKey) and tells
 * the view of each attribute that is applied.
 */
public class ArProperty extends BaseProperty<AjxARView> {

    /**
     * Told of each attribute once it is applied to the view.
     */
    public interface AttributeCallback {
        void onUpdateAttribute(String key, Object value);
    }

    public final AMapAREngine engine;
    public final AMapAREventReceiver eventReceiver;
    private volatile StringSink sink;
    private AttributeCallback attributeCallback;

    public ArProperty(AjxARView view, IAjxContext context) {
        super(view, context);
        this.engine = new AMapAREngine(view, context.getShadow());
        this.eventReceiver = new AMapAREventReceiver() {
            @Override
            public void onEvent(String type, String data) {
                StringSink target = sink;
                if (target != null) {
                    target.addPair(type, data);
                }
            }

            @Override
            public void onDebugEvent(String type) {
                StringSink target = sink;
                if (target != null) {
                    target.removeKey(type);
                }
            }
        };
    }

    public void setSink(StringSink sink) {
        this.sink = sink;
    }

    public void setAttributeCallback(AttributeCallback callback) {
        this.attributeCallback = callback;
    }

    @Override
    public void updateAttribute(String key, Object value) {
        super.updateAttribute(key, value);
        AttributeCallback callback = attributeCallback;
        if (callback != null) {
            callback.onUpdateAttribute(key, value);
        }
    }
}
