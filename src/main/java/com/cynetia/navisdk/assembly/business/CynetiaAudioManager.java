/*
 * Plays TTS text through a single AudioManagerAdapter that is built with a CynetiaAudioDelegate
 * and an AudioEventBroadcast. init runs on a pool thread: it first makes sure the voice files for
 * the current language are on disk, then initialises the engine. The playText overloads chain down
 * to the four-argument form, which hands the text, priority, callback and the settable play
 * timeout to the adapter. setTTSEventListener forwards TTS events through the same delegate the
 * adapter was built with.
 */
package com.cynetia.navisdk.assembly.business;

import android.text.TextUtils;

import com.amap.api.services.a.StringAppendHelper;
import com.amap.bundle.audio.AudioEventBroadcast;
import com.autonavi.jni.tts.AudioManagerAdapter;
import com.autonavi.jni.tts.IAudioTaskEventCallback;
import com.cynetia.navisdk.assembly.LanguageManager;
import com.cynetia.navisdk.audio.ICynetiaTTSListener;
import com.cynetia.navisdk.audio.CynetiaAudioDelegate;
import com.cynetia.navisdk.audio.CynetiaAudioFileUtil;
import com.cynetia.navisdk.audio.CynetiaVoiceIpHelper;
import com.cynetia.navisdk.slog.SALog;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.AssetsCopyUtil;
import com.cynetia.navisdk.utils.FileUtils;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;

import java.io.File;
import java.io.IOException;

import unnamed.TtsConstants;

public class CynetiaAudioManager {
    private static final String TAG = "CynetiaAudioManager";
    /**
     * Created once in the constructor and shared by play, speaker reset, speaker name and init.
     */
    private final AudioManagerAdapter mAudioManagerAdapter;
    private final AudioEventBroadcast mAudioEventBroadcast;
    private final CynetiaAudioDelegate mAudioDelegate;
    public long playText(String text, short audioFocus) {
        return playText(text, audioFocus, null);
    }
    // 播放超时时间，传给 play
    private int mPlayTimeout = 1200;

    public void setPlayTimeout(int playTimeout) {
        this.mPlayTimeout = playTimeout;
    }

    private CynetiaAudioManager() {
        mAudioManagerAdapter = new AudioManagerAdapter();
        mAudioEventBroadcast = new AudioEventBroadcast();
        mAudioDelegate = new CynetiaAudioDelegate();
        // The delegate and broadcast are bound here, so a listener set later through
        // setTTSEventListener still gets the adapter's events.
        mAudioManagerAdapter.setDelegate(mAudioDelegate, mAudioEventBroadcast);
    }

    /**
     * 获取单例
     */
    public static CynetiaAudioManager getInstance() {
        return CynetiaAudioManagerHolder.INSTANCE;
    }

    /**
     * 单例持有类
     */
    public static class CynetiaAudioManagerHolder {
        /**
         * Built when the holder class is first loaded, that is, on the first getInstance call.
         */
        private static final CynetiaAudioManager INSTANCE = new CynetiaAudioManager();

        private CynetiaAudioManagerHolder() {
        }
    }

    /**
     * Copies the bundled voice assets for the current language only when the voice directory is
     * missing; if the directory exists, nothing is copied or reset.
     */
    private void checkVoiceFile() {
        final String language = LanguageManager.getLanguage();
        int voiceIp = CynetiaVoiceIpHelper.getVoiceIp(language);
        String voicePath = CynetiaVoiceIpHelper.getVoiceIpPath(language);

        SALog.d(TAG, "checkVoiceFile", "language:" + language + "|voiceIp:" + voiceIp + "|voicePath:" + voicePath);

        // Path is the voice config path, a separator, then the language's voice path, for example
        // "cfg" + "/" + "v1" gives "cfg/v1"; the asset source is "tts_audio/v1".
        String voiceIpPath = StringAppendHelper.appendPair(new StringBuilder().append(CynetiaAudioFileUtil.getVoiceSqureConfigPath()),
                File.separator, voicePath);
        File ipDir = new File(voiceIpPath);

        if (!ipDir.exists()) {
            SALog.d(TAG, "checkVoiceFile", "voice dir not exist :" + ipDir.getAbsolutePath());
            boolean mkdirs = ipDir.mkdirs();
            if (!mkdirs) {
                SALog.w(TAG, "checkVoiceFile", "make voice dir error :" + ipDir.getAbsolutePath());
                // If the directory can't be made, no copy is tried and the speaker is left as it
                // was.
                return;
            }
            try {
                AssetsCopyUtil.copyAssetsToDirectory(AdapterEnv.getApplication(), "tts_audio" + File.separator + voicePath, voiceIpPath);
                // The speaker is reset only after all assets have been copied without an
                // IOException.
                resetSpeaker(voiceIp);
            } catch (IOException e) {
                SExceptionLog.e(TAG, "CynetiaAudioManager-checkVoiceFile", e);
                // On a failed copy the partly filled voice directory is cleared and the speaker is
                // not reset.
                FileUtils.deleteFiles(voiceIpPath);
            }
        }
    }

    private void initVoiceAndEngine() {
        checkVoiceFile();
        // Voice files are checked before the engine init, so a freshly copied voice is on disk
        // when the adapter starts.
        mAudioManagerAdapter.init();
    }

    public void init() {
        // Runs on a pool thread, so init returns before the voice files and engine are ready.
        ThreadPoolExecutorUtil.getInstance().execute(this::initVoiceAndEngine);
    }

    public String getVoiceName() {
        return mAudioManagerAdapter.getSpeakerName();
    }

    /**
     * 播放TTS播报
     *
     * @param text       播报文案
     * @param audioFocus 焦点
     * @param audioTaskDelegate TTS播报状态回调
     */
    public long playText(String text, short audioFocus, IAudioTaskEventCallback audioTaskDelegate) {
        // Priority -1 is passed when the caller gives none.
        return playText(text, audioFocus, -1, audioTaskDelegate);
    }

    /**
     * 播放TTS播报
     *
     * @param text       播报文案
     * @param audioFocus 焦点
     * @param priority   播报优先级
     * @param audioTaskDelegate TTS播报状态回调
     */
    public long playText(String text, short audioFocus, int priority, IAudioTaskEventCallback audioTaskDelegate) {
        // Empty or null text skips the adapter and returns 0; otherwise the adapter's return value
        // is handed back.
        if (!TextUtils.isEmpty(text)) {
            // The value set through setPlayTimeout (default 1200) goes in as the final argument.
            return mAudioManagerAdapter.play((short) 0, text, audioFocus, -1.0, -1.0, 1000, 0,
                    priority, 600000, -1, 1,
                    audioTaskDelegate, null, mPlayTimeout);
        }
        return 0;
    }
    public void resetSpeaker(int ipId) {
        SALog.i(TAG, "resetSpeaker", "resetSpeaker", "ipId:" + ipId);
        mAudioManagerAdapter.resetSpeaker(ipId, TtsConstants.DEFAULT_SPEAKER_PARAM);
    }

    public void setTTSEventListener(ICynetiaTTSListener _TTSEventListener) {
        mAudioDelegate.setTTSEventListener(_TTSEventListener);
    }
}
