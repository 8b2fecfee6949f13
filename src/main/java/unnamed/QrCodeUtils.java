package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class QrCodeUtils {

    /**
     * 生成二维码
     *
     * @param content   需要转成二维码的字符串
     * @param size      二维码图片大小
     * @param cachePath 缓存路径
     * @return 二维码的文件路径
     */
    public static String encodeQrCodeToFile(String content, int size, String cachePath) {
        LoggingFileUtils.delete(new File(cachePath)); // 先删除同名文件
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, Object> hints = new HashMap();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A one-module quiet zone is requested, but cropMatrix then trims to the set modules.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bitMatrix = null;
        try {
            bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            Logger7.logException(e);
            return "";
        }
        bitMatrix = cropMatrix(bitMatrix);
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    // Set modules become opaque black and the others opaque white; RGB_565 drops
                    // the alpha channel.
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
        ImageUtils.saveJpeg(bitmap, cachePath); // 保存成文件
        return "file://" + cachePath;
    }

    /**
     * @param content  待转为二维码的字符串内容
     * @param codeSize 二维码的像素大小
     * @return 二维码图片的本地文件路径
     */
    public static String createQrCodeCached(String content, int codeSize, boolean noCache) {
        if(!noCache) {
            clearDirectory("qrcode_cache");
        }

        String qrPath = ensureDirectory("qrcode_cache") + File.separator + "qrcode_" + UUID.randomUUID() + ".jpg"; // 二维码文件本地缓存路径
        return encodeQrCodeToFile(content, codeSize, qrPath);
    }

    /**
     * @param content  ajx传的content的值，使用utf-8规范传输
     * @param codeSize ajx传的二维码边长px值
     * @return 返回file://scheme路径
     */
    public static String createQrCode(String content, int codeSize) {
        if (TextUtils.isEmpty(content)) {
            // Unlike createQrCodeCached, this method rejects empty or null content with an
            // exception.
            throw new IllegalArgumentException("ModuleCommonUtils.createQrCode()中,ajx传的content值为空");
        }
        clearDirectory("qrcodeDir"); // 删除所有文件
        String qrPath = ensureDirectory("qrcodeDir") + File.separator + "qrcode_" + UUID.randomUUID() + ".jpg"; // 二维码文件本地缓存路径
        return encodeQrCodeToFile(content, codeSize, qrPath);
    }

    public static void clearDirectory(String dirName) {
        File dir = new File(ensureDirectory(dirName));
        if (dir.exists()) {
            if (dir.isDirectory()) {
                // Only regular files are deleted; subdirectories and their contents are kept.
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (file != null && file.isFile()) {
                            LoggingFileUtils.delete(file);
                        }
                    }
                }
            } else {
                // A plain file sitting at the directory path is deleted instead.
                LoggingFileUtils.delete(dir);
            }
        }
    }

    /**
     * 裁剪到二维码的外接矩形
     */
    public static BitMatrix cropMatrix(BitMatrix matrix) {
        // ZXing returns the left, top, width and height of the set bits.
        int[] rec = matrix.getEnclosingRectangle();
        // The copy is one wider and one taller than the reported rectangle. For example, a 25×25
        // rectangle at (4,4) gives a 26×26 matrix read from x and y 4 through 29.
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    /**
     * 确保文件夹存在，若不存在，则创建该文件夹
     *
     * @param dirName 相对路径，用于创建文件夹
     * @return 文件夹的绝对路径
     */
    public static String ensureDirectory(String dirName) {
        String path = FileUtil2.getExternalFilesDirPath() + File.separator + dirName;
        File dir = new File(path);
        // An existing plain file at this path is left as it is, and clearDirectory then deletes
        // it.
        if (!dir.exists() && !dir.isDirectory()) { // 文件不存在，且不是文件夹，则新建该文件夹
            LoggingFileUtils.mkdirs(dir);
        }
        return dir.getAbsolutePath();
    }

}
