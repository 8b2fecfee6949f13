/*
 * Declares a TTS engine contract covering configuration with a context and service name,
 * initialization, and playback of plain or typed navigation text. It also manages interrupt
 * messages, a set of play-end listeners, a navigation callback, voice selection and an init
 * listener.
 */
package com.valdevia.android.tts.api.inter;

import android.content.Context;

import java.util.Set;

public interface ITtsManager {
    String SERVICE_NAME_ALI = "aliYun";
    String SERVICE_NAME_XF  = "xfYun";

    void initConfig(Context context, String serviceName);
    void initTts();
    void playSound(String soundText);
    void playNaviSound(String soundText, String type);
    boolean isPlaying();
    void addInterruptPlay(String originMsg);
    void clearInterruptPlay();
    String getInterruptTts(String sourceInterruptStr, int type);
    void addSoundPlayListener(ITtsPlayListener listener);
    void addSoundPlayListener(Set<ITtsPlayListener> listeners);
    void removeSoundPlayListener(ITtsPlayListener listener);
    void clearPlayListener();
    Set<ITtsPlayListener> getAllPlayListener();
    void clear();
    void setNaviPlayCallBack(INaviPlayCallback callBack);
    int setVoice(String voice);

    void setTtsInitListener(ITtsInitListener listener);
}
