/*
 * Declares the speech operations other modules call: playing plain or prioritized text, querying
 * and setting the voice, saving and restoring voice history, and managing interrupt text and
 * play-end listeners. playNaviSound takes its priority as a String.
 */
package com.valdevia.android.tts.api.inter;

// 其他模块接口
public interface ITtsService {

    void playSound(String msg);

    void playNaviSound(String msg,String priority);

    void clear();

    boolean isAliTts();

    int getAliTtsVoice();

    int setAliTtsVoice(String voiceType);

    boolean isPlaying();

    void setNaviCallBack(TtsFunctionCallback ttsFunctionCallback);

    void getHistoryAliVoiceConfig();

    void saveHistoryAliVoiceConfig();

    void addSdkTts(String msg);

    void changeSdkTts(String msg);

    void clearInterruptPlay();

    String getInterruptTtS(String sourceInterruptStr,int interruptType);

    void addSoundPlayListener(ITtsPlayListener playListener);

    void removeSoundPlayListener(ITtsPlayListener playListener);
}
