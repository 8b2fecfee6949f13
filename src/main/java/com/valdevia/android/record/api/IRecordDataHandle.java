/*
 * Holds a current integer file handle and maps handles to AudioData objects. getAudioData reads
 * what putAudioDataToSparseArray stored.
 */
package com.valdevia.android.record.api;

import com.valdevia.android.record.api.bean.AudioData;

public interface IRecordDataHandle {
    public void initialCurrentFileHandle();

    public int getCurrentFileHandle();

    /**
     * @return 返回当前录音文件的句柄值
     */
    public int updateCurHandle();

    public AudioData getAudioData(int handle);

    public void putAudioDataToSparseArray(int handle, AudioData audioData);
}
