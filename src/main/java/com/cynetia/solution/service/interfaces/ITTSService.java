/*
 * Singleton text-to-speech service: setTTSEventListener registers the ITTSEventListener that
 * receives the results of synthesizeAudio tasks.
 */
package com.cynetia.solution.service.interfaces;

public interface ITTSService extends ISingletonService {
    void setTTSEventListener(ITTSEventListener listener);

    /**
     * 调用aos接口，获取TTS音频数据
     *
     * @param content
     * @param containFilePosition 是否保留语音文件头阶段数据，单位：100ms，仅返回每次都不一样的数据，每次都一样的数据请自行拼头尾数据
     * @return TTS合成任务唯一标记，可以在ITTSEventListener中根据uuid获取对应该次的合成结果和音频数据等
     */
    long synthesizeAudio(String content, boolean containFilePosition);
}
