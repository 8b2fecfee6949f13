/*
 * Implements the native audio delegate callbacks for text to speech. It keeps the native handle
 * and creates one player that runs on a background audio thread, started on first use. It builds
 * JSON parameter strings for the speech and translation engines and resolves the denoise library
 * and voice paths. Listener and playback-log calls reach the player only after createPlayer has
 * run; before that they do nothing. Mix mode, play-in-calling and the last TTS timestamp are plain
 * fields set and read back unchanged, and many callbacks return fixed values or do nothing.
 */
package com.cynetia.navisdk.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.services.support.NetworkEnvConfig;
import com.amap.api.services.support.DenoiseLibFetchCallback;
import com.amap.api.services.support.DenoiseLibLocation;
import com.amap.api.services.a.TextJoiner;
import com.amap.api.services.support.BundleServiceManager;
import com.amap.api.services.support.OfflineVoiceWorkspace;
import com.amap.api.services.support.AppFolders;
import com.amap.bundle.blutils.FileUtil;
import com.autonavi.jni.tts.JNIAudioDelegate;
import com.autonavi.jni.tts.JNIPlayer;
import com.autonavi.jni.tts.JNIRecorder;
import com.cynetia.navisdk.assembly.LanguageManager;
import com.cynetia.navisdk.slog.SALog;
import com.cynetia.navisdk.utils.AdapterEnv;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CloudResourceService;
import unnamed.DeviceIdProvider;

public class CynetiaAudioDelegate extends JNIAudioDelegate {
    private static final String TAG = "CynetiaAudioDelegate";

    public int step;
    private Handler mAudioThreadHandler;
    private long mDelegateAddr;//audio底层的handle
    /**
     * Changed only by setLastTTSTimestamp; refreshPlayTimestamp leaves it as it is.
     */
    private long mLastTTSTimestamp;
    private boolean mErrLogUpload = false;
    //主语音混音模式
    private int mMusicMixMode = 1;

    /**
     * Starts false and changes only through setPlayAudioInCalling.
     */
    private boolean mPlayAudioInCalling = false;
    /**
     * Holds the player from the latest createPlayer call and is null until then. Each new call
     * replaces the previous player.
     */
    private CynetiaPlayer mCynetiaPlayer;

    /**
     * Starts the named HandlerThread on the first call, then hands back the same handler and
     * looper on later calls.
     */
    private Handler getAudioThreadHandler() {
        if (mAudioThreadHandler == null) {
            HandlerThread audioThread = new HandlerThread("amap_audio_thread");
            audioThread.start();
            mAudioThreadHandler = new Handler(audioThread.getLooper());
        }
        return mAudioThreadHandler;
    }

    /**
     * Stores the native address as given, with no check on its value.
     */
    public void bindDelegate(long addr) {
        mDelegateAddr = addr;
    }

    /**
     * Returns the denoise library path only if it is set and the file is on disk. Otherwise it
     * asks the bundle service to fetch the library and returns an empty string on this call,
     * whatever the fetch does.
     */
    public String getLibPath() {
        // Double-checked creation of the shared DenoiseLibLocation holder, locked on DenoiseLibLocation.class.
        if (DenoiseLibLocation.instance == null) {
            synchronized (DenoiseLibLocation.class) {
                if (DenoiseLibLocation.instance == null) {
                    DenoiseLibLocation.instance = new DenoiseLibLocation();
                }
            }
        }
        DenoiseLibLocation denoiseHolder = DenoiseLibLocation.instance;
        String libPath;
        // Both checks are needed, because a stored path may point to a file that has since been
        // removed.
        if (!TextUtils.isEmpty(denoiseHolder.path) && new File(denoiseHolder.path).exists()) {
            libPath = denoiseHolder.path;
        } else {
            // 本地没有降噪库时，向 bundle 服务请求下载
            CloudResourceService bundleService = BundleServiceManager.Holder.INSTANCE.getBundleService(CloudResourceService.class);
            // If no bundle service is registered, no fetch starts and the result is still empty.
            if (bundleService != null) {
                bundleService.fetch("amap_bundle_cloud_denoise_so", new DenoiseLibFetchCallback(denoiseHolder));
            }
            libPath = "";
        }
        return libPath;
    }

