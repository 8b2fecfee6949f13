package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * 视频处理工具类
 */
public class VideoFileUtils {

    /**
     * Computed once when the class is initialised, so later changes to the external files
     * directory are not picked up.
     */
    public static final String baseDir = FileUtil2.getExternalFilesDirPath() + File.separator;
    public static final String videoDir = baseDir + "video" + File.separator;
    public static final String compressDir = videoDir + "compress" + File.separator;
    public static final String thumbDir = videoDir + "thumb" + File.separator;

    /**
     * 获取视频时长
     */
    public static int getVideoDuration(Context ctx, String path) {
        File file = new File(path);
        MediaMetadataRetriever mMRetriever = new MediaMetadataRetriever();
        mMRetriever.setDataSource(ctx, Uri.fromFile(file));
        // The duration is in milliseconds. If the key is absent, parseInt receives null and
        // throws.
        int duration = Integer.parseInt(mMRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        return duration;
    }

    /**
     * 获取视频码率
     */
    public static int getVideoBitrate(Context ctx, String path) {
        File file = new File(path);
        MediaMetadataRetriever mMRetriever = new MediaMetadataRetriever();
        mMRetriever.setDataSource(ctx, Uri.fromFile(file));
        // The bitrate is in bits per second. A missing value makes parseInt throw, and
        // compressVideo catches that.
        int bitrate = Integer.parseInt(mMRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        return bitrate;
    }

    /**
     * 压缩视频
     */
    public static String compressVideo(Context ctx, String srcPath, String outPath) {
        if (TextUtils.isEmpty(srcPath)) {
            return null;
        }

        String path = srcPath;
        if (path.startsWith("file://")) {
            //去除协议头
            path = srcPath.substring(7);
        }
        if (!new File(path).exists()) {
            return  null; //原文件不存在
        }

        File dir = new File(compressDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (TextUtils.isEmpty(outPath)) {
            // The generated name is the current epoch milliseconds plus ".mp4", placed inside
            // compressDir.
            outPath = compressDir + System.currentTimeMillis() + ".mp4";
        } else {
            // A caller-supplied path must contain '/', because its parent directory is taken up to
            // the last one and created if missing.
            String outDir = outPath.substring(0, outPath.lastIndexOf("/"));
            File outPathDir = new File(outDir);
            if (!outPathDir.exists()) {
                outPathDir.mkdirs();
            }
        }

        try {
            VideoCompressor.Builder builder = VideoCompressor.builder(ctx);
            builder.setInputPath(path);
            builder.setOutputPath(outPath);


            int bitrate = getVideoBitrate(ctx, path);  //码率
            if (bitrate > 0) {
                // Caps the rate at 2,000,000 bps. A 5,000,000 bps source is encoded at 2,000,000,
                // while 1,200,000 keeps its own rate. A rate of 0 or less sets nothing.
                if (bitrate > 2_000_000) {
                    bitrate = 2_000_000;
                }
                builder.setBitrate(bitrate);
            }

            //开始压缩
            builder.compress();
            File compressedFile = new File(outPath);
            // Success requires a non-empty output file. A missing or zero-length result, or any
            // exception during compression, yields null.
            if (compressedFile.exists() && compressedFile.length() > 0) {
                return outPath;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 截取视频开头（1微秒处）最近的关键帧
     */
    public static Bitmap extractFrame(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }

        String path = videoPath;
        if (path.startsWith("file://")) {
            //去除协议头
            path = videoPath.substring(7);
        }
        if (!new File(path).exists()) {
            return null;  //原文件不存在
        }

        MediaMetadataRetriever mm = new MediaMetadataRetriever();
        mm.setDataSource(path);
        // OPTION_CLOSEST_SYNC returns a key frame, so the frame may not sit exactly at the
        // requested time. The call gives null when no frame can be retrieved.
        Bitmap bitmap = mm.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        return bitmap;
    }

    /**
     * 截取视频开头的帧并保存为缩略图
     */
    public static String saveThumbnail(String videoPath, String outDir, String fileName) {
        Bitmap thumbBitmap = extractFrame(videoPath);  //截取视频开头的帧
        if (thumbBitmap == null) {
            return null;  //截取失败
        }

        if (TextUtils.isEmpty(outDir)) {
            outDir = thumbDir;
        }
        if (TextUtils.isEmpty(fileName)) {
            // The default name is the video's file name without its extension, for example
            // "/x/clip.mp4" gives "clip".
            fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.lastIndexOf("."));
        }
        File dir = new File(outDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        //保存为图片
        String thumb = ImageUtils.saveBitmap(outDir, thumbBitmap, fileName + ".jpg");
        // The bitmap's memory is freed right after saving, and the method's result is the saved
        // file path, not the bitmap.
        thumbBitmap.recycle();
        File thumbFile = new File(thumb);
        // A missing or empty JPEG counts as a failed save.
        if (!thumbFile.exists() || thumbFile.length() <= 0) {
            return null;  //保存失败
        }
        return thumb;
    }

}
