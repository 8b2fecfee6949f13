/*
 * Static helpers for the app's local files: dumping a short array as little-endian bytes,
 * appending text, reading a text file into one string, and deleting a path with everything under
 * it. The write and append helpers create the directory and the file first, then return a path
 * string, with "" meaning failure, so callers test for an empty result instead of catching. The
 * class keeps no state between calls.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.dalberen.securitydefence.service.SecurityDefenceService;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SecurityFileIo {

    public static final String TAG = "h";

    // 将short[]转换成byte[]，一个short为两个byte
    public static byte[] shortsToBytes(short[] pshortData) {
        // Each short takes two bytes, so 3 samples give a 6-byte buffer and an empty array gives
        // an empty one.
        byte[] buffer = new byte[pshortData.length * 2];
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
        // The short view writes into buffer through the wrap, low byte first: the value 258
        // (0x0102) becomes the bytes 0x02, 0x01.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pshortData);
        return buffer;
    }

    // 将short[]写入文件，返回文件路径
    public static String writeShortsToFile(short[] sArray, String fileDir, String fileName) {
        String filePath = "";
        byte[] pByte = null;
        File file = new File(fileDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        filePath = fileDir + File.separator + fileName;
        file = new File(filePath);

        //创建一个空的文件
        try {
            // createNewFile returns false without throwing when the file already exists, so an
            // existing file gets through and FileOutputStream then truncates it, replacing its old
            // bytes.
            file.createNewFile();
        } catch (IOException e) {
            SecurityDefenceService.getInstance().log(TAG, Log.ERROR, "file is exist:" + filePath);
            return "";
        }

        FileOutputStream out = null;
        DataOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            out = new FileOutputStream(file);
            bos = new BufferedOutputStream(out);
            fos = new DataOutputStream(bos);

            pByte = shortsToBytes(sArray);
            fos.write(pByte, 0, pByte.length);
            fos.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            // Any write error other than a file that can't be opened escapes as an unchecked
            // RuntimeException instead of the "" return.
            throw new RuntimeException(e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return filePath;
    }

    /**
     * 添加内容到文件中
     * @param base_data 文件内容
     * @param fileDir 文件路径
     * @param fileName 文件名
     * @return 文件目录，失败时为空字符串
     */
    public static String appendToFile(String base_data, String fileDir, String fileName) {
        String filePath = "";
        File file = new File(fileDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        filePath = fileDir + File.separator + fileName;
        file = new File(filePath);

        FileWriter writer = null;
        //创建一个空的文件
        try {
            // As in writeShortsToFile, an existing file is kept, and the FileWriter opened with
            // append=true adds to its end.
            file.createNewFile();
        } catch (IOException e) {
            SecurityDefenceService.getInstance().log(TAG, Log.ERROR, "file is exist:" + filePath);
            return "";
        }
        try {
            writer = new FileWriter(file, true);
            writer.write(base_data);
            writer.flush();
        } catch (IOException e) {
            // On a write error the file may already hold part of base_data, yet "" is returned.
            return "";
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {

                }
            }
        }

        // Success returns the directory, not the full file path that writeShortsToFile returns.
        return fileDir;
    }

    /**
     * 使用 BufferedReader 读取文件内容
     *
     * @param fileDir 文件目录
     * @param fileName 文件名
     */
    public static String readFile(String fileDir, String fileName) {
        // A null or empty argument gives "", and so does a missing file just below.
        if (TextUtils.isEmpty(fileDir) || TextUtils.isEmpty(fileName)) {
            return "";
        }
        File file = new File(fileDir, fileName);
        if (!file.exists()) {
            return "";
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String temp = null;
            StringBuilder content = new StringBuilder();
            while ((temp = reader.readLine()) != null) {
                // readLine strips line terminators and nothing puts them back, so a file holding
                // "a\nb" is read as "ab".
                content.append(temp);
            }
            return content.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException, so a failed read returns the same "" as an empty
        // file.
        return "";
    }

    /**
     * 删除指定路径下的文件或者目录
     * 如果传递过来的參数指定路径为文件则直接删除
     * @param delFilePath   待删除的指定路径
     */
    public static void deleteRecursively (String delFilePath){
        File file = new File(delFilePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // Children are deleted first because File.delete fails on a non-empty directory; the
            // directory itself is deleted after the loop.
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i].getPath());
            }
            file.delete();
        } else {
            file.delete();
        }
    }

}
