/*
 * Starts a native framework through ScpJNIBridge and talks to it through events that return a
 * packed byte reply. initFramework checks switches and the app context, prunes database files in
 * the work directory and builds a JSON property set. It then initializes natively, optionally
 * fires an entry event and reports start results. sendEvent decodes each native reply into an
 * RpcResult, which reportStartResults and the device-update methods read. The static flags
 * frameworkInitDone, entryInvoked and entrySwitch carry state between calls, and initFramework is
 * synchronized on the class so they change under one lock.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Debug;

import com.alipay.alipaysecuritysdk.api.service.MdapService;
import com.alipay.alipaysecuritysdk.common.config.ConfigManager;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.exception.ErrorCode;
import com.alipay.alipaysecuritysdk.scp.bridge.ScpJNIBridge;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ScpFrameworkManager {

    /**
     * Entry switch bits, where -1 means not yet read. initFramework loads it from
     * edge_scp_entry_switch (default 0) only while no entry step has completed and the value is
     * still negative.
     */
    public static volatile int entrySwitch = -1;

    /**
     * Set only after a successful native init while the init-once switch is on; after that,
     * initFramework calls return 0 at once.
     */
    public static AtomicBoolean frameworkInitDone = new AtomicBoolean(false);

    /**
     * Becomes true once the entry step finishes without an EdgeException; after that,
     * initFramework uses entrySwitch as stored and does not read config again.
     */
    public static AtomicBoolean entryInvoked = new AtomicBoolean(false);

    /**
     * Sends one event per entry of the config's "start" map (event id to tag id) and reports a map
     * of id to outcome. Each outcome is -1 for no reply, the nonzero reply code, the body's
     * "result" integer, or the exception message when the body can't be parsed. Does nothing if
     * the config is disabled or has no start map.
     */
    public static void reportStartResults() {

        ScpConfigHolder holder;
        // Creates the shared holder lazily under its class lock, so concurrent callers get one
        // instance.
        synchronized (ScpConfigHolder.class) {
            if (ScpConfigHolder.instance == null) {
                ScpConfigHolder.instance = new ScpConfigHolder();
            }
            holder = ScpConfigHolder.instance;
        }
        ScpConfigHolder.ScpConfig config = holder.config;
        if(!config.enabled) {
            return;
        }
        Map<String, Map<String, Integer>> switches = config.switches;
        Map<String, Integer> map = switches != null ? switches.get("start") : null;
        if(map == null) {
            return;
        }
        Map<String, String> result = new HashMap<>();
        for(Map.Entry<String, Integer> entry : map.entrySet()) {
            // Sends empty properties and passes the map value as the tag id.
            RpcResult rpcResult = sendEvent(entry.getKey(), "", null, entry.getValue());
            if(rpcResult == null) {
                String msg = "scp framework start " + entry.getKey() + " error: invalid result";
                Log2.logger.e("SEC_SDK-scp", msg);
                result.put(entry.getKey(), String.valueOf(-1));
            } else if(rpcResult.code != 0){
                String msg = "scp framework start " + entry.getKey() + " error: " + rpcResult.code;
                Log2.logger.e("SEC_SDK-scp", msg);
                result.put(entry.getKey(), String.valueOf(rpcResult.code));
            } else {
                try {
                    // A body that is not valid JSON, or lacks an integer "result", lands in the
                    // catch, which records the exception message.
                    JSONObject resultProps = new JSONObject(rpcResult.body);
                    String msg = "scp framework start " + entry.getKey() + " result: " + resultProps.getInt("result");
                    result.put(entry.getKey(), String.valueOf(resultProps.getInt("result")));
                } catch (Exception e) {
                    result.put(entry.getKey(), e.getMessage());
                }
            }
        }

        double ts = config.timestamp;
        // Reports with the config timestamp under the EventReporter class lock; any throwable from
        // reporting is swallowed so it can't escape this method.
        synchronized (EventReporter.class) {
            MdapService mdapService = EventReporter.mdapService;
            try {
                EventReporter.reportSingle(UcEventCode.UC_SCP_EVENT_FRAMEWORK_RESULT, ts, result, "start", "", "");
            } catch (Throwable e) {
                // reporting failures are ignored
            }
        }

    }

    /**
     * Returns 0 when init is switched off, already done, successful, or threw (the throwable is
     * reported and logged). Returns ErrorCode.build values for no context (405), an empty work dir
     * (306) or a nonzero native init code (407). Synchronized on the class, so concurrent calls
     * run one at a time and see frameworkInitDone consistently.
     */
    public synchronized static int initFramework() {

        if( !GlobalConfig.getGlobalSwitchBoolean("edge_scp_framework_init", true) )
            return 0;

        boolean singleTon = GlobalConfig.getGlobalSwitchBoolean("edge_scp_framework_init_once", true);
        // With the init-once switch off, each call initializes natively again, even after a
        // success.
        if( singleTon && frameworkInitDone.get() )
            return 0;

        String initBizId = "cd3bc28964e3217f";
        try {

            Context context = AppContextHolder.getInstance().context;
            if(context == null)
                return ErrorCode.build(405);

            String workDirPath = StringUtils2.getWorkDir();
            if(StringUtils2.isEmpty(workDirPath))
                return ErrorCode.build(306);

            String memoryLog = "memory scp native start:" + Debug.getNativeHeapAllocatedSize()/(1024*1024) + ", " + Debug.getNativeHeapSize()/(1024*1024);

            // delete the db files named by the clear switch once per switch value,
            // then delete db files larger than the storage limit
            try {
                // The clear switch is a comma-separated list of file names relative to the work
                // directory; the whole string is remembered once the files are handled.
                String deleteDbFile = GlobalConfig.getGlobalSwitch("scp_db_clear_switch");
                if(StringUtils2.isNotEmpty(deleteDbFile)) {
                    String dbClearedData = "";
                    String msg = "prepare delele db file : " + deleteDbFile;
                    try {
                        SharedPreferences sharedPreferences = context.
                                getSharedPreferences("PREF_DB_CLEAR_DATA", Context.MODE_PRIVATE);
                        dbClearedData = sharedPreferences.getString("KEY_DB_CLEARED", "");
                    } catch (Exception e) {
                        Log2.logger.e("SEC_SDK-store", e);
                    }

                    // Deletes only when isSameValue says the switch value and the stored value
                    // differ. For example, switch "a.db,b.db" with nothing stored deletes both
                    // files and stores "a.db,b.db", so a later start with the same switch skips
                    // the deletion.
                    boolean shouldDeleteDbFile = !StringUtils2.isSameValue(deleteDbFile, dbClearedData);
                    if(!shouldDeleteDbFile) {
                        String skipMsg = "has deleted db file : " + deleteDbFile;
                    } else {
                        String[] dbFiles = deleteDbFile.split(",");
                        if(dbFiles != null) {
                            for(String dbFileName : dbFiles) {
                                String dbFileAbsPath = workDirPath + File.separator + dbFileName;

                                // Files that don't exist are skipped, and the stored value is
                                // written after the loop either way.
                                boolean fileExists = StringUtils2.isEmpty(dbFileAbsPath)? false : new File(dbFileAbsPath).exists();
                                if(fileExists) {
                                    new File(dbFileAbsPath).delete();
                                }
                            }

                            //save cleared data to shared preferences
                            try {
                                // If writing the preference fails, the exception is only logged
                                // and the stored value stays old, so a later start repeats the
                                // deletion.
                                SharedPreferences.Editor editor = context.getSharedPreferences("PREF_DB_CLEAR_DATA", Context.MODE_PRIVATE).edit();
                                if(editor != null) {
                                    editor.putString("KEY_DB_CLEARED", deleteDbFile);
                                    editor.apply();
                                }
                            }catch (Exception e) {
                                Log2.logger.e("SEC_SDK-store", e);
                            }

                            String deleteSuccessMsg = "delete db file success: " + deleteDbFile;
                        }
                    }
                }

                String checkDbFile = GlobalConfig.getGlobalSwitch("scp_db_check_switch");
                // The limit is in kilobytes, since sizes are compared against limit * 1024 below;
                // the default 51200 * 4 = 204800 KB is 200 MB.
                int storageMaxLimit = GlobalConfig.getGlobalSwitchInt("edge_storage_max_limit", 51200 * 4);

                if(StringUtils2.isNotEmpty(checkDbFile)) {
                    String msg = "prepare check db file : " + checkDbFile + " : " + storageMaxLimit;

                    String[] dbFiles = checkDbFile.split(",");
                    // A limit of zero or less turns the size check off.
                    if(dbFiles != null && storageMaxLimit > 0) {
                        for (String dbFileName : dbFiles) {
                            String dbFileAbsPath = workDirPath + File.separator + dbFileName;
                            File dbFile = new File(dbFileAbsPath);
                            long dbFileSize = dbFile.exists() ? dbFile.length() : 0;

                            // With the default limit, a 210,000,000-byte file exceeds 204800 *
                            // 1024 = 209,715,200 bytes and is deleted; a file that doesn't exist
                            // counts as size 0 and is kept.
                            if(dbFileSize > storageMaxLimit * 1024) {
                                new File(dbFileAbsPath).delete();
                                String deleteSuccessMsg = "db file size : " + dbFileSize + " delete success";

                                //report monitor event
                                Map<String, String> monitorData = new HashMap<>();
                                monitorData.put("fileName", dbFileAbsPath);
                                monitorData.put("fileSize", dbFileSize + "");
                                // Each deletion is reported with the full path and the size in
                                // bytes.
                                EventReporter.reportMonitor(UcEventCode.UC_STORAGE_CHECK_MONITOR,
                                    true, monitorData);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure while clearing or checking files is only logged, so init goes on
                // with whatever files remain.
                String errorMsg = "delete db file failed";
                Log2.logger.e("SEC_SDK-scp", errorMsg, e);
            }

            ConfigManager.initConfigData(context);

            // Properties for native init, sent as JSON: env 0, the work dir, the encoded config,
            // the async-init switch value, and type 3 only when the timer switch is "1".
            JSONObject properties = new JSONObject();
            properties.put("env", 0);
            properties.put("workDirAbsPath", workDirPath);
            properties.put("config", StringUtils2.encode(StringUtils2.getConfig()));
            properties.put("asyncInit", GlobalConfig.getGlobalSwitch("scp_async_init_switch"));
            if("1".equals(GlobalConfig.getGlobalSwitch("edge_scp_framework_timer"))) {
                properties.put("type", 3);
            }

            // The multi-worker switch swaps the biz id, which is used both for native init and for
            // failure reports.
            if("1".equals(GlobalConfig.getGlobalSwitch("edge_scp_framework_multi_worker"))) {
                initBizId = "3d10337bc6938740";
            }

            // Native init returns 0 on success; any other code is reported and mapped to ErrorCode
            // 407.
            int code = ScpJNIBridge.scpInitialize(context, initBizId, properties.toString(), null);
            if(code == 0) {
                try {
                    int eventId = 533853635;
                    int invokeSwitches;
                    // Before an entry step has completed, entrySwitch is read from config if it is
                    // still negative; afterwards the stored value is reused.
                    if(entryInvoked.get())
                        invokeSwitches = entrySwitch;
                    else {
                        if(entrySwitch < 0) {
                            entrySwitch = GlobalConfig.getGlobalSwitchInt("edge_scp_entry_switch", 0);
                        }
                        invokeSwitches = entrySwitch;
                    }

                    // Bit 0 gates the entry event: switch 3 (binary 11) fires it, while 2 (binary
                    // 10) or 0 does not.
                    if( invokeSwitches > 0 && (invokeSwitches & 1) > 0 ) {
                        EdgeNativeImplBridge.scpInvokeEvent(eventId);
                    }
                    // Not reached if scpInvokeEvent throws; the EdgeException's code is then
                    // reported, and init still goes on to the start reports.
                    entryInvoked.set(true);
                    String invokeMsg = "scp entry invoke with swi: " + invokeSwitches;

                } catch (EdgeException e) {
                    EventReporter.reportFailure("invokeEvent",
                            String.valueOf(533853635), String.valueOf(e.getErrorCode()));
                }

                String msg = "scp framework initialize with properties[" + properties.toString() + "], result: " + code;

                ScpConfigHolder scpConfigHolder;
                synchronized (ScpConfigHolder.class) {
                    if (ScpConfigHolder.instance == null) {
                        ScpConfigHolder.instance = new ScpConfigHolder();
                    }
                    scpConfigHolder = ScpConfigHolder.instance;
                }
                // Both start reports run only after a successful native init, and the holder's
                // report goes first.
                scpConfigHolder.reportStartResults();
                reportStartResults();

                // Only a successful init marks completion, so a failure or exception lets a later
                // call try again.
                if (singleTon) {
                    frameworkInitDone.set(true);
                }

            } else {
                EventReporter.reportFailure("initialize", initBizId, String.valueOf(code));
                return ErrorCode.build(407);
            }

        } catch (Throwable throwable) {
            // An exception is reported with its message in the code field and then falls through
            // to return 0, unlike a nonzero native code, which returns 407.
            EventReporter.reportFailure("initialize", initBizId, throwable.getMessage());
            String msg = "scp framework initialize exception: " + throwable.getMessage();
            Log2.logger.e("SEC_SDK-scp", msg);
        }

        String leftMemory = "memory scp native end:" + Debug.getNativeHeapAllocatedSize()/(1024*1024) + ", " + Debug.getNativeHeapSize()/(1024*1024);

        return 0;

    }

    /**
     * Sends the device-update event with the timestamp as properties. Returns 0 on success, -1 for
     * no reply or no "ret", the reply code if nonzero, the body's "err" when "ret" is nonzero, or
     * -2 when anything throws, such as a body that isn't valid JSON.
     */
    public static int sendDeviceUpdate(String timestamp, int tagId) {
        String eventId = "2be0eda17cce5eda";
        try {
            RpcResult rpcResult = sendEvent(eventId, timestamp, null, tagId);
            if(rpcResult == null) {
                return -1;
            } else if(rpcResult.code != 0) {
                EventReporter.reportFailure("sendEvent", eventId, String.valueOf(rpcResult.code));
                String msg = "device update error: " + String.valueOf(rpcResult.code);
                Log2.logger.e("SEC_SDK-scp", msg);
                return rpcResult.code;
            } else {
                JSONObject resultProps = new JSONObject(rpcResult.body);
                if(!resultProps.has("ret")) {
                    String msg = "device update error, found no result in properties";
                    Log2.logger.e("SEC_SDK-scp", msg);
                    return -1;
                }
                int result = resultProps.getInt("ret");
                if(result != 0) {
                    // getInt throws if "err" is missing, and the catch turns that into -2.
                    int errCode = resultProps.getInt("err");
                    return errCode;
                }
                return result;
            }
        } catch (Exception e) {
            EventReporter.reportFailure("sendEvent", eventId, "device update exception: "+ e.getMessage());
            String msg = "device update exception";
            Log2.logger.e("SEC_SDK-scp", msg, e);
            return -2;
        }
    }

    /**
     * Same flow and return values as sendDeviceUpdate, but for a different event id.
     */
    public static int sendDeviceUpdateAlt(String timestamp, int tagId) {
        String eventId = "b6afb4e6eabe87db";
        try {
            RpcResult rpcResult = sendEvent(eventId, timestamp, null, tagId);
            if(rpcResult == null) {
                return -1;
            } else if(rpcResult.code != 0) {
                EventReporter.reportFailure("sendEvent", eventId, String.valueOf(rpcResult.code));
                String msg = "device update error: " + String.valueOf(rpcResult.code);
                Log2.logger.e("SEC_SDK-scp", msg);
                return rpcResult.code;
            } else {
                JSONObject resultProps = new JSONObject(rpcResult.body);
                if(!resultProps.has("ret")) {
                    String msg = "device update error, found no result in properties";
                    Log2.logger.e("SEC_SDK-scp", msg);
                    return -1;
                }
                int result = resultProps.getInt("ret");
                if(result != 0) {
                    int errCode = resultProps.getInt("err");
                    return errCode;
                }
                return result;
            }
        } catch (Exception e) {
            EventReporter.reportFailure("sendEvent", eventId, "device update exception: "+ e.getMessage());
            String msg = "device update exception";
            Log2.logger.e("SEC_SDK-scp", msg, e);
            return -2;
        }
    }


    /**
     * Returns null when native gives no reply or fewer than 4 bytes. Otherwise it returns an
     * RpcResult holding the code and, for a zero code, whatever body and trailing data fit in the
     * reply.
     */
    public static RpcResult sendEvent(String eventId, String properties, byte[] data, int tagId) {
        byte[] bytes = ScpJNIBridge.scpSendEvent(eventId, properties, null, tagId);

        if(bytes == null || bytes.length < 4 ) {
            EventReporter.reportFailure("sendEvent", eventId, "invalid result");
            String msg = "send event protocol[" + eventId + "], invalid result";
            Log2.logger.e("SEC_SDK-scp", msg);
            return null;
        }

        /**
         * offset|length|description
         * 0     4     retCode
         * -----missed if retCode is not 0------
         * 4     4     result properties length
         * 8     len   result properties body
         * 8+len rest  result data
         **/
        RpcResult rpcResult = new RpcResult();

        // ByteBuffer reads big-endian by default, so bytes 00 00 00 05 give code 5.
        ByteBuffer codeBuffer = ByteBuffer.wrap(bytes, 0, 4);
        IntBuffer codeIntBuffer = codeBuffer.asIntBuffer();
        int code = codeBuffer.getInt();
        rpcResult.code = code;

        // On a nonzero code, or when nothing follows the length field, only the code is set.
        if(code != 0 || bytes.length <= 8) {

        } else {
            int offset = 4;
            int propLength = 0, dataLength = 0;
            // wrap with an offset places the buffer's position there, so getInt reads bytes 4 to
            // 7.
            ByteBuffer propLengthBuffer = ByteBuffer.wrap(bytes, offset, 4);
            IntBuffer propLengthIntBuffer = propLengthBuffer.asIntBuffer();
            propLength = propLengthBuffer.getInt();
            // The body is kept only when its length is positive and it fits inside the array; it
            // is decoded with the platform default charset.
            if(propLength > 0 && offset + 4 + propLength <= bytes.length) {
                String propBody = new String(bytes, 8, propLength);
                rpcResult.body = propBody;
            }

            // Whatever follows the body is the data. For example, 12 bytes with length 2 give body
            // bytes 8-9, offset 10, and 12 - 2 - 8 = 2 data bytes.
            offset += propLength + 4;
            if(offset < bytes.length) {
                dataLength = bytes.length - propLength - 8;
                byte[] resultData = new byte[dataLength];
                System.arraycopy(bytes, offset, resultData, 0, dataLength);
                rpcResult.data = resultData;
            }

        }

        return rpcResult;
    }

}
