/*
 * Static helpers for reading files and assets, MD5 and hex text, Base64, fastjson conversion,
 * window brightness, random file names, JPEG encoding, and checking whether a native library is
 * mapped into the process. Most methods catch every Throwable and return a fallback instead of
 * throwing, null for byte or object results and an empty string for text, with some failures
 * recorded through RecordService. fileMd5 builds on md5 and toHexString, checkSoLoaded builds on
 * fileMd5, and the two close helpers are shared by the stream methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.dtf.face.log.RecordService;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.UUID;

public class CommonUtils2 {

    /**
     * Reads the whole file into memory in 1 KB chunks; a missing or unreadable file yields null
     * and the error is discarded.
     */
    public static byte[] readFileBytes(String filePath) {
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int length = 0;
            fis = new FileInputStream(filePath);
            while (-1 != (length = fis.read(b, 0, b.length))) {
                bos.write(b, 0, length);
            }
            return bos.toByteArray();
        } catch (Throwable t) {

        } finally {
            // Both streams are closed on every path, including the successful return, since
            // finally runs after the return value is computed.
            closeInputStream(fis);
            closeOutputStream(bos);
        }
        return null;
    }

    /**
     * Close errors are swallowed so cleanup in a finally block never throws; a null stream is a
     * no-op.
     */
    public static void closeOutputStream(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Throwable e) {
            }
        }
    }

    public static void closeInputStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
			} catch (Throwable e) {
			}
		}
	}

    /**
     * 对文件整体计算md5
     */
    public static String fileMd5(final String filePath) {
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            // A missing file returns an empty string without recording anything.
            if (file.exists()) {
                int length = (int) file.length();
                byte[] b = new byte[length];
                fis = new FileInputStream(file);
                // A single read has to fill the whole buffer; a short read falls through to the
                // empty-string return instead of hashing part of the file.
                if (fis.read(b, 0, length) == length) {
                    return md5(b);
                }
            }

        } catch (Throwable t) {
            RecordService.getInstance().recordException(t);
        } finally {
            closeInputStream(fis);
        }
        return "";
    }

    /**
     * 读取assets中的文件
     */
    public static String readAssetAsString(Context context, String filePath) {
        try {
            ByteArrayOutputStream builder = new ByteArrayOutputStream();
            InputStream reader      = context.getResources().getAssets().open(filePath);
            byte buffer[]           = new byte[1024];
            int length              = 0;
            while (true) {
                length = reader.read(buffer);
                if (-1 == length) {
                    break;
                }
                // Collects all bytes first and decodes them once with the default charset, so a
                // multi-byte character split across chunks is decoded correctly.
                builder.write(buffer, 0, length);
            }
            return builder.toString();
        } catch (Throwable t) {
            // Any failure, such as a missing asset, is recorded and gives an empty string.
            RecordService.getInstance().recordException(t);
        }
        return "";
    }

    /**
     * 字节数组转换成字符串
     */
    public static String toHexString(byte[] bytes) {
        if (null == bytes) {
            return "";
        }
        StringBuilder s = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a signed byte into 0 to 255, and one-digit results are
            // left-padded, so each byte becomes two lowercase hex digits: -1 gives "ff" and 10
            // gives "0a".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            s.append(hex);
        }

        return s.toString().trim();
    }

    /**
     * Returns the 32-character lowercase hex digest; on failure, including null input, it records
     * the error and returns an empty string.
     */
    public static String md5(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            return toHexString(messageDigest.digest());
        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
        }
        return "";
    }

    public static String encodeBase64(byte[] bytes) {
        try {
            // NO_WRAP leaves out line breaks, so the output is a single line; any failure gives an
            // empty string.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Throwable t) {

        }
        return "";
    }

    public static String encodeStringBase64(String content) {
        try {
            // getBytes uses the platform default charset; a null content is caught and gives an
            // empty string.
            return Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        } catch (Throwable t) {

        }
        return "";
    }

    public static byte[] decodeBase64(String encodedString) {
        try {
            // Input that Base64 cannot decode, or null, makes decode throw and yields null, so
            // callers have to check the result.
            return Base64.decode(encodedString, Base64.NO_WRAP);
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * 对象转换成json字符串
     */
    public static String toJsonString(Object object) {
        try {
            // Any serialization failure returns an empty string, which is not valid JSON.
            return JSON.toJSONString(object);
        } catch (Throwable e) {

        }
        return "";
    }

    /**
     * 解析json
     */
    public static <T> T parseJson(String content, Class<T> cls) {
        try {
            // Null comes back both on malformed content and whenever fastjson itself returns null.
            return JSON.parseObject(content, cls);
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Android reads screenBrightness as 0 to 1, or a negative value to follow the system setting;
     * it applies to this window only, and a null activity or window is ignored.
     */
    public static void setScreenBrightness(final Activity activity, float brightness) {
        if (null == activity) {
            return;
        }
        Window window           = activity.getWindow();
        WindowManager.LayoutParams attrParam  = null;
        if (null != window) {
            attrParam = window.getAttributes();
            attrParam.screenBrightness = brightness;
            // The modified attributes take effect only once they are set back on the window.
            window.setAttributes(attrParam);
        }
    }

    /**
     * 产生文件名
     * @param prefix 前缀
     * @param subPre 子前缀
     * @param suffix 后缀
     */
    public static String generateFileName(String prefix, String subPre, String suffix) {
        // Only the last four characters of a random UUID are used; prefix "face", subPre "img" and
        // suffix "jpg" give a name like face_img_3f9a.jpg.
        String tmpName =  UUID.randomUUID().toString();
        StringBuilder builder = new StringBuilder();
        builder.append(prefix).append("_")
                .append(subPre).append("_")
                .append(tmpName.substring(tmpName.length() - 4, tmpName.length()))
                .append(".").append(suffix);
        return builder.toString();
    }

    /**
     * Finds the first line of this process's memory map that mentions fileName.so, returns the
     * path at the end of that line, and records an isSoLoadedCheck event with that path, its MD5
     * and the given throwable's stack trace.
     */
    public static String checkSoLoaded(String fileName, Throwable t) {
        BufferedReader reader   = null;
        String line             = null;
        String path             = null;
        String fileMd5          = "NULL";
        boolean isLoaded        = false;
        try{
            // Each line of /proc/self/maps describes one mapped region, with the mapped file's
            // path as the last space-separated field.
            reader = new BufferedReader(new FileReader("/proc/self/maps"));
            line = null;
            while((line = reader.readLine()) != null){
                if (line.contains(fileName + ".so")) {
                    // path becomes non-null as soon as a match is found, even if the line has no
                    // space, so any match counts as loaded.
                    path = "";
                    int start = line.lastIndexOf(' ');
                    if(start != -1){

                        path = line.substring(start + 1);

                        if(!TextUtils.isEmpty(path)){
                            fileMd5 = fileMd5(path);
                            if(TextUtils.isEmpty(fileMd5)){
                                fileMd5 = "NULL";
                            }
                        }
                    }

                    // When no line matches, path stays null, isLoaded stays false and the method
                    // returns null.
                    isLoaded = path == null ? false:true;

                    break;
                }

            }

        }catch (Throwable collectException){
            // A read failure marks the library as not loaded even if a match was already seen.
            isLoaded = false;
            RecordService.getInstance().recordException(collectException);
        }finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {

                RecordService.getInstance().recordException(e);
            }
        }

        // The event is recorded on every call, with "NULL" standing in for a missing throwable or
        // an MD5 that could not be computed.
        RecordService.getInstance().recordEvent(4, "isSoLoadedCheck",
                "errMsg", t==null? "NULL": Log.getStackTraceString(t), "fileName", fileName,
                "isLoaded", String.valueOf(isLoaded), "path", path, "fileMd5", fileMd5);

        return path;
    }

    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        byte[] bytes    = null;
        if (null != bitmap) {
            ByteArrayOutputStream stream    = null;
            try {
                stream = new ByteArrayOutputStream();
                // Encodes as JPEG at quality 80; a null bitmap or any failure returns null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                stream.flush();
                bytes = stream.toByteArray();
            } catch (Throwable t) {
                RecordService.getInstance().recordException(t);
                bytes = null;
            } finally {
                closeOutputStream(stream);
            }
        } else {
            closeOutputStream(null);
        }
        return bytes;
    }


}
