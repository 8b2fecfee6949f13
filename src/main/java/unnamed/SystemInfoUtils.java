/*
 * Static helpers that read the system memory info and wrap raw audio bytes into a timestamped
 * sequence sample.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.alibaba.security.wukong.model.AudioSample;
import com.alibaba.security.wukong.model.AudioSequenceSample;

import java.util.Map;

/**
 * 工具类：系统信息
 */
public class SystemInfoUtils {

    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            // A missing ActivityManager still yields an unfilled MemoryInfo. null is returned only
            // if something throws.
            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo);
            }
            return memoryInfo;
        } catch (Throwable e) {
            return null;
        }
    }

    public static AudioSequenceSample createAudioSequenceSample(String feature, String type, byte[] datas, Map<String, Object> avoData) {
        // Stamped with the current wall-clock time. datas must be non-null, since its length is
        // read.
        AudioSample audioSample = new AudioSample(feature, System.currentTimeMillis(), datas, datas.length);
        AudioSequenceSample audioSequenceSample = new AudioSequenceSample(type, audioSample);
        // extras keeps its default when no map is given.
        if (avoData != null) {
            audioSequenceSample.extras = avoData;
        }
        return audioSequenceSample;
    }

}
