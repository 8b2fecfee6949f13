/*
 * Parses and builds the Wi-Fi P2P device names used to tell server and client peers apart, stores
 * connection history and feature codes, and decides whether P2P may be used right now. Server
 * names are checked by checkValidServerDevice and client names by checkValidClientDevice. The
 * getXxxFromP2pDevice converters run those checks first and only then cut the name into display
 * name, password and a four-character feature code, which validFeatureCode must accept. Feature
 * codes go to small text files under a caller-supplied directory, and device history goes to a
 * string set in shared preferences, so each save has a matching read. Every member is static, the
 * only fields are constants, and getWifiDirectUsage may answer its observer later on the main
 * looper.
 */
package com.autonavi.link.connect.direct.utils;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.services.support.PairConcat;
import com.amap.api.services.support.TripleConcat;
import com.autonavi.link.connect.direct.heartbeat.DirectHandshakeObserver;
import com.autonavi.link.connect.direct.heartbeat.HeartBeatControlInterface;
import com.autonavi.link.connect.direct.heartbeat.HeartbeatClient;
import com.autonavi.link.connect.direct.heartbeat.HeartbeatServer;
import com.autonavi.link.connect.direct.host.WifiDirectServerHelper;
import com.autonavi.link.connect.direct.host.WifiDirectServerManager;
import com.autonavi.link.connect.direct.model.WifiDirectDevice;
import com.autonavi.link.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WifiDirectUtils {

    public static final String TAG = WifiDirectUtils.class.getSimpleName();

    /**
     * Separator between the fields of a P2P device name. The parsers below find fields with
     * lastIndexOf on it, so a display name may itself contain colons.
     */
    public static final String GAP = ":";
    public static final String UNKNOWN = "unknown";
    /**
     * Prefix of client names ("A:..."). checkValidClientDevice and convertToNotifyList look for
     * it, and it is cut off when display names are built.
     */
    public static final String CLIENT_PRE_NAME = "A";
    /**
     * Prefix of the first server format. checkValidServerDevice tests the literal "M:", while
     * getServerDeviceFromP2pDevice strips SERVER_PRE_NAME plus GAP, so the two must stay in step.
     */
    public static final String SERVER_PRE_NAME = "M";

    /**
     * Prefix that some devices put in front of their P2P name. It is removed before the format
     * checks, and the trailing space is part of the match.
     */
    public static final String SAMSUNG_DEVICE_NAME = "[Phone] ";

    /**
     * 功能码文件类型
     * */
    public static final int SERVER_CODE_FILE_TYPE = 0;
    /**
     * Appended to the share directory to form the host-code file for SERVER_CODE_FILE_TYPE.
     */
    private static final String SERVER_CODE_FILE_NAME = "/directS";

    /**
     * File type that selects the /directM file in the host-list read and save methods. In practice
     * any value other than SERVER_CODE_FILE_TYPE selects that file.
     */
    public static final int MY_AMAP_SERVER_CODE_FILE_TYPE = 1;
    private static final String MY_AMAP_SERVER_CODE_FILE_NAME = "/directM";

    /**
     * File under the share directory holding this device's own single feature code.
     * saveFeatureCodeToFile writes it and getFeatureCodeFromFile reads it.
     */
    private static final String CLIENT_CODE_FILE_NAME = "/direct";

    /**
     * 服务端P2p设备的格式为：M:名称:功能码
     *
     * 或者：名称:密码:功能码
     *
     * @return
     *  1：格式为 M:名称:功能码
     *
     *  2：格式为 名称:密码:功能码
     *
     *  0：设备名不符合格式
     *
     */
    public static int checkValidServerDevice(final WifiP2pDevice device) {
        // A missing device counts as an invalid name. Otherwise only deviceName is checked.
        if (device == null) {
            return 0;
        }
        return checkValidServerDevice(device.deviceName);
    }

    /**
     * Picks the server format purely from where the last two colons sit. The last colon must leave
     * exactly five characters after it. So "M:Car:AB12x" (length 11, colon at 5) returns 1, and
     * "Car:12345678:AB12x" (colon at 12, earlier colon at 3) returns 2, with an eight-character
     * password. The characters of the code are not checked here.
     */
    public static int checkValidServerDevice(String name) {
        Logger.d(TAG, "checkValidServerDevice name = {?}", name);
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // Strips the "[Phone] " prefix first, so the position checks see the bare name. After the
        // emptiness test above, the result is never empty.
        name = matchSamsungDeviceName(name);
        final int length = name.length();
        // Names under eight characters are rejected early. The shortest name that can pass all the
        // checks is nine characters long, for example "M:x:ABCDy".
        if (length < 8) {
            return 0;
        }
        final int index = name.lastIndexOf(WifiDirectUtils.GAP);
        // Requires exactly five characters after the last colon. For example, a name of length 11
        // needs its last colon at index 5.
        if (index != length - 6) {
            return 0;
        }

        if (index == length - 6) {
            // First format: an "M:" prefix and a non-empty name between it and the last colon, so
            // sub must be longer than the two-character prefix.
            if (name.startsWith("M:")) {
                String sub = name.substring(0, index);
                if (sub.length() > 2) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                // Second format: the part before the last colon must end in a colon followed by
                // exactly eight characters (the password), with at least one character before that
                // colon.
                String sub = name.substring(0, index);
                int start = sub.lastIndexOf(WifiDirectUtils.GAP);
                // A start below zero means there is no second colon. Otherwise the colon must sit
                // nine from the end of sub. For example, "Car:12345678" has length 12 and its
                // colon at 3.
                if (start < 0 || start != sub.length() - 9) {
                    return 0;
                } else {
                    String subSub = sub.substring(0, start);
                    if (subSub.length() >= 1) {
                        return 2;
                    } else {
                        return 0;
                    }
                }
            }

        }
        return 0;
    }

    /**
     * 客户端的P2P设备名字格式为：A:**:功能码
     * @return
     */
    public static int checkValidClientDevice(final WifiP2pDevice device) {
        // Returns 3 for a valid client name and 0 otherwise. The value 3 is the deviceType that
        // getClientDeviceFromP2pDevice tests for and stores.
        if (device == null) {
            return 0;
        }
        String name = device.deviceName;
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        name = matchSamsungDeviceName(name);
        final int length = name.length();
        // Names under eight characters are rejected. "A:x:ABCD" is the shortest name that passes.
        if (length < 8) {
            return 0;
        }
        if (!name.startsWith("A:")) {
            return 0;
        }
        // Only the text after the last colon is checked, and it must be exactly four letters or
        // digits. So "A:Car:AB12" passes, while "A:Car:AB12x", with the five-character tail of a
        // server name, does not.
        String featureCode = name.substring(name.lastIndexOf(GAP) + 1);
        if (!validFeatureCode(featureCode)) {
            return 0;
        }
        return 3;
    }

    /**
     * 目前始终返回 true
     * @param c
     * @return
     */
    public static boolean isFresh(char c) {
        // The argument is ignored, so every character is reported as fresh.
        return true;
    }

    public static String getDeviceClientCode(String deviceName) {
        // Returns the last four characters of any name of length four or more, without a format
        // check. For example, "A:Car:AB12" gives "AB12". Shorter or empty names give null.
        if (!TextUtils.isEmpty(deviceName) && deviceName.length() >= 4) {
            String clientCode = deviceName.substring(deviceName.length() - 4);
            return clientCode;
        }
        return null;
    }

    /**
     *
     * 是否包含中文
     *
     * @param str 需要判断是否包含中文的字符窜
     * @return true -> 包含 or false -> 不包含
     */
    public static boolean isStrContainChinese(String str){

        // Null or empty input counts as containing no Chinese.
        if(TextUtils.isEmpty(str)){
            return false;
        }
        // Matches only the CJK Unified Ideographs range U+4E00 to U+9FA5. Chinese punctuation and
        // extension-block characters do not count.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        // This pattern has no groups, so groupCount() is 0 and the test always holds. The first
        // match therefore returns true.
        while(m.find()){
            if(m.groupCount() >= 0){
                return true;
            }
        }
        return false;
    }

    /**
     *
     * 装WifiDirectDevice的SharePreference 的 key
     */
    private static final String WIFI_DIRECT_DEVICE_SEPARATOR = "WIFI_DIRECT_CONNECT_HISTORY";

    /**
     *
     * 成功了之后 记录连接过的GO的深度连接记录
     *
     * @param clients
     */
    public static void saveClientList(Context context, List<WifiDirectDevice> clients) {
        // Without a context nothing is written, and the stored history stays as it was.
        if (context == null) {
            return;
        }

        // A set merges devices whose string forms are equal, so duplicates are stored once and the
        // list order is not kept.
        Set<String> set = new HashSet<String>();
        if (clients == null || clients.isEmpty()) {

            Logger.d(TAG, "saveClientList result = empty");

            // 传过来的list 为空的话代表着所有的GO设备的历史连接数据都改变了，所以要清空历史连接数据
            WifiDirectServerSharePreference.setStringSetToSP(context, WIFI_DIRECT_DEVICE_SEPARATOR, set);
            return;
        }

        int size = clients.size();
        for (int i = 0; i < size; i ++) {
            WifiDirectDevice device = clients.get(i);
            // Each device is turned into a string by WifiDirectDevice.getDeviceString.
            // getClientList reverses this with getInstanceFromString, so the two formats must stay
            // matched.
            String deviceString = WifiDirectDevice.getDeviceString(device);
            set.add(deviceString);
        }

        Logger.d(TAG, "saveClientList result = {?}", set.toString());
        // Writes the whole set under one key, replacing the previous history instead of merging
        // with it.
        WifiDirectServerSharePreference.setStringSetToSP(context, WIFI_DIRECT_DEVICE_SEPARATOR, set);


    }

    /**
     *
     * 获取连接过的GO设备信息 空的list 代表无
     *
     * @return
     */
    public static List<WifiDirectDevice> getClientList(Context context) {
        // The result is never null; it is empty when nothing is stored.
        List<WifiDirectDevice> clients = new ArrayList<>();

        // An empty set is the default when the key has never been written.
        Set<String> sets = WifiDirectServerSharePreference.getStringSetFormSP(
                context, WIFI_DIRECT_DEVICE_SEPARATOR, new HashSet<String>());
        if (sets.isEmpty()) {
            return clients;
        }

        // Follows the set's iteration order, so the result is not in the order the list had when
        // it was saved.
        for (String set : sets) {
            WifiDirectDevice device = WifiDirectDevice.getInstanceFromString(set);
            clients.add(device);
        }
        return clients;

    }

    /**
     *
     * 从可用的P2P设备中筛选出客户端设备的名字（去掉前缀）
     *
     * @return
     */
    public static List<String> convertToNotifyList(WifiP2pDeviceList deviceList) {
        // Collects client names with the "A:" prefix removed. Peers that fail any filter are
        // skipped without notice.
        ArrayList<String> notifyList = new ArrayList<String>();
        // Copies the peers so the loop works on a snapshot. A null deviceList gives an empty
        // result.
        List<WifiP2pDevice> list = new ArrayList<WifiP2pDevice>();
        if (deviceList != null) {
            list.addAll(deviceList.getDeviceList());
        }

        if (list.isEmpty()) {
            return notifyList;
        }

        for (WifiP2pDevice device : list) {
            String name = device.deviceName;
            if (TextUtils.isEmpty(name)) {
                continue;
            }

            int status = device.status;
            // Only peers currently AVAILABLE are offered; connected, invited, failed and
            // unavailable peers are left out.
            if (status != WifiP2pDevice.AVAILABLE) {
                continue;
            }

            // The raw name is tested here, without removing the "[Phone] " prefix, so a name that
            // starts with that prefix does not match.
            if (!name.startsWith(CLIENT_PRE_NAME + GAP)) {
                continue;
            }

            int lastIndexOf = name.lastIndexOf(GAP);
            // Requires exactly four characters after the last colon; "A:Car:AB12" has length 10
            // and its colon at 5. Those four characters are not checked to be letters or digits.
            if (lastIndexOf != name.length() - 4 - 1) {
                continue;
            }

            // Drops only the two-character prefix, so "A:Car:AB12" is reported as "Car:AB12", with
            // the feature code still attached.
            name = name.substring(CLIENT_PRE_NAME.length() + GAP.length());
            notifyList.add(name);

        }
        return notifyList;
    }

    /**
     *
     * 功能码必须是4位字母或数字
     *
     * @param featureCode
     * @return
     */
    public static boolean validFeatureCode(String featureCode) {
        // Null or empty codes are invalid.
        if (TextUtils.isEmpty(featureCode)) {
            return false;
        }
        int lengthCode = featureCode.length();
        if (lengthCode != 4) {
            // 判断不出 是我们程序要的client或者service
            return false;
        }

        for (int i = 0; i < lengthCode; i ++) {
            char code = featureCode.charAt(i);
            // isDigit and isLetter accept any Unicode letter or digit, not only ASCII. So a code
            // of four Chinese characters also passes.
            if (!Character.isDigit(code) && !Character.isLetter(code)) {
                return false;
            }
        }
        return true;

    }

    public static WifiDirectDevice getClientDeviceFromP2pDevice(final WifiP2pDevice device) {
        if (device == null) {
            return null;
        }
        // Only names in the client format are converted; any other name gives null.
        int type = checkValidClientDevice(device);
        if (type != 3) {
            return null;
        }
        // The display name and feature code are cut from the WifiDirectDevice's deviceName, not
        // from the raw P2P name.
        final WifiDirectDevice clientDevice = WifiDirectDevice.getInstanceFromWifiP2pDevice(device);
        clientDevice.deviceType = type;
        String name = clientDevice.deviceName;

        final int gapIndex = name.lastIndexOf(WifiDirectUtils.GAP);
        // For "A:Car:AB12", the display name is "Car" (between "A:" and the last colon) and the
        // feature code is "AB12".
        final String showName = name.substring(CLIENT_PRE_NAME.length() + GAP.length(), gapIndex);
        final String featuerCode = name.substring(gapIndex + 1);

        clientDevice.featureCode = featuerCode;
        clientDevice.displayName = showName;
        return clientDevice;
    }

    /**
     *
     * 返回服务端设备名中的功能码 不合法时返回null
     *
     * @param device
     * @return
     */
    public static String getServerDeviceFeatureCode(final WifiP2pDevice device) {
        if (device == null) {
            return null;
        }
        int type = checkValidServerDevice(device);
        // Type 0 means the name fits neither server format.
        if (type == 0) {
            return null;
        }
        String name = device.deviceName;

        // Both formats keep the code in the four characters after the last colon and drop the
        // final character. So "M:Car:AB12x" and "Car:12345678:AB12x" both give "AB12".
        final int gapIndex = name.lastIndexOf(WifiDirectUtils.GAP);
        String featureCode = null;
        if (type == 1) {
            featureCode = name.substring(gapIndex + 1, name.length() - 1);
        } else if (type == 2) {
            featureCode = name.substring(gapIndex + 1, name.length() - 1);
        }

        // The format check only fixed the positions. Here the four characters must also be letters
        // or digits, otherwise null is returned.
        if (validFeatureCode(featureCode)) {
            return featureCode;
        }
        return null;
    }

    /**
     *
     * 返回服务端连接用的设备
     *
     * @param serverDevice 包含高德服务端和客户端服务端的设备
     * @return
     *      null : 代表设备是异常的
     *
     *      非null：代表设备是正常的
     */
    public static WifiDirectDevice getServerDeviceFromP2pDevice(final WifiP2pDevice serverDevice) {
        if (serverDevice == null) {
            Logger.d(TAG, "getServerDeviceFromP2pDevice serverDevice = {?}", serverDevice);
            return null;
        }
        // 判断 设备名称是否是服务端的格式 防止多次判断
        int type = checkValidServerDevice(serverDevice);
        // A type of 0 returns before any WifiDirectDevice is built.
        if (type == 0) {
            return null;
        }

        // The fields are cut from the WifiDirectDevice's deviceName, and deviceType records which
        // of the two formats matched.
        final WifiDirectDevice service = WifiDirectDevice.getInstanceFromWifiP2pDevice(serverDevice);
        service.deviceType = type;
        String name = service.deviceName;

        final int gapIndex = name.lastIndexOf(WifiDirectUtils.GAP);
        String featureCode = null;
        if (type == 1) {
            featureCode = name.substring(gapIndex + 1, name.length() - 1);
        } else if (type == 2) {
            featureCode = name.substring(gapIndex + 1, name.length() - 1);
        }

        // A code containing a character that is not a letter or digit rejects the whole device,
        // even though the positions matched.
        final boolean isValidFeatureCode = validFeatureCode(featureCode);
        if (!isValidFeatureCode) {
            return null;
        }
        service.featureCode = featureCode;


        // nameSub is everything before the last colon, for example "M:Car" or "Car:12345678".
        final String nameSub = name.substring(0, gapIndex);
        if (type == 1) {
            // First format: the display name is whatever follows "M:", so "M:Car:AB12x" shows as
            // "Car".
            String showName = nameSub.substring(SERVER_PRE_NAME.length() + GAP.length());
            service.displayName = showName;
        } else if (type == 2) {
            // Second format: the display name is "DIRECT-" plus the part before the password
            // colon, and the eight characters after that colon become the password. For example,
            // "Car:12345678:AB12x" gives "DIRECT-Car" and "12345678".
            String showName = "DIRECT-";
            int subIndex = nameSub.lastIndexOf(WifiDirectUtils.GAP);
            showName += nameSub.substring(0, subIndex);
            service.displayName = showName;

            showName = nameSub.substring(subIndex + 1);
            service.password = showName;
        }

        return service;
    }

    public static WifiP2pDevice matchClientCode(final WifiP2pDeviceList mPeers,
                       final String clientCode) {
        // An empty code would match every name, because any string ends with "", so the method
        // returns null at once.
        if (TextUtils.isEmpty(clientCode)) {
            return null;
        }

        List<WifiP2pDevice> list = new ArrayList<WifiP2pDevice>();
        if (mPeers != null) {
            list.addAll(mPeers.getDeviceList());
        }

        if (list.isEmpty()) {
            return null;
        }

        // Returns the first AVAILABLE peer, in the list's order, whose name ends with clientCode.
        // Later matches are ignored.
        for (WifiP2pDevice device : list) {
            String name = device.deviceName;
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (device.status != WifiP2pDevice.AVAILABLE) {
                continue;
            }

            if (!name.endsWith(clientCode)) {
                continue;
            }
            return device;
        }
        return null;
    }

    public static WifiP2pDevice matchDeviceName(final WifiP2pDeviceList mPeers,
                                                final String deviceName) {
        // An empty deviceName would match every name through endsWith, so it is rejected first.
        if (TextUtils.isEmpty(deviceName)) {
            return null;
        }

        List<WifiP2pDevice> list = new ArrayList<WifiP2pDevice>();
        if (mPeers != null) {
            list.addAll(mPeers.getDeviceList());
        }

        if (list.isEmpty()) {
            return null;
        }

        for (WifiP2pDevice device : list) {
            final String name = device.deviceName;
            Logger.d(TAG, "device name = {?},{?}", name, deviceName);
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (device.status != WifiP2pDevice.AVAILABLE) {
                continue;
            }

            // Names of seven characters or fewer are never matched, whatever deviceName is.
            if (name.length() <= 7) {
                continue;
            }

            // This is a suffix match, so deviceName can be the tail of a longer peer name, for
            // example one with a prefix in front.
            if (!name.endsWith(deviceName)) {
                continue;
            }
            return device;
        }
        return null;
    }

    /**
     *
     * 去掉三星手机设备名的前缀
     *
     * @param deviceName
     * @return
     */
    public static String matchSamsungDeviceName(final String deviceName) {
        // Null or empty input becomes "", so callers can safely call length() and startsWith on
        // the result.
        if (TextUtils.isEmpty(deviceName)) {
            return "";
        }
        String result = deviceName;
        // Only names that start with the prefix are changed, but replace then removes every
        // occurrence of it, not just the leading one.
        if (deviceName.startsWith(SAMSUNG_DEVICE_NAME)) {
            result = deviceName.replace(SAMSUNG_DEVICE_NAME, "");
        }
        return result;
    }

    public static String getRandomString(int length){
        // The 62 characters are 26 lowercase letters, 26 uppercase letters and 10 digits, matching
        // the bound passed to nextInt.
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // A new Random is made on each call. A length of zero or less gives an empty string.
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < length; i++){
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    public static String getRandomClientCode() {
        // Four letters or digits, so the result always passes validFeatureCode.
        return getRandomString(4);
    }

    /**
     *
     * 限制P2P 设备名称为15个字符 超过部分丢弃
     *
     * @param deviceName
     * @return
     */
    public static String getCutDeviceName(String deviceName) {
        String result = null;
        // Names containing any Chinese character go through the weighted cut. Other names are cut
        // to at most 15 characters.
        boolean isContainsChinese = isStrContainChinese(deviceName);
        if (!isContainsChinese) {
            // Null or empty names are returned unchanged.
            if (TextUtils.isEmpty(deviceName)) {
                result = deviceName;
            } else if (deviceName.length() < 15) {
                result = deviceName;
            } else {
                result = deviceName.substring(0, 15);
            }
        } else {
            result = cutDirectNameStr(deviceName);
        }

        return result;

    }

    /**
     *
     * 中文算2个字符 英文算1个字符
     *
     * @param deviceName
     * @return
     */
    public static String cutDirectNameStr(String deviceName) {
        // Null or empty input is returned as it is.
        if (TextUtils.isEmpty(deviceName)) {
            return deviceName;
        }

        StringBuilder stringBuilder = new StringBuilder();
        int length = deviceName.length();
        int index = 0;
        int count = 0;
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        // Each char weighs 2 if it is in the CJK range and 1 otherwise. The loop stops before
        // appending the char that brings the total to 15 or more, so the result weighs at most 14.
        // For example, seven Chinese characters (14) are kept and an eighth (16) is dropped.
        while (index < length) {

            // Works one UTF-16 char at a time, so a character outside the basic plane is split
            // into two halves that each weigh 1.
            String interceptStr = deviceName.substring(index, index + 1);
            index++;
            Matcher m = p.matcher(interceptStr);
            if (m.find()) {
                // 一个中文算2个字符
                count = count + 2;
                if (count >= 15) {
                    break;
                }
                stringBuilder.append(interceptStr);
            } else {
                // 一个英文算1个字符
                count = count + 1;
                if (count >= 15) {
                    break;
                }
                stringBuilder.append(interceptStr);
            }
        }

        return stringBuilder.toString();
    }

    /**
     *
     * 返回空代表文件不存在或者异常
     *
     * @param shareDir 共享目录
     *
     * @return
     *
     */
    public static String getFeatureCodeFromFile(String shareDir) {
        // Returns "" for an empty directory or a missing file. An empty file makes readLine return
        // null, so null can also come back.
        if (TextUtils.isEmpty(shareDir)) {
            return "";
        }

        // Reads this device's own code from CLIENT_CODE_FILE_NAME under shareDir, the same file
        // saveFeatureCodeToFile writes.
        File file = new File(PairConcat.concat(shareDir, CLIENT_CODE_FILE_NAME));
        if (!file.exists()) {
            return "";
        }

        BufferedReader reader = null;
        InputStream inputStream = null;
        String result = "";
        try {
            inputStream = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // Only the first line is read. saveFeatureCodeToFile ends the code with "\r\n", which
            // readLine strips.
            result = reader.readLine();
        } catch (Exception e){
            Logger.d(TAG, "getFeatureCodeFromFile error = {?}", e);
        } finally{
            // The reader is closed before the stream. Close errors are ignored because the result
            // has already been taken.
            try{
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }catch(Exception e){

            }
        }

        return result;
    }

    /**
     *
     * 从文本文件读取连接过的设备的功能码到 connectHost 中 文件不存在或者异常时不添加
     *
     * @param shareDir 共享目录
     *
     */
    public static void getConnectHostFeatureCodeFromFile(List<String> connectHost,
                                                    String shareDir, int fileType) {
        // With an empty directory or a null list, the list is left untouched. Past these checks it
        // is cleared first, so a missing file leaves it empty.
        if (TextUtils.isEmpty(shareDir)) {
            return;
        }

        if (connectHost == null) {
            return;
        }

        connectHost.clear();

        // Type 0 picks /directS; every other value, not just MY_AMAP_SERVER_CODE_FILE_TYPE, picks
        // /directM.
        String name =
                fileType == SERVER_CODE_FILE_TYPE ?
                        SERVER_CODE_FILE_NAME : MY_AMAP_SERVER_CODE_FILE_NAME;

        File file = new File(PairConcat.concat(shareDir, name));
        if (!file.exists()) {
            return;
        }

        BufferedReader reader = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            while (true) {
                line = reader.readLine();
                // Reading stops at end of file or at the first blank line, so codes after a blank
                // line are not loaded.
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                int length = line.length();
                // Lines that are not exactly four characters long are skipped. Unlike in
                // validFeatureCode, the characters themselves are not checked.
                if (length != 4) {
                    continue;
                }
                connectHost.add(line);
            }
        } catch (Exception e){
            // Codes read before an error stay in the list.
            Logger.d(TAG, "getConnectHostFeatureCodeFromFile error = {?}", e);
        } finally{
            try{
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }catch(Exception e){

            }
        }

    }

    /**
     *
     * 保存功能码到文件中
     *
     * @param featureCode 功能码
     *
     * @param shareDir 共享目录
     *
     * @return
     *      true -> 保存成功
     *
     *      false -> 保存失败
     *
     */
    public static boolean saveFeatureCodeToFile(String featureCode, String shareDir) {
        // An empty directory returns false without touching the disk.
        if (TextUtils.isEmpty(shareDir)) {
            return false;
        }

        // 判断文件夹是否存在 不存在的话递归创建
        File shareFile = new File(shareDir);
        // If shareDir exists as a plain file, it is renamed aside, deleted and replaced by a
        // directory. A failed rename returns false before anything is written.
        if (shareFile.exists()) {
            // 存在的话 查看是不是文件夹 如果不是文件的话 把该文件删除 创建文件夹
            if (shareFile.isFile()) {
                File warnFile = new File(PairConcat.concat(shareDir, "1"));
                boolean rename = shareFile.renameTo(warnFile);
                if (!rename) {
                    Logger.d(TAG, "saveFeatureCodeToFile deleteFile error");
                    return false;
                }

                warnFile.delete();
                shareFile.mkdirs();
            }
            // An existing code file is renamed and then deleted, so the write below starts from no
            // file.
            File direct = new File(PairConcat.concat(shareDir, CLIENT_CODE_FILE_NAME));
            if (direct.exists()) {
                File rename = new File(PairConcat.concat(shareDir, CLIENT_CODE_FILE_NAME + "1"));
                direct.renameTo(rename);
                rename.delete();
            }
        } else {
            // When the directory is missing, it is created together with an empty code file; an
            // exception while creating the file returns false.
            shareFile.mkdirs();

            try {
                File child = new File(shareDir + CLIENT_CODE_FILE_NAME);
                // 创建文件
                child.createNewFile();
            } catch (Exception e) {
                return false;
            }

        }

        File direct = new File(PairConcat.concat(shareDir, CLIENT_CODE_FILE_NAME));
        // This check comes after the old file has been removed. So an empty code leaves no stored
        // code and returns false.
        if (TextUtils.isEmpty(featureCode)) {
            return false;
        }
        FileWriter writer = null;
        try {
            // FileWriter truncates the file, which then holds exactly one line: the code followed
            // by "\r\n".
            writer = new FileWriter(direct);
            writer.write(featureCode + "\r\n");
            writer.flush();
        } catch (Exception e) {
            Logger.d(TAG, "saveFeatureCodeToFile error = {?}", e);
            return false;
        } finally {
            // On every path the writer is flushed and closed. Errors here are ignored, and the
            // return value is decided by the try block.
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (Exception e) {

                }
            }
        }

        return true;
    }

    /**
     *
     * 保存连接过的设备的功能码到文件中 覆盖原有内容
     *
     * @param featureCodes 功能码 list
     *
     * @param shareDir 共享目录
     *
     * @return
     *      true -> 保存成功
     *
     *      false -> 保存失败
     *
     */
    public static boolean saveConnectHostToFile(List<String> featureCodes, String shareDir, int fileType) {
        // Same directory handling as saveFeatureCodeToFile, but the file is chosen by fileType.
        if (TextUtils.isEmpty(shareDir)) {
            return false;
        }

        // Must pick the same file as getConnectHostFeatureCodeFromFile for the same fileType: 0
        // means /directS, anything else means /directM.
        String name =
                fileType == SERVER_CODE_FILE_TYPE ?
                        SERVER_CODE_FILE_NAME : MY_AMAP_SERVER_CODE_FILE_NAME;

        // 判断文件夹是否存在 不存在的话递归创建
        File shareFile = new File(shareDir);
        if (shareFile.exists()) {
            // 存在的话 查看是不是文件夹 如果不是文件的话 把该文件删除 创建文件夹
            if (shareFile.isFile()) {
                File warnFile = new File(PairConcat.concat(shareDir, "1"));
                boolean rename = shareFile.renameTo(warnFile);
                if (!rename) {
                    Logger.d(TAG, "saveFeatureCodeToFile deleteFile error");
                    return false;
                }

                warnFile.delete();
                shareFile.mkdirs();
            }
            File direct = new File(PairConcat.concat(shareDir, name));
            if (direct.exists()) {
                // The old file is renamed and deleted, so the list written below replaces the
                // earlier content instead of adding to it.
                File rename = new File(TripleConcat.concat(shareDir, name, "1"));
                direct.renameTo(rename);
                rename.delete();
            }
        } else {
            shareFile.mkdirs();

            try {
                File child = new File(shareDir + name);
                // 创建文件
                child.createNewFile();
            } catch (Exception e) {
                return false;
            }

        }

        File direct = new File(PairConcat.concat(shareDir, name));
        // A null or empty list returns false only after the old file is gone, which leaves no
        // stored host codes.
        if (featureCodes == null || featureCodes.isEmpty()) {
            return false;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(direct);

            // Each code is written, unchecked, as its own "\r\n" line. The reader keeps only
            // four-character lines and stops at an empty line, so an empty entry hides every code
            // after it.
            Iterator<String> iterator = featureCodes.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                writer.write(next + "\r\n");
            }

            writer.flush();
        } catch (Exception e) {
            Logger.d(TAG, "saveConnectHostToFile error = {?}", e);
            return false;
        } finally {

            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (Exception e) {

                }

            }

        }
        return true;
    }

    public static HeartBeatControlInterface startHeartbeatThread(
            DirectHandshakeObserver directHandshakeObserver,
            WifiDirectDevice device, boolean isClient) {

        HeartBeatControlInterface hearbeat = null;
        // When isClient is true a HeartbeatServer is built, otherwise a HeartbeatClient. start()
        // has already been called on whichever object is returned through the shared interface.
        if (isClient) {
            HeartbeatServer server = new HeartbeatServer(directHandshakeObserver, device);
            server.start();
            hearbeat = server;
        } else {
            HeartbeatClient client = new HeartbeatClient(directHandshakeObserver, device);
            client.start();
            hearbeat = client;
        }
        return hearbeat;

    }

    /**
     *
     * 通过 dumpsys wifip2p 获取P2P状态信息
     *
     */
    public static String getP2pErrorInfo() {
        String result = "";
        try {
            // Runs the dumpsys shell command for the P2P service. Output that starts with
            // "Permission Denial" is shortened to exactly that text.
            Process p = Runtime.getRuntime().exec("dumpsys wifip2p");
            InputStream inputStream = p.getInputStream();

            BufferedReader in = new BufferedReader(
                    new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder(1024);
            String line = "";
            while ((line = in.readLine()) != null) {
                // Lines are joined without separators, so the dump's line breaks are lost.
                sb.append(line);
            }
            String resultContent = sb.toString();
            Logger.d(TAG, "result content : " + resultContent);

            if (resultContent.startsWith("Permission Denial")) {
                result = "Permission Denial";
            } else {
                result = resultContent;
            }
        } catch (Exception e) {
            // Any failure leaves the result as "".
            e.printStackTrace();
        }

        return result;
    }

    public static char getLastTimeCode() {
        final long now = System.currentTimeMillis();
        final Calendar ins = Calendar.getInstance();
        ins.setTimeInMillis(now);
        int minutes = ins.get(Calendar.MINUTE);
        // Minute 0 is mapped to 60, so every minute of the hour falls in the range 1 to 60.
        if (minutes == 0) {
            minutes = 60;
        }
        char c = 'A';
        // Minutes 1-26 map to 'A'-'Z', 27-52 to 'a'-'z' and 53-60 to '0'-'7', giving 60 distinct
        // characters. For example, minute 30 gives 'd' and minute 0 gives '7'.
        if (1 <= minutes && minutes <= 26) {
            // A-Z
            c = (char) ('A' + (minutes - 1));
        } else if (27 <= minutes && minutes <= 52) {
            // a-z
            c = (char) ('a' + (minutes - 27));
        } else if (53 <= minutes && minutes <= 60) {
            // 0-7
            c = (char) ('0' + (minutes - 53));
        }

        Logger.d(TAG, "getLastTimeCode minutes = {?},result = ", minutes, c);
        return c;
    }

    /**
     *
     * 判断当前P2P状态是否允许使用 结果通过 observer 回调
     *
     * @param observer 回调 0：可以使用 1：不可以使用
     * @param context
     */
    public static void getWifiDirectUsage(final WifiDirectServerManager.WifiDirectUsageObserver observer,
            final Context context) {
        // Without an observer there is nobody to answer, so nothing is done.
        if (observer == null) {
            return;
        }
        final String tag = "WifiDirectUsage";
        if (context == null) {
            // 无法获取状态 不允许使用P2P
            Logger.d(tag, "context = null so return 1");
            // Callback value 1 means P2P must not be used, and 0 means it may be used.
            observer.onUsageCallBack(1);
            return;
        }

        try {
            // 判断help 是否已经调用过

            boolean hasInit = WifiDirectServerHelper.getInstance().hasInitDirectObserver();
            // If WifiDirectServerHelper already holds its observer, the answer is 0 at once,
            // without asking the framework.
            if (hasInit) {
                // 已经初始化过 允许使用P2P
                Logger.d(tag, "help has do Init direct observer operate so return 0");
                observer.onUsageCallBack(0);
                return;
            }

            WifiP2pManager manager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
            if (manager == null) {
                // 无法获取状态 不允许使用P2P
                observer.onUsageCallBack(1);
                return;
            }

            // Opens a new channel on the main looper, so the group-info answer arrives on the main
            // thread, usually after this method has returned.
            final WifiP2pManager.Channel channel = manager.initialize(context, Looper.getMainLooper(), null);
            if (channel == null) {
                // 无法获取状态 不允许使用P2P
                observer.onUsageCallBack(1);
                return;
            }
            // requestGroupInfo answers asynchronously. Each branch of the listener calls the
            // observer once and then stops.
            manager.requestGroupInfo(channel, new WifiP2pManager.GroupInfoListener() {

                @Override
                public void onGroupInfoAvailable(WifiP2pGroup group) {
                    // No group means this device is not connected, so use is allowed.
                    if (group == null) {
                        // 状态为未连接
                        Logger.d(tag, "group = null so return 0");
                        observer.onUsageCallBack(0);
                    } else {
                        Logger.d(tag, "group info = {?}", group);
                        // As group owner, use is allowed only if this device's own name is in a
                        // server format and every connected client is in the "A:" client format.
                        if (group.isGroupOwner()) {
                            WifiP2pDevice owner = group.getOwner();
                            Logger.d(tag, "wifi owner device = {?}", owner);
                            // The owner entry can lack a name, so it is filled from the system P2P
                            // device-name setting. If that is also empty or null, the server check
                            // fails and the answer is 1.
                            if (TextUtils.isEmpty(owner.deviceName)) {
                                owner.deviceName = getWifiDirectName(context);
                                Logger.d(tag, "after getWifiDirectName wifi owner device = {?}", owner);
                            }
                            WifiDirectDevice wifiDirectDevice =
                                    getServerDeviceFromP2pDevice(owner);
                            if (wifiDirectDevice == null) {
                                // group owner 非高德设备，我们无法获取状态
                                Logger.d(tag, "group owner device isn't a amap device so return 1");
                                observer.onUsageCallBack(1);
                                return;
                            } else {
                                Logger.d(tag, "group owner device is a amap device so continue check");
                                // The client collection is copied before iterating. A group with
                                // no clients goes straight to 0.
                                List<WifiP2pDevice> tmp = new ArrayList<WifiP2pDevice>(group.getClientList());
                                for (WifiP2pDevice childDevice : tmp) {
                                    WifiDirectDevice clientDevice =
                                            getClientDeviceFromP2pDevice(childDevice);
                                    if (clientDevice == null) {
                                        // 子节点包含非车机设备
                                        Logger.d(tag, "has other device so return 1，device : {?}", childDevice);
                                        observer.onUsageCallBack(1);
                                        return;
                                    }
                                }
                                // 只有车机设备或者没有子节点
                                Logger.d(tag, "only auto device or no device so return 0");
                                observer.onUsageCallBack(0);
                                return;
                            }
                        } else {
                            // As a group client, use is allowed only when the owner's name is in
                            // the "A:" client format.
                            WifiP2pDevice owner = group.getOwner();
                            Logger.d(tag, "wifi owner device = {?}", owner);
                            WifiDirectDevice wifiDirectDevice =
                                    getClientDeviceFromP2pDevice(owner);
                            if (wifiDirectDevice == null) {
                                // 作为GC 但是GO不是车机设备，我们无法获取状态
                                Logger.d(tag, "group owner device isn't a auto device so return 1");
                                observer.onUsageCallBack(1);
                                return;
                            } else {
                                // 作为GC 连向的GO设备是车机设备
                                Logger.d(tag, "group owner device is a auto device so return 0");
                                observer.onUsageCallBack(0);
                                return;
                            }

                        }

                    }
                }

            });

        } catch (Throwable e) {
            // 无法获取状态 不允许使用P2P
            Logger.d(tag, "get status error so return 1");
            // Only exceptions thrown before requestGroupInfo returns are caught here. The listener
            // runs later, outside this try.
            observer.onUsageCallBack(1);
            return;
        }
    }

    private static String getWifiDirectName(Context context) {
        String deviceName = "";
        // Settings.Global exists from API 17. Older systems get "", which later fails the
        // server-name check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Returns null when the setting is absent, and callers pass that value on as the
            // device name.
            deviceName = Settings.Global.getString(
                    context.getContentResolver(), "wifi_p2p_device_name"
            );
        }
        return deviceName;
    }

}
