package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/**
 * Where the device plays its audio now.
 */
public final class AudioRouteHelper {
    private static volatile AudioRouteHelper instance;

    private final AudioManager audioManager;

    private AudioRouteHelper(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioRouteHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioRouteHelper.class) {
                if (instance == null) {
                    instance = new AudioRouteHelper(context);
                }
            }
        }
        return instance;
    }

    /** True while a Bluetooth headset or speaker is connected as an audio output. */
    public boolean isBluetoothConnected() {
        if (audioManager == null) {
            return false;
        }
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                return true;
            }
        }
        return false;
    }
}
