/*
 * Turns a raw PCM file into a WAV file by prefixing a 44-byte RIFF header. The constructor stores
 * the format and takes AudioRecord.getMinBufferSize as the copy chunk size. pcmToWav measures the
 * PCM file, has writeWavHeader emit the header, then copies the samples after it unchanged.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PcmWavConverter {
    //不同的音频采样率
    public int sampleRate = 8000;
    //不同的音频通道配置
    public int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public int channelCount = 2;
    //不同的音频格式
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Minimum record buffer size for the format, reused as the chunk size when copying PCM data.
     */
    public int bufferSize;

    public PcmWavConverter(int sampleRate, int channelConfig, int channelCount, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.channelCount = channelCount;
        this.audioFormat = audioFormat;
        bufferSize  = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    }

    // 生成WAV文件头部
    public final void writeWavHeader(FileOutputStream fos, long pcmAudioByteCount, long totalDataLen,
                                long sampleRate, int channels, long byteRate) throws IOException {
        // Lays out the RIFF chunk, a fmt chunk for uncompressed PCM, then the data chunk header;
        // multi-byte fields are little-endian, low byte first.
        final byte[] wavHeaderList = new byte[44];
        //1
        wavHeaderList[0] = 'R';
        wavHeaderList[1] = 'I';
        wavHeaderList[2] = 'F';
        wavHeaderList[3] = 'F';
        //2
        wavHeaderList[4] = (byte) (totalDataLen & 0xff);
        wavHeaderList[5] = (byte) ((totalDataLen >> 8) & 0xff);
        wavHeaderList[6] = (byte) ((totalDataLen >> 16) & 0xff);
        wavHeaderList[7] = (byte) ((totalDataLen >> 24) & 0xff);
        //3
        wavHeaderList[8] = 'W';
        wavHeaderList[9] = 'A';
        wavHeaderList[10] = 'V';
        wavHeaderList[11] = 'E';
        //4
        wavHeaderList[12] = 'f';
        wavHeaderList[13] = 'm';
        wavHeaderList[14] = 't';
        wavHeaderList[15] = ' ';
        //5
        wavHeaderList[16] = 16;
        wavHeaderList[17] = 0;
        wavHeaderList[18] = 0;
        wavHeaderList[19] = 0;
        //6
        wavHeaderList[20] = 1;       //1 PCM
        wavHeaderList[21] = 0;
        //7
        wavHeaderList[22] = (byte) channels;
        wavHeaderList[23] = 0;
        //8
        wavHeaderList[24] = (byte) (sampleRate & 0xff);
        wavHeaderList[25] = (byte) ((sampleRate >> 8) & 0xff);
        wavHeaderList[26] = (byte) ((sampleRate >> 16) & 0xff);
        wavHeaderList[27] = (byte) ((sampleRate >> 24) & 0xff);
        //9
        wavHeaderList[28] = (byte) (byteRate & 0xff);
        wavHeaderList[29] = (byte) ((byteRate >> 8) & 0xff);
        wavHeaderList[30] = (byte) ((byteRate >> 16) & 0xff);
        wavHeaderList[31] = (byte) ((byteRate >> 24) & 0xff);
        //10
        wavHeaderList[32] = (byte) (channels * 16 / 8); // block align
        wavHeaderList[33] = 0;
        //11
        wavHeaderList[34] = 16;
        wavHeaderList[35] = 0;
        //12
        wavHeaderList[36] = 'd';
        wavHeaderList[37] = 'a';
        wavHeaderList[38] = 't';
        wavHeaderList[39] = 'a';
        //13
        wavHeaderList[40] = (byte) (pcmAudioByteCount & 0xff);
        wavHeaderList[41] = (byte) ((pcmAudioByteCount >> 8) & 0xff);
        wavHeaderList[42] = (byte) ((pcmAudioByteCount >> 16) & 0xff);
        wavHeaderList[43] = (byte) ((pcmAudioByteCount >> 24) & 0xff);
        fos.write(wavHeaderList, 0, 44);
    }

    public void pcmToWav(String pcmFilePath, String wavFilePath) {
        long sampleRateL = sampleRate;
        long totalAudioLen;
        long totalDataLen;
        long byteRate = sampleRate * 16 * channelCount / 8;
        byte[] data = new byte[bufferSize];
        try {
            FileInputStream inputStream = new FileInputStream(pcmFilePath);
            FileOutputStream outputStream = new FileOutputStream(wavFilePath);
            // The file length is taken before copying, so both sizes can go into the header ahead
            // of the data.
            totalAudioLen = inputStream.getChannel().size();
            //不包括RIFF标识和长度字段，所以是44 - 8 = 36
            totalDataLen = totalAudioLen + 36;
            //写入WAV文件头
            writeWavHeader(outputStream, totalAudioLen, totalDataLen,
                    sampleRateL, channelCount, byteRate);
            int length;
            // Copies in bufferSize chunks until end of file, writing only the bytes actually read.
            while ((length = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, length);
            }
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            // An IOException is printed and not rethrown, so callers get no failure signal.
            e.printStackTrace();
        }
    }
}
