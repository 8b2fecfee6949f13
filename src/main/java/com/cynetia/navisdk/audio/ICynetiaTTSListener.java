package com.cynetia.navisdk.audio;

/**
 * Callbacks for one synthesis task, keyed by taskId; onSynthesizeData may arrive many times
 * between start and success or fail.
 */
public interface ICynetiaTTSListener {
    /**
     * 提交 TTS 文本，开始合成时调用
     *
     * @param taskId   任务 id
     * @param taskText 合成文本
     */
    void onSynthesizeStart(final long taskId, final String taskText);

    /**
     * 合成成功时调用
     *
     * @param taskId 任务 id
     */
    void onSynthesizeSuccess(final long taskId);

    /**
     * 合成过程中产生的 pcm 数据回调
     *
     * @param taskId  任务 id
     * @param pcm     PCM 数据
     * @param voiceId 合成声色
     */
    void onSynthesizeData(final long taskId, final byte[] pcm, int voiceId);

    /**
     * 合成失败时调用
     *
     * @param taskId   任务 id
     * @param retCode  合成 error code
     * @param taskText 合成文本
     */
    void onSynthesizeFail(final long taskId, final int retCode, final String taskText);

    /**
     * 功能描述：设置当前播放的pcm的SampleRate
     */
    void setPCMSampleRate(int sampleRate);
}
