/*
 * Exposes audio recording to script. It starts and stops a recorder service, turns audio files
 * into integer handles, writes handle data back to files, and lists or deletes recordings. Audio
 * bytes are shared through the AudioDataStore singleton: the recorder is given it, fileToHandle
 * fills it, saveRecord reads it, and freeData deletes the file and then the entry. Recordings live
 * under the record, temp and cacheAudio directories, and file paths from script are checked
 * against these before being read or deleted. Names ending in .temp hold encrypted bytes, and most
 * steps log a key-value map under audio_record.
 */
package com.valdevia.business.audio;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.utils.os.ThreadExecutor;
import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.record.api.IRecordCallback;
import com.valdevia.android.record.api.IRecordService;
import com.valdevia.android.record.api.bean.AudioData;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AudioDataStore;
import unnamed.CryptoUtils;
import unnamed.FileUtil2;
import unnamed.RecursiveFileDeleter;
import unnamed.LoggingFileUtils;
import unnamed.Logger7;
import unnamed.RecordIdStore;
import unnamed.ServiceLookup;

/**
 * Script calls each method by its AjxMethod name, which can differ from the Java name; for
 * example, freeData maps to deleteHandle.
 */
@AjxModule("ajx.record")
public class ModuleAudioRecorder extends AbstractModule {

    /**
     * Marks a file whose bytes are encrypted. saveCacheToFile appends it only when encryption
     * succeeds, and getDataFromFile decrypts only names ending with it.
     */
    public static final String NAME_SUFFIX = ".temp";

    /**
     * Lowest handle saveBinaryToFile accepts. Smaller handles, including the -1 failure value from
     * fileToHandle, are ignored without any callback.
     */
    private static final int HANDLE_START = 2000;
    private static final String KEY_FILE_PATH = "filePath";
    public static final String MODULE_NAME = "ajx.record";

    private static final String TAG = "ModuleAudioRecorder#";



    public ModuleAudioRecorder(IAjxContext mAjxContext) {
        super(mAjxContext);
    }

    @AjxMethod("startRecord")
    public void startRecord(String time, final JsFunctionCallback callback) {
        // The same record id tags the log entry and the recording, and stopRecord reads it again
        // for its own log.
        final String orderId = RecordIdStore.getInstance().getRecordId();

        Map<String, String> record = new ArrayMap<>();
        record.put("action", "ajx.os.startRecord");
        record.put("timeSeconds", "" + time);
        record.put("orderId", orderId);
        // The log is sent before the empty check, so even an empty time produces an entry listing
        // the temp directory.
        appendAlcData(record);
        ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", record);

        if (TextUtils.isEmpty(time)) {
            return;
        }

        // time must parse as a float or this throws NumberFormatException. The int cast truncates,
        // so "2.9" records for 2 seconds.
        float floatTime = Float.parseFloat(time);
        IRecordService recorder = (IRecordService) ServiceLookup.getDefaultImpl(IRecordService.class);
        // Each recorder callback is forwarded to script with its arguments unchanged.
        recorder.start((int) floatTime, AudioDataStore.getInstance(), orderId, new IRecordCallback() {
            @Override
            public void callback(Object... data) {
                callback.callback(data);
            }
        });
    }

    // 停止录音
    @AjxMethod("stopRecord")
    public void stopRecord() {
        final String orderId = RecordIdStore.getInstance().getRecordId();
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "ajx.os.stopRecord");
        map.put("msg", "stopRecord entrance");
        map.put("orderId", orderId);
        IAlcService service = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        service.addALCLog("audio_record", map);

