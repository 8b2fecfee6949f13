/*
 * Keeps a private copy of bundled TTS assets in an ali_tts folder under the app files directory,
 * and adds a UTC timestamp parser. updateTtsAssets reads the asset version from the bundled
 * ali_nui.json and compares it with the version saved in shared preferences. When they differ, or
 * ali_nui.json is absent from the target folder, it copies each path listed in ali_copylist.txt
 * recursively. The saved version is updated only after every listed path copies, so a failed copy
 * is retried on the next call.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class TtsAssetManager {
    /**
     * Any failure, from a missing asset to invalid JSON or an absent assets_version key, is logged
     * and yields null.
     */
    public static String readAssetsVersion(Context context){
        try{
            InputStream inputStream = context.getAssets().open("ali_nui.json");
            int length = 0;
            byte[] buffer = new byte[4096];
            StringBuilder infoBuilder = new StringBuilder();
            while ((length = inputStream.read(buffer))>0) {
                infoBuilder.append(new String(buffer, 0, length, StandardCharsets.UTF_8));
            }
            inputStream.close();
            JSONObject jsonObject = new JSONObject(infoBuilder.toString());
            return jsonObject.getString("assets_version");
        }catch (Exception e) {
            DebugStackTraceLog.logThrowable(e);
        }
        return null;
    }

    /**
     * Copies until end of stream; neither stream is closed here, which is left to the caller.
     */
    public static void copyStream(InputStream in, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            os.write(buffer, 0, read);
        }
    }

    public static boolean isVersionChanged(String oldVersion,String assetsVersion, Context context) {
        String ttspath = getTtsDir(context);
        File jsonFile = new File(ttspath, "ali_nui.json");
        // A missing ali_nui.json in the target folder forces a copy even when the versions match;
        // oldVersion must be non-null.
        if(!jsonFile.exists()) {
            return true;
        }
        return !oldVersion.equals(assetsVersion);
    }

    /**
     * Synchronized on the class so concurrent callers do not copy into the same folder at once;
     * returns true both when nothing changed and when the copy succeeded.
     */
    public synchronized static boolean updateTtsAssets(Context context) {
        String toDir=getTtsDir(context);
        String assetsVersion=readAssetsVersion(context);
        AssetManager assetManager = context.getApplicationContext().getAssets();
        SharedPreferencesStorageHelper helper2 = SharedPreferencesStorageHelper.getInstance();
        // On first run the stored value falls back to "default", which differs from any other
        // bundled version and so triggers a copy.
        String oldVersion=helper2.getString("ali_tts_version","default");
        if(isVersionChanged(oldVersion,assetsVersion,context)) {
            List<String> copylist=readCopyList(assetManager);
            boolean assCopy = copyAssetList(assetManager, copylist, toDir);
            if(!assCopy){
                return false;
            }
            helper2.putString("ali_tts_version",assetsVersion);
        }
        return true;
    }

    public static String getTtsDir(Context context){
        Context appContext = context.getApplicationContext();
        return appContext.getFilesDir().toString()+"/ali_tts";
    }

    public static List<String> readCopyList(AssetManager assetManager){
        BufferedReader bf = null;
        List<String> assetsList = new ArrayList<>();
        try{
            bf = new BufferedReader(new InputStreamReader(assetManager.open("ali_copylist.txt")));
            String line;
            while((line = bf.readLine())!= null){
                // Blank lines and lines starting with # after trimming are skipped, but kept lines
                // are stored untrimmed; an IOException returns whatever was read so far, and an
                // empty list makes copyAssetList return true.
                if (!line.trim().startsWith("#") && !line.trim().isEmpty()) {
                    assetsList.add(line);
                }
            }
        }catch (IOException e){
            DebugStackTraceLog.logThrowable(e);
        }finally {
            AppStorageUtils.closeQuietly(bf);
        }
        return assetsList;
    }

    public static boolean copyAssetList(AssetManager assetManager,List<String> list,String toPath){
        // Stops at the first failing entry; each entry keeps its asset-relative path under the
        // target folder.
        for (String assetPath : list){
            boolean ass = copyAssetDir(assetManager, assetPath, toPath + "/" + assetPath);
            if (!ass){
                return false;
            }
        }
        return true;
    }

    public static boolean copyAssetDir(AssetManager assetManager, String assetPath, String toPath) {
        try {
            boolean flag = true;
            // AssetManager.list returns an empty array for a file, so such a path is copied as a
            // file; a path that does not exist also lands there and fails when opened.
            String[] assets = assetManager.list(assetPath);
            if (assets.length == 0) {
                //文件
                flag = copyAssetFile(assetManager,assetPath, toPath);
            } else {
                //目录
                File file = new File(toPath);
                if (!file.exists()){
                    LoggingFileUtils.mkdirs(file);
                }
                for (String asset : assets) {
                    // Empty names and the two named images are skipped; the first failing child
                    // ends the loop with flag false.
                    if (!"".equals(asset) && !"Resource_6.0_common.png".equals(asset) && !"Resource_6.0_xiaoyan.png".equals(asset)) {
                        //递归
                        flag = copyAssetDir(assetManager, assetPath + "/" + asset, toPath + "/" + asset);
                        if (!flag){
                            break;
                        }
                    }
                }
            }
            return flag;
        }catch (Exception e){
            return false;
        }
    }

    // 提取 assets 的文件 assetPath 到指定位置 toPath
    public static boolean copyAssetFile(AssetManager assetManager,String assetPath, String toPath) {
        // Asset paths are relative, so a leading separator is dropped before opening.
        if (assetPath.length() > 0 && assetPath.charAt(0) == File.separatorChar) {
            assetPath = assetPath.substring(1);
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = assetManager.open(assetPath);
            LoggingFileUtils.createNewFile(new File(toPath));
            // FileOutputStream truncates an existing file, so a re-copy overwrites older content.
            outputStream = new FileOutputStream(toPath);
            copyStream(inputStream, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            // The finally block still closes both streams when this returns false.
            return false;
        }finally {
            AppStorageUtils.closeQuietly(inputStream);
            AppStorageUtils.closeQuietly(outputStream);
        }
        return true;
    }

    public static long parseTimeMillis(String utcTime) {
        // Null or empty input and unparseable text both map to 0.
        if (TextUtils.isEmpty(utcTime)) {
            return 0L;
        } else {
            try {
                // A new formatter per call avoids sharing SimpleDateFormat, which is not
                // thread-safe; the quoted Z is matched literally, and the UTC zone set on the
                // formatter makes the result epoch milliseconds.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = formatter.parse(utcTime);
                return date != null ? date.getTime() : 0L;
            } catch (ParseException e) {
                Logger7.logException(e);
                return 0L;
            }
        }
    }
}
