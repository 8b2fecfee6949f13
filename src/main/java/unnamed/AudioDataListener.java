package unnamed;

/**
 * Delivers decoded PCM samples together with their channel count, timestamp and sample rate.
 */
public interface AudioDataListener {
    /**
     * 音频PCM数据回调
     *
     * @param pcmData 原始PCM数据
     * @param channel         通道
     * @param sampleRate      采样率
     */
    void onPcmData(short[] pcmData, int channel, long presentationTimeUs, long sampleRate, int n);
}