        IRecordService recorder = (IRecordService) ServiceLookup.getDefaultImpl(IRecordService.class);
        recorder.stop();
    }

    /**
     * 查询当前是否处于录音状态
     */
    @AjxMethod(value = "isRecording", invokeMode = "sync")
    public boolean isRecording() {
        IRecordService recorder = (IRecordService) ServiceLookup.getDefaultImpl(IRecordService.class);
        boolean isRecording = recorder.isRecording();

        Map<String, String> map = new ArrayMap<>();
        map.put("action", "ajx.os.isRecording");
        map.put("value", "" + isRecording);
        IAlcService service = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        service.addALCLog("audio_record", map);

        return isRecording;
    }

    /**
     * Loads an audio file into AudioDataStore and returns the new handle. It returns -1 when the
     * path is empty, lies outside the audio directories, does not exist, or cannot be read, and
     * logs each outcome exactly once.
     */
    @AjxMethod(value = "fileToHandle", invokeMode = "sync")
    public int fileToHandle(String filePath) {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "ajx.os.fileToHandle");
        int handle = -1;
        if (TextUtils.isEmpty(filePath)){
            map.put("filePath", "isEmpty");
            IAlcService service = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
            service.addALCLog("audio_record", map);
            return handle;
        }

        File file = new File(filePath);
        map.put("filePath", filePath);
        // Rejects paths that resolve outside the record, temp or cache directories, such as one
        // using ../ to climb out.
        if (!isInAudioDirectory(file)) {
            map.put("file.directory", "unknown");
            IAlcService service = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
            service.addALCLog("audio_record", map);
            return handle;
        }
        if (file.exists()) {
            // Bytes are decrypted for .temp names, and both the on-disk length and the decoded
            // length are logged.
            byte[] data = getDataFromFile(file);
            map.put("file.length", "" + file.length());
            map.put("data.length", data == null ? "null" : "" + data.length);
            IAlcService service = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
            service.addALCLog("audio_record", map);
            if (data != null) {
                // A handle is taken only after the bytes have been read successfully.
                handle = AudioDataStore.getInstance().nextId();
                String name = file.getName();
                // Names are expected as "start_end" plus one extension; a name without a dot is used
                // whole.
                if (name.lastIndexOf(".") >= 0) {
                    name = name.substring(0, name.lastIndexOf("."));
                }
                // For example, "1000_6000.temp" yields start 1000 and end 6000. A name that does
                // not split into exactly two parts keeps no times.
                String[] split = name.split("_");
                AudioData audioData = new AudioData();
                audioData.setData(data);
                if (split.length == 2) {
                    try {
                        long startTime = Long.parseLong(split[0]);
                        audioData.setStartTime(startTime);

                        long endTime = Long.parseLong(split[1]);
                        // An end of 0 is replaced by an estimate at 1600 bytes per second,
                        // truncated to whole seconds. For example, 8000 bytes gives start+5000 and
                        // 2400 bytes gives start+1000.
                        if (endTime == 0) {
                            int bytesPerSecond = 1600;
                            endTime = startTime + (data.length / bytesPerSecond) * 1000L;
                        }
                        audioData.setEndTime(endTime);
                    } catch (NumberFormatException e) {
                        Logger7.logException(e);
                    }
                }
                // The data is stored even without times, so every handle other than -1 resolves in
                // the store.
                AudioDataStore.getInstance().putAudioDataToSparseArray(handle, audioData);
            }

        } else {
            map.put("file.exists", "false");
            IAlcService service = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
            service.addALCLog("audio_record", map);
        }
        return handle;
    }

    @AjxMethod("saveRecord")
    public void saveRecord(int binaryHandle, JsFunctionCallback callback) {
        // Writes the handle's bytes into cacheAudio and calls back with the file name. Invalid or
        // empty handles get no callback.
        saveBinaryToFile(binaryHandle, callback);
    }

    @AjxMethod("getRecordTmpFile")
    public void getRecordTmpFile(JsFunctionCallback callback) {
        // Posted to ThreadExecutor, so the copy and listing run after this call returns; the JSON
        // path list arrives through the callback.
        ThreadExecutor.post(() -> {
            returnFilePaths(callback);
        });
    }

    @AjxMethod("deleteFile")
    public void deleteFile(String filePath) {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "ajx.record." + "deleteFile");
        map.put("filePath", filePath);
        IAlcService service = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        service.addALCLog("audio_record", map);

        // Only files inside the audio directories are deleted; other paths are logged but left in
        // place.
        deleteFileByPath(filePath);
    }

    @AjxMethod("freeData")
    public void deleteHandle(int handle) {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "ajx.record." + "deleteHandle");
        map.put("handle", "" + handle);
        IAlcService service = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        service.addALCLog("audio_record", map);

        // The order matters. deleteFileByHandle needs the start time from the store entry, which
        // deleteBinaryByHandle removes.
        deleteFileByHandle(handle);
        deleteBinaryByHandle(handle);
    }

    /**
     * Adds the name and length of every file under temp as a JSON array. Any exception is stored
     * under temp-catch instead of propagating.
     */
    private void appendAlcData(Map<String, String> map) {
        try {
            File tempDir = new File(getTempFilePath());

            List<File> list = FileUtil2.listFilesRecursive(tempDir.getAbsolutePath());
            if (list.isEmpty()) {
                map.put("temp-files", "null || isEmpty");
            } else {
                map.put("temp-files.length", "" + list.size());
                JSONArray array = new JSONArray();
                for (File file : list) {
                    JSONObject json = new JSONObject();
                    json.put("name", file.getName());
                    json.put("length", file.length());
                    array.put(json);
                }
                map.put("temp-files", "" + array.toString());
            }
        } catch (Exception e) {
            map.put("temp-catch", "" + e.toString());
        }
    }

    private void returnFilePaths(JsFunctionCallback callback) {
        callback.callback(getFilePaths());
    }

    /**
     * Moves recordings from temp into record, deletes files under 5 KB, and returns the rest as a
     * JSON array string of absolute paths. It returns "[]" when temp is absent (even if record
     * already holds files), when no files remain, or on any exception.
     */
    private String getFilePaths() {
        String result = "[]";
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "ajx.os." + "getRecordTmpFile-getFilePaths");
        try {
            File tempDir = new File(getTempFilePath());
            File saveDir = new File(getRecordFilePath());
            if (!tempDir.exists()) {
                map.put("msg", "temp non-exists");
                IAlcService service = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
                service.addALCLog("audio_record", map);

                return result;
            }
            // 将临时目录的录音移到录音目录
            FileUtil2.copyFile(tempDir, saveDir);
            // If copyFile throws, control reaches the catch before temp is deleted.
            RecursiveFileDeleter.deleteFile(tempDir);

            List<File> list = FileUtil2.listFilesRecursive(saveDir.getAbsolutePath());
            if (!list.isEmpty()) {
                JSONArray array = new JSONArray();
                for (File file : list) {
                    // 丢弃小于 5KB 的文件
                    if (file.length() < 5 * 1024) {
                        map.put("file", file.getAbsolutePath() + " ; " + file.length());
                        deleteFileByPath(file.getAbsolutePath());
                        continue;
                    }
                    array.put(file.getAbsolutePath());
                }
                result = array.toString();
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
        map.put("paths", result);
        IAlcService service = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        service.addALCLog("audio_record", map);
        return result;
    }

    /**
     * Returns null when the read fails; otherwise the plain bytes, decrypted first when the name
     * ends in .temp.
     */
    public static byte[] getDataFromFile(File file) {
        byte[] bytes = FileUtil2.readFileBytes(file);
        if (bytes == null) {
            return null;
        }
        bytes = decryptBytes(file.getName(), bytes);
        return bytes;
    }

    private static byte[] decryptBytes(String fileName, byte[] bytes) {
        if (fileName.endsWith(NAME_SUFFIX)) {
            bytes = CryptoUtils.decryptBytes2(bytes);
        }
        return bytes;
    }


    /**
     * With an empty name this gives the cacheAudio directory itself, which isInAudioDirectory uses
     * as a base.
     */
    private static String getCacheFilePath(String name) {
        return FileUtil2.getFilesDirectory() + "/" + "cacheAudio" + "/" + name;
    }

    public static String getRecordFilePath() {
        return FileUtil2.getExternalFilesDirPath() + File.separator + "record";
    }

    public static String getTempFilePath() {
        return FileUtil2.getExternalFilesDirPath() + File.separator + "temp";
    }

    /**
     * Compares canonical paths, so .. segments and links are resolved first. A path must lie
     * strictly below a base, so the base itself or a sibling such as record2 does not match. An
     * IOException gives false.
     */
    private static boolean isInAudioDirectory(File file) {
        try {
            String path = file.getCanonicalPath();
            String[] bases = {getRecordFilePath(), getTempFilePath(), getCacheFilePath("")};
            for (String base : bases) {
                String basePath = new File(base).getCanonicalPath();
                if (path.startsWith(basePath + File.separator)) {
                    return true;
                }
            }
        } catch (IOException e) {
            Logger7.logException(e);
        }
        return false;
    }


    /**
     * Names the file start_end inside cacheAudio, for example 1000_6000.temp. If encryption yields
     * null, the plain bytes are written without the suffix, so getDataFromFile will not try to
     * decrypt them. fileToHandle can parse these names back into times.
     */
    public static String saveCacheToFile(AudioData data) {
        byte[] bytes = CryptoUtils.encryptBytes2(data.getData());

        String id = data.getStartTime() + "_" + data.getEndTime();
        String fileName = ModuleAudioRecorder.getCacheFilePath(id);

        if (bytes != null) {
            fileName = fileName + ModuleAudioRecorder.NAME_SUFFIX;
            FileUtil2.writeBytesToFile(fileName, bytes);
        } else {
            FileUtil2.writeBytesToFile(fileName, data.getData());
        }

        return fileName;
    }


    public void saveBinaryToFile(int binaryHandle, JsFunctionCallback callback) {
        if (binaryHandle < HANDLE_START) {
            return;
        }

        // A missing entry or null data also returns without writing or calling back.
        AudioData audioData = AudioDataStore.getInstance().getAudioData(binaryHandle);
        if (audioData == null) {
            return;
        }

        if (audioData.getData() == null) {
            return;
        }

        String fileName = saveCacheToFile(audioData);

        Map<String, String> map = new ArrayMap<>();
        map.put("action", "saveRecord -> saveBinaryToFile");
        map.put("binaryHandle", "" + binaryHandle);
        map.put("fileName", fileName);
        IAlcService service = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        service.addALCLog("audio_record", map);

        if (callback != null) {
            callback.callback(fileName);
        }
    }

    /**
     * Empty paths and paths outside the audio directories are ignored silently. Exceptions are
     * logged, not thrown.
     */
    public void deleteFileByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            File file = new File(path);
            if (!isInAudioDirectory(file)) {
                return;
            }
            LoggingFileUtils.delete(file);
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    public void deleteFileByHandle(int binaryHandle) {
        AudioData audioData = AudioDataStore.getInstance().getAudioData(binaryHandle);
        if (audioData == null) {
            return;
        }

        // Rebuilds the temp name from the start time with end 0, so start 1000 gives
        // temp/1000_0.temp. A missing file is logged together with the temp directory listing.
        File file = new File(getTempFilePath());
        String fileName = audioData.getStartTime() + "_" + 0 + NAME_SUFFIX;
        File audioFile = new File(file.getAbsolutePath(), fileName);
        if (audioFile.exists()) {
            LoggingFileUtils.delete(audioFile);
        } else {
            Map<String, String> map = new ArrayMap<>();
            map.put("action", "ajx.record." + "deleteFileByHandle");
            map.put("msg", "deleteFileByHandle failed!!! file not exists");
            map.put("binaryHandle", "" + binaryHandle);
            appendAlcData(map);
            IAlcService service = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
            service.addALCLog("audio_record", map);
        }
    }

    public void deleteBinaryByHandle(int binaryHandle) {
        AudioDataStore.getInstance().removeAudioData(binaryHandle);
    }
}
