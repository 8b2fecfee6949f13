/*
 * Binds attribute updates from the AJX layer to an Ajx3VideoRecordView. Every update is logged
 * first. The action, torchMode and cameraPosition keys then become record, flashlight and
 * camera-switch calls, and any other key goes to the base property handling. Constructing it keeps
 * the screen on when the native context is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.WindowManager;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.videorecord.Ajx3VideoRecordView;

import java.util.Map;

public class VideoRecordProperty extends BaseProperty<Ajx3VideoRecordView> {

    public final Ajx3VideoRecordView view;

    public VideoRecordProperty(Ajx3VideoRecordView ajx3View, IAjxContext ajxContext) {
        super(ajx3View, ajxContext);
        this.view = ajx3View;

        Context context = ajxContext.getNativeContext();
        // Only an Activity has a window to flag here; with any other context the screen-on flag is
        // not set.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void updateAttribute(String key, Object object) {
        // Logged before any handling, including for keys passed on to the base class. The value is
        // turned into text with + "", so a null value logs as null.
        Map<String, String> logData = new ArrayMap<>();
        logData.put("action", "ajxEvent");
        logData.put("key", key);
        logData.put("value", object + "");
        AlcLogger.reportLogMap("native", "video_record", logData);
        // Handled keys return early, so the base class never sees them. cameraPosition ignores its
        // value and switches the camera on every update, whatever the value is.
        switch (key) {
            case "action":
                // Expects a String value for action; torchMode below does the same.
                setRecordAction((String) object);
                return;
            case "torchMode":
                setTorchMode((String) object);
                return;
            case "cameraPosition":
                switchCamera();
                return;

        }
        super.updateAttribute(key, object);
    }

    /**
     * 设置开/关闪光灯
     * torchMode: on || off
     */
    public final void setTorchMode(String torchMode){
        // Null, empty and any value other than on or off are ignored.
        if(TextUtils.isEmpty(torchMode)){
            return;
        }
        switch (torchMode){
            case "on":
                view.toggleFlashlight(true);
                break;
            case "off":
                view.toggleFlashlight(false);
                break;
        }
    }

    /**
     * 切换摄像头
     */
    public final void switchCamera(){
        view.switchCamera();
    }

    /**
     * 开始录制/停止录制
     * action: start || stop
     */
    public final void setRecordAction(String action){
        // Null, empty and any value other than start or stop are ignored.
        if(TextUtils.isEmpty(action)){
            return;
        }
        switch (action){
            case "start":
                view.startRecord();
                break;
            case "stop":
                view.stopRecord();
                break;
        }
    }
}
