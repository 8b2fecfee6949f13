/*
 * Keeps an in-memory map from recording file handles to their AudioData, plus two independent
 * counters: one for the current recording file handle and one for auto-incremented ids. A single
 * shared instance is created lazily through the holder class. Map access goes through synchronized
 * methods, while the counters rely on AtomicInteger, so counter updates never take the map's lock.
 */
package unnamed;

import android.util.SparseArray;

import com.valdevia.android.record.api.IRecordDataHandle;
import com.valdevia.android.record.api.bean.AudioData;

import java.util.concurrent.atomic.AtomicInteger;

public class AudioDataStore implements IRecordDataHandle{
    /**
     * Starts at 2000; updateCurHandle() increments before returning, so the first handle it hands
     * out is 2001.
     */
    public AtomicInteger fileHandle = new AtomicInteger(2000);
    /**
     * Starts at 50000, so the first nextId() returns 50001; nothing here resets it.
     */
    public AtomicInteger handleCounter = new AtomicInteger(50000);
    public SparseArray<AudioData> audioDataArray = new SparseArray<>();

    public static class SingletonHolder {
        public static final AudioDataStore instance = new AudioDataStore();
    }

    public static AudioDataStore getInstance() {
        return AudioDataStore.SingletonHolder.instance;
    }


    /**
     * 获取当前 录音文件Handle 对应的音频信息
     */
    @Override
    public synchronized AudioData getAudioData(int file_handle) {
        return audioDataArray.get(file_handle);
    }

    /**
     * 录音文件自增长 Handle
     */
    public int nextId() {
        return handleCounter.incrementAndGet();
    }

    /**
     * 获取当前可录音的文件handle
     */
    @Override
    public int getCurrentFileHandle() {
        return fileHandle.get();
    }

    /**
     * 初始化 录音文件 fileHandle：为 2001 时保留，否则重置为 2000
     */
    @Override
    public void initialCurrentFileHandle() {
        int currentFileHandle = getCurrentFileHandle();

        // Any other value, for example 2005, goes back to 2000, and the next updateCurHandle()
        // then returns 2001 again.
        if (currentFileHandle == 2001) {
            fileHandle.set(currentFileHandle);
        } else {
            fileHandle.set(2000);
        }
    }

    /**
     * 更新录音文件handle
     */
    @Override
    public int updateCurHandle() {
        return fileHandle.incrementAndGet();
    }

    /**
     * 移除相应 file_handle 对应的音频信息
     */
    public synchronized void removeAudioData(int file_handle) {
        audioDataArray.remove(file_handle);
    }

    /**
     * 将 file_handle 对应的音频信息存到缓存中
     */
    @Override
    public synchronized void putAudioDataToSparseArray(int file_handle, AudioData audioData) {
        audioDataArray.put(file_handle, audioData);
    }
}
