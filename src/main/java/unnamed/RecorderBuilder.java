/*
 * Fluent builder that fills a RecorderSettings object and then launches the recorder activity for
 * a result. Setters write into the settings and return the builder. startRecorder checks that at
 * least one operation is configured. It then starts the activity from the provider's fragment if
 * there is one, otherwise from its activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvibex.videorecorder.MainActivity;
import com.renvibex.videorecorder.R;

import java.util.Set;

public final class RecorderBuilder {

    public final RecorderSettings settings;

    public final PickerBuilder activityProvider;

    public RecorderBuilder(PickerBuilder provider, @NonNull Set<CacheListener> listeners) {
        this.activityProvider = provider;
        this.settings = RecorderSettings.create();
        this.settings.setListeners(listeners);
    }

    public void startRecorder(int requestCode) {
        Activity activity = activityProvider.getActivity();
        // Without an activity, nothing is launched and no error is raised.
        if (activity == null) return;
        // Counts usable operations. The picker setting counts only when neither the video nor the
        // camera setting is present and audioMaxCount is positive.
        int operationCount = 0;

        if (settings.videoSetting != null) {
            operationCount ++ ;
        }
        if (settings.cameraSetting != null) {
            operationCount ++ ;
        }
        if (settings.pickerSetting != null && operationCount <= 0) {
            if(settings.audioMaxCount > 0) {
                operationCount ++ ;
            }else{
                // The limit message goes to toastCallback when set, otherwise to a system toast.
                // For example, setting only pickerSetting with audioMaxCount 0 shows the message
                // and then reaches the exception below.
                if(settings.toastCallback != null) {
                    settings.toastCallback.onResult("录音已经达到上限");
                }else{
                    Toast.makeText(activity.getApplicationContext(), "录音已经达到上限", Toast.LENGTH_LONG).show();
                }
            }
        }

        if (operationCount <= 0) {
            throw new IllegalStateException("必须在这三项 albumSetting、cameraSetting、recorderSetting设置其中一项 ");
        }

        Intent intent = new Intent(activity, MainActivity.class);

        Fragment fragment = activityProvider.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
            // The open animation is applied only on the activity path, not when a fragment starts
            // the recorder.
            if (settings.animated) {
                activity.overridePendingTransition(R.anim.activity_open, 0);
            }
        }
    }

    public RecorderBuilder setCameraSetting(ConfigBuilder cameraSetting){
        settings.cameraSetting = cameraSetting;
        return this;
    }
    public RecorderBuilder setAlbumSetting(ConfigItem albumSetting){
        settings.albumSetting = albumSetting;
        return this;
    }
    public RecorderBuilder setVideoParams(int videoWidth, int videoHeight, int audioMaxCount){
        settings.videoWidth = videoWidth;
        settings.videoHeight = videoHeight;
        settings.audioMaxCount = audioMaxCount;
        return this;
    }
    public RecorderBuilder setRecorderSetting(@Nullable VideoRecordListener recorderSetting){
        settings.recorderSetting = recorderSetting;
        return this;
    }




}
