/*
 * Handler on a caller-supplied looper that drives a list of CacheEntry processors through
 * SecurityDefenceModel: createAll obtains a nonzero handle per entry plus its two data-type lists,
 * loadAll loads each with its value, the put methods feed data in, runAll and runProcessor collect
 * results, and unloadAll tears everything down. A handle of 0 marks an entry as not created or
 * already destroyed, and the steps after createAll skip such entries. Messages 0, 1 and 2 dispatch
 * to the subclass hooks onUnload, onLoad and onProcess, and results reach the PairCallback as
 * key/value pairs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalberen.securitydefence.model.SecurityDefenceModel;
import com.dalberen.securitydefence.service.SecurityDefenceService;

import java.util.ArrayList;

public abstract class SecurityTaskHandler extends Handler {
    /**
     * Receives the key/value pairs parsed from run results; cleared on message 0, after which
     * runProcessor drops all results.
     */
    public PairCallback callback;
    public static final String TAG = "b0";
    /**
     * Supplied by the constructor's caller; the load, unload and put methods lock on this list,
     * and each entry's timestamp holds its model handle, 0 when absent.
     */
    public ArrayList<CacheEntry> processors;
    /**
     * Set by loadAll and cleared by unloadAll, so unloadAll has an effect only after a loadAll.
     */
    public boolean loaded = false;

    public SecurityTaskHandler(@NonNull Looper looper, ArrayList<CacheEntry> processors) {
        super(looper);
        this.processors = processors;
        // onInit runs from the base constructor, so a subclass's own field initializers have not
        // yet run when it executes.
        onInit();
        SecurityDefenceService.getInstance().log(TAG, Log.INFO, this.toString() + " TaskHandler.create" + System.currentTimeMillis());
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Message 0 ends the thread: after onUnload the callback is dropped and the looper quits,
        // so messages queued behind it are never handled.
        switch (msg.what) {
            case 0:
                SecurityDefenceService.getInstance().log(TAG, Log.INFO, this.toString() + " TaskHandler.unload" + System.currentTimeMillis());
                onUnload();
                callback = null;
                getLooper().quit();
                break;
            case 1:
                SecurityDefenceService.getInstance().log(TAG, Log.INFO, this.toString() + " TaskHandler.load" + System.currentTimeMillis());
                onLoad();
                break;
            case 2:
                onProcess();
                break;
            default:
                break;
        }
    }

    public abstract void onInit();

    public abstract void onUnload();

    public abstract void onLoad();

    public abstract void onProcess();


    /**
     * Called from the put methods, with the processors lock held, for each live entry whose black
     * list (filled from getTriggerDataTypes) contains the incoming key.
     */
    public abstract void onDataReady(CacheEntry processor);

    public void setCallback(PairCallback callback) {
        this.callback = callback;
    }

    /**
     * 将 {key,value} 存入需要该数据的processor
     *
     * @param bundleKey key
     * @param bundleVal value
     */
    public void putSimpleData(String bundleKey, int dataType, String bundleVal) {
        synchronized (processors) {
            for (int i = 0; i < processors.size(); i++) {
                CacheEntry processor = processors.get(i);
                // Null entries and entries with handle 0 are logged and skipped. A key on the
                // white list is forwarded to the model, then a key on the black list calls
                // onDataReady; a key on both lists does both, in that order.
                if (null == processor || processor.getTimestamp() == 0L) {
                    SecurityDefenceService.getInstance()
                            .log(TAG, Log.ERROR, "putData processor ptr is null！" + (processor == null ? null : processor.key));
                    continue;
                }
                if (processor.isInWhiteList(bundleKey)) {
                    SecurityDefenceModel
                            .putSimpleData(processor.getTimestamp(), bundleKey, dataType, bundleVal);
                }

                if (processor.isInBlackList(bundleKey)) {
                    onDataReady(processor);
                }
            }
        }
    }

    /**
     * 卸载并销毁所有processor
     */
    public void unloadAll() {
        synchronized (processors) {
            // Each live entry is unloaded, then destroyed, then reset to handle 0 with both lists
            // cleared, so the put methods and runProcessor skip it until createAll runs again.
            if (loaded) {
                loaded = false;
                for (int i = 0; i < processors.size(); i++) {
                    CacheEntry processor = processors.get(i);
                    if (processor.getTimestamp() == 0L) {
                        SecurityDefenceService.getInstance().log(TAG, Log.ERROR, "processor ptr is null！" + processor.key);
                        continue;
                    }
                    SecurityDefenceModel.unLoad(processor.getTimestamp());
                    SecurityDefenceModel.destroy(processor.getTimestamp(), processor.key);
                    processor.setTimestamp(0L);
                    processor.setBlackList(null);
                    processor.setWhiteList(null);
                }
            }
        }
    }

    /**
     * 加载所有已create的processor
     */
    public void loadAll() {
        synchronized (processors) {
            for (int i = 0; i < processors.size(); i++) {
                CacheEntry processor = processors.get(i);
                // Entries that createAll never gave a handle are skipped.
                if (processor.getTimestamp() == 0L) {
                    new StringBuilder().append("innerLoad processor ptr is null！").append(processor.key);
                    continue;
                }
                // A failed load reports error 2001 and destroys the entry; the handle is copied
                // and zeroed before destroy so no later call reaches it, and its lists are
                // cleared.
                if (!SecurityDefenceModel.load(processor.getTimestamp(), processor.value)) {
                    SecurityDefenceService.getInstance().onError(2001, "Task load Failed!name:" + processor.key);
                    long pptr = processor.getTimestamp();
                    processor.setTimestamp(0L);
                    SecurityDefenceModel.destroy(pptr, processor.key);
                    processor.setBlackList(null);
                    processor.setWhiteList(null);
                }

            }
            // Set even when some or all loads failed, so a later unloadAll still walks the list.
            loaded = true;
        }
    }

    public void runProcessor(long timeStamp, String key) {
        if (timeStamp == 0L) {
            SecurityDefenceService.getInstance().log(TAG, Log.ERROR, "processor ptr is null！" + key);
            return;
        }
        // The result is parsed as a JSON object and each top-level key goes to the callback with
        // its value as a string, e.g. {"a":"1","b":2} gives accept("a","1") and accept("b","2").
        // An empty result, a null callback or a null parse does nothing.
        String msg = SecurityDefenceModel.run(timeStamp);
        if (null != callback && !TextUtils.isEmpty(msg)) {
            JSONObject object = JSON.parseObject(msg);
            if (null != object) {
                for (String o : object.keySet()) {
                    callback.accept(o, object.getString(o));
                }
            }
        }
    }

    /**
     * 运行所有processor
     */
    public void runAll() {
        // Runs every entry, including those with handle 0, which runProcessor logs and skips.
        for (int i = 0; i < processors.size(); i++) {
            CacheEntry processor = processors.get(i);
            runProcessor(processor.getTimestamp(), processor.key);
        }
    }

    /**
     * Same routing as putSimpleData, but the audio samples and their format fields go to the
     * model's putAudioData.
     */
    public void putAudioData(String key, int dataType, short[] data, int offset, int len, int sampleRate
            , int channel, long timestamp, long timeSize, int encoding) {
        synchronized (processors) {
            for (int i = 0; i < processors.size(); i++) {
                CacheEntry processor = processors.get(i);
                if (null == processor || processor.getTimestamp() == 0L) {
                    SecurityDefenceService.getInstance()
                            .log(TAG, Log.ERROR, "putAudioData processor ptr is null！" + (processor == null ? null : processor.key));
                } else {
                    if (processor.isInWhiteList(key)) {
                        SecurityDefenceModel.putAudioData(processor.getTimestamp(), key, dataType, data, offset, len, sampleRate, channel, timestamp, timeSize, encoding);
                    }
                    if (processor.isInBlackList(key)) {
                        onDataReady(processor);
                    }
                }
            }
        }
    }

    /**
     * Same routing again, with the text and bundle strings passed to the model along with the
     * samples.
     */
    public void putAsrSampleData(String key, int dataType, short[] data, int offset, int len, int sampleRate
            , int channel, long timestamp, long timeSize, int encoding
            , String text, String bundle) {

        synchronized (processors) {
            for (int i = 0; i < processors.size(); i++) {
                CacheEntry processor = processors.get(i);
                if (null == processor || processor.getTimestamp() == 0L) {
                    SecurityDefenceService.getInstance()
                            .log(TAG, Log.ERROR, "putAudioData processor ptr is null！" + (processor == null ? null : processor.key));
                } else {
                    if (processor.isInWhiteList(key)) {
                        SecurityDefenceModel.putASRSampleData(processor.getTimestamp(), key, dataType, data, offset, len, sampleRate, channel, timestamp, timeSize, encoding, text, bundle);
                    }
                    if (processor.isInBlackList(key)) {
                        onDataReady(processor);
                    }
                }
            }
        }
    }

    /**
     * 创建所有processor并读取其数据类型
     */
    public void createAll() {
        for (int i = 0; i < processors.size(); i++) {
            CacheEntry processor = processors.get(i);
            // A zero handle means creation failed; the entry is then left unchanged and its
            // data-type lists are not fetched.
            long timeStamp = SecurityDefenceModel.create(processor.key);
            if (timeStamp == 0L) {
                new StringBuilder().append("innerCreate processor ptr is null！").append(processor.key);
                continue;
            } else {
                processor.setTimestamp(timeStamp);
            }
            // needDataTypes fills the white list (keys forwarded as data) and getTriggerDataTypes
            // the black list (keys that call onDataReady); a null result leaves the previous list
            // in place.
            String[] datas = SecurityDefenceModel.needDataTypes(timeStamp);
            if (datas != null) {
                processor.setWhiteList(datas);
            }
            String[] actionDatas = SecurityDefenceModel.getTriggerDataTypes(timeStamp);
            if (actionDatas != null) {
                processor.setBlackList(actionDatas);
            }
        }
    }
}
