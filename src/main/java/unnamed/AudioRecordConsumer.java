/*
 * Collects encoded audio frames fed through onAmrFeed into an in-memory buffer and hands each
 * filled segment to the recording manager and the callback. When a feed would exceed the buffer
 * limit, notifyJs publishes the current contents as a non-final segment and asks the AmrConsumer
 * to start a new file, and the buffer restarts with the new frames. stop publishes whatever
 * remains as the final segment. The buffer, bufferedBytes and hasFeed are the shared state, and
 * setAmrConsumer must run before the first overflow.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.record.api.AmrSupporter;
import com.valdevia.android.record.api.IRecordCallback;
import com.valdevia.android.record.api.bean.AudioData;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioRecordConsumer implements AmrSupporter.AjxConsumer {
    public final ByteArrayOutputStream buffer;
    /**
     * Derived from the clamped duration; the real limit checked in onAmrFeed is maxBytes * 32.
     */
    public final int maxBytes;
    public final AtomicInteger bufferedBytes = new AtomicInteger(0);

    public AmrSupporter.AmrConsumer amrConsumer;
    public IRecordCallback recordCallback;

    public boolean hasFeed=false;


    public AudioRecordConsumer(int segDurationSec,IRecordCallback recordCallback) {
        // The duration is clamped to 10..60 first: 5 becomes 10, giving maxBytes 500 and a
        // 16000-byte limit, while 90 becomes 60, giving 3000 and 96000.
        if (segDurationSec > 60) segDurationSec = 60;
        else if (segDurationSec < 10) segDurationSec = 10;
        this.recordCallback=recordCallback;
        this.maxBytes = segDurationSec * 5 * 10;
        this.buffer = new ByteArrayOutputStream(maxBytes * 32);
    }

    @Override
    public byte[] getSegmentAmrData() {
        return  buffer.toByteArray();
    }

    public void stop(){
        Map<String,String> map=new ArrayMap<>();
        map.put("action","AmrAjxConsumer stop");
        map.put("msg","prepare call back");
        map.put("buffer length",""+buffer.size());
        map.put("bufferSize",""+bufferedBytes);
        ((IAlcService)ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record",map);

        if (bufferedBytes.get()<0){
            return;
        }
        //判断是否发送过数据，没有则不发送回调
        if (!hasFeed){
            return;
        }
        // Published as the last segment, so no new file is requested; the counter and buffer are
        // then cleared.
        notifyJs(buffer.toByteArray(),bufferedBytes.get(),true);
        bufferedBytes.set(0);
        buffer.reset();
    }

    public void setAmrConsumer(AmrSupporter.AmrConsumer amrConsumer){
        this.amrConsumer=amrConsumer;
    }

    public final void notifyJs(byte[] data,int bufferLength,boolean isLast){
        Map<String,String> logMap=new ArrayMap<>();
        logMap.put("action","notifyJs");
        logMap.put("isLast",""+isLast);

        byte[] destData=new byte[bufferLength];
        System.arraycopy(data,0,destData,0,bufferLength);

        AudioData newAudioData=null;


        int currHandle=AudioRecordManager.getInstance().getCurrentFileHandle();
        AudioData audioData=AudioRecordManager.getInstance().getAudioData(currHandle);

        // With no entry for the current handle, one is created and its start time is back-dated
        // from the length: 16000 bytes gives 16000/1600 = 10, so 10000 ms before now, and under
        // 1600 bytes gives a start equal to now.
        if(audioData==null ){
            newAudioData=new AudioData();
            long endTime=System.currentTimeMillis();
            long startTime=  endTime - bufferLength/1600 *1000;
            newAudioData.setStartTime(startTime);
            AudioRecordManager.getInstance().putAudioDataToSparseArray(currHandle,newAudioData);
            audioData=newAudioData;
            logMap.put("newAudioData","audioData null");

        }

        audioData.setData(destData);
        audioData.setEndTime(System.currentTimeMillis());

        logMap.put("handle",""+currHandle);
        logMap.put("startTime",""+audioData.getStartTime());
        logMap.put("endTime",""+audioData.getEndTime());
        logMap.put("orderId",AudioRecordManager.getInstance().getSourceName());

        if (recordCallback!=null){
            logMap.put("callback","success");
            recordCallback.callback(currHandle,isLast);
        }
        // Non-final segments come from an overflow, so the AmrConsumer must be set by then.
        if (!isLast){
            amrConsumer.onCreateFile();
        }
        ((IAlcService)ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record",logMap);

    }

    @Override
    public void onAmrFeed(byte[] amrFrames, int len) {
        hasFeed=true;

        // With a 48000-byte limit and 47990 buffered, a 10-byte frame is appended and an 11-byte
        // one triggers a flush.
        if ((maxBytes * 32 - bufferedBytes.get()) >= len) {
            buffer.write(amrFrames, 0, len);
            bufferedBytes.addAndGet(len);
            return;
        }

        // The frames that did not fit start the next segment, so bufferedBytes is set rather than
        // added.
        notifyJs(buffer.toByteArray(),buffer.size(),false);

        // flush
        buffer.reset();
        buffer.write(amrFrames, 0, len);
        bufferedBytes.set(len);
    }
}