    public void init() {

    }

    /**
     * 创建上层Player，目前仅保存单例
     *
     * @param addr player底层地址
     * @return 上层Player
     */
    public JNIPlayer createPlayer(long addr) {
        // Every player shares the one audio-thread handler, so a second call reuses that thread
        // rather than starting another.
        mCynetiaPlayer = new CynetiaPlayer(this, this.getAudioThreadHandler(), addr);
        return mCynetiaPlayer;
    }

    /**
     * 不支持Recorder
     *
     * @param addr recorder底层地址
     * @return 始终为null
     */
    public JNIRecorder createRecorder(long addr) {
        return null;
    }

    public String getRtcTTSParam() {
        return "";
    }

    /**
     * Only engine types 3 and 5 get a JSON object; any other value returns an empty string. For
     * example, engineType 4 returns "".
     */
    public String getTTSParams(int engineType) {
        SALog.i(TAG, "getTTSParams", "engineType:" + engineType);
        if (engineType == 3) {
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("engineType", 3);
                // Type 3 uses the files dir plus "voice" as workspace, the same path
                // CynetiaAudioFileUtil builds.
                jObj.put("workspace", FileUtil.getFilesDir() + File.separator + "voice");
                // Creates the offline voice workspace directory even for type 3, whose workspace
                // path is built separately.
                OfflineVoiceWorkspace.getInstance().ensureDir();
                // In org.json, putting a null value removes the key, so configFileWorkspace never
                // appears in the output.
                jObj.put("configFileWorkspace", null);
            } catch (JSONException e) {
            }

            String params = jObj.toString();
            SALog.i(TAG, "getTTSParams", "ONLINE", "params:" + params);
            return jObj.toString();
        } else if (engineType != 5) {
            return "";
        } else {
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("engineType", 5);
                // Type 5 takes its workspace from the offline voice workspace rather than from the
                // files-dir path used by type 3.
                jObj.put("workspace", OfflineVoiceWorkspace.getInstance().getPath());
                OfflineVoiceWorkspace.getInstance().ensureDir();
                jObj.put("configFileWorkspace", null);
                synchronized (OfflineVoiceWorkspace.getInstance()) {
                    TextUtils.isEmpty(null);
                }

                // As with configFileWorkspace, this null removes the key, so type 5 returns only
                // engineType and workspace.
                jObj.put("hkworkspace", null);
            } catch (JSONException t) {
            }

            return jObj.toString();
        }
    }

    public long getLastTTSTimestamp() {
        return this.mLastTTSTimestamp;
    }

    public boolean getLogSwitch() {
        return false;
    }

    public int getMusicMixMode() {
        return this.mMusicMixMode;
    }

    /**
     * Builds the speech-recognition and translation parameters as a JSON string. If a
     * JSONException occurs, the trace is printed and the fields added before the failure are still
     * returned.
     */
    public String getTranslateParam() {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("workspace", FileUtil.getFilesDir() + "/idst/asr/");
            jObj.put("dic", "");
            jObj.put("div", "");
            String premixTone = "xxx";
            jObj.put("tid", premixTone);
            String diu = DeviceIdProvider.getDeviceId(AdapterEnv.getApplication());
            jObj.put("diu", diu);
            // Reads the same device id again, so diu and adiu always hold the same value.
            jObj.put("adiu", DeviceIdProvider.getDeviceId(AdapterEnv.getApplication()));
            jObj.put("keep_alive", "10000");
            jObj.put("dip", "");
            //表示是否手动上传录音
            jObj.put("audio_update_manually", "true");
            // Package type 0 is the public network: its key and host; internal and pre get the others.
            boolean isInternational = NetworkEnvConfig.InstanceHolder.instance.getPackageType() == 0;
            String appkey = null;
            String encryptedToken = null;
            if (isInternational) {
                appkey = "YOUR_APP_KEY";
                encryptedToken = "YOUR_TOKEN";
            }
            else {
                appkey = "YOUR_ALT_APP_KEY";
                encryptedToken = "YOUR_ALT_TOKEN";
            }
            //更新URL
            String preHostUlr = null;
            // Uses the same package-type flag as the key choice, so the key, token and URL always
            // come from the same environment.
            if (isInternational) {
                preHostUlr = "wss://cmg-ws-mit.amap.com:443/";
            } else {
                preHostUlr = "wss://pre-cmg-ws.amap.com:443/ws/";
            }
            jObj.put("app_key", appkey);
            jObj.put("token", encryptedToken);
            jObj.put("url", preHostUlr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj.toString();
    }

    /**
     * Uses a non-negative id as given. A negative id, such as -1, is replaced by the voice id
     * mapped from the current language before the path lookup.
     */
    public String getVoice(int voiceId) {
        SALog.i(TAG, "getVoice", "ipId:" + voiceId);
        return voiceId >= 0 ? CynetiaVoiceIpHelper.getVoicePathConfig(voiceId) : CynetiaVoiceIpHelper.getVoicePathConfig(CynetiaVoiceIpHelper.getVoiceIp(LanguageManager.getLanguage()));
    }

    public boolean interruptTaskInCalling() {
        return false;
    }

    public boolean isBackgroundMusicPlaying() {
        return false;
    }

    public boolean isPhoneCalling() {
        return false;
    }

    public boolean isPlayAudioInCalling() {
        return this.mPlayAudioInCalling;
    }

    public boolean isVoIPCalling() {
        return false;
    }

    public void keepHeadsetAlive() {
    }

    /**
     * Does extra work only when init fails. It makes sure the audio folder under the files dir is
     * a directory, measures its usable space, and logs an error when that space is under 1,000,000
     * bytes.
     */
    public void onInited(int aosErrInitState, boolean result) {
        SALog.i(TAG, "onInited", TextJoiner.join("offlineEngineType:", aosErrInitState, "|result:", result));
        if (!result) {
            SALog.e(TAG, "onInited", TextJoiner.join("offlineEngineType:", aosErrInitState, "|result:", result));
            // Starts at the int maximum, so if creating the folder or reading its space throws, no
            // low-space error is logged.
            long usableSpace = 2147483647L;
            try {
                File publicAudioFile = new File(AppFolders.getFilesDir(),
                        "audio");
                if (publicAudioFile.exists()) {
                    // A plain file with that name would block the directory, so it is deleted
                    // before mkdirs.
                    if (publicAudioFile.isFile()) {
                        publicAudioFile.delete();
                        publicAudioFile.mkdirs();
                    }
                } else {
                    publicAudioFile.mkdirs();
                }
                usableSpace = publicAudioFile.getUsableSpace();
            } catch (Exception e) {

            }
            // For example, 500,000 usable bytes logs an error, while 2,000,000 bytes logs nothing.
            if (usableSpace < 1000000L) {
                SALog.e(TAG, "onInited", "usableSpace error:"
                        + usableSpace);
            }
        }
    }

    public void onProgressChanged(long playerAddr, int progress, int timeRemaining) {
    }

    public void onTaskEnd(long playerAddr, int state, int errno) {
    }

    public void onTaskStart(long playerAddr) {
    }

    public void playbackLog(int ret, @NonNull String taskText) {
        // Reads the field once into a local, so the null check and the call use the same player.
        CynetiaPlayer player = mCynetiaPlayer;
        if (player != null) {
            player.playBackLog(ret, taskText);
        }
    }

    public void refreshPlayTimestamp() {
    }

    public void setLastTTSTimestamp(long lastTTSTimestamp) {
        mLastTTSTimestamp = lastTTSTimestamp;
    }

    /**
     * 功能描述：设置主语音混音模式
     */
    public void setMusicMixMode(int mode) {
        this.mMusicMixMode = mode;
    }

    public void setPlayAudioInCalling(boolean playAudioInCalling) {
        this.mPlayAudioInCalling = playAudioInCalling;
    }

    /**
     * A listener set before createPlayer is dropped and not kept for a later player.
     */
    public void setTTSEventListener(ICynetiaTTSListener listener) {
        CynetiaPlayer player = mCynetiaPlayer;
        if (player != null) {
            player.setTTSEventListener(listener);
        }
    }

    public void stopKeepHeadsetAlive() {

    }

    public void utLog(String s, String s1) {

    }
}
