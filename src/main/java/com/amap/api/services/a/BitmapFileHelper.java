/*
 * Loads images into memory from a content URI or a file path, saves bitmaps as JPEG files, and
 * provides small image and EXIF-style helpers. Both decoders work in two passes. The first pass
 * reads only the image bounds. computeRequestSize then fits the longest side to a target, and the
 * derived sample size is used for the real decode. The result is rotated by the degrees that gg.a
 * returns for the image path. The remaining static methods stand alone: downscaling, recycling,
 * naming a temp file, and converting degree/minute/second rational strings to decimal degrees.
 */
package com.amap.api.services.a;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.valdevia.global.AMapAppGlobal;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

public final class BitmapFileHelper {
    public static Bitmap decodeUri(Uri fileUri, int targetSize) {
        Context context = AMapAppGlobal.getApplication();
        // Without an application context or a content resolver there is no way to open the URI, so
        // null is returned at once.
        if (context == null) {
            return null;
        } else {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver == null) {
                return null;
            } else {
                try {
                    InputStream inputStream = contentResolver.openInputStream(fileUri);
                    // 只解析图片边沿，获取宽高，并不把图片加载到内存中
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, this call returns no bitmap but fills outWidth
                    // and outHeight. The stream is consumed by it, so it is closed here and the
                    // URI is opened again for the real decode.
                    BitmapFactory.decodeStream(inputStream, null, options);
                    inputStream.close();

                    // BitmapFactory leaves the sizes at -1 when the bounds cannot be read, and
                    // then the method falls through to return null.
                    if (options.outWidth != -1 && options.outHeight != -1) {
                        // The AtomicReferences serve only as out-parameters for
                        // computeRequestSize.
                        AtomicReference<Integer> requestWidthRef = new AtomicReference<>();
                        AtomicReference<Integer> requestHeightRef = new AtomicReference<>();
                        requestWidthRef.set(0);
                        requestHeightRef.set(0);
                        computeRequestSize(options, targetSize, requestWidthRef, requestHeightRef);
                        int requestWidth = requestWidthRef.get();
                        int requestHeight = requestHeightRef.get();
                        int scale = 1;
                        // A targetSize of 0 makes computeRequestSize yield 0 for both sides, so
                        // scale stays 1 and the image is decoded at full size.
                        if (requestWidth != 0 && requestHeight != 0) {
                            int imageWidth = options.outWidth;
                            int imageHeight = options.outHeight;
                            if (imageWidth > requestWidth || imageHeight > requestHeight) {
                                // Example: a 4000x3000 image with targetSize 1000 gives a request
                                // of 1000x750. Both ratios round to 4, so scale is 4. The smaller
                                // ratio is kept so that neither side is reduced below its request,
                                // and BitmapFactory rounds inSampleSize down to a power of two.
                                int widthRatio = Math.round((float) imageWidth / (float) requestWidth);
                                int heightRatio = Math.round((float) imageHeight / (float) requestHeight);
                                scale = widthRatio < heightRatio ? widthRatio : heightRatio;
                            }
                        }

                        options.inSampleSize = scale;
                        // 把图片加载到内存的时候才给true
                        options.inJustDecodeBounds = false;
                        // 重新把文件流解析出来
                        inputStream = contentResolver.openInputStream(fileUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                        // The URI is resolved to a file path so gg.a can be consulted, and its
                        // result is applied as rotation degrees.
                        int rotation = gg.a(ImageUriPathResolver.getPath(AMapPageUtil.getAppContext(), fileUri));
                        if (rotation != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotation);

                            try {
                                // If rotating runs out of memory, the unrotated decoded bitmap is
                                // returned instead.
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            } catch (OutOfMemoryError outOfMemoryError) {
                            }
                        }

                        inputStream.close();
                        return bitmap;
                    }
                } catch (Throwable throwable) {
                }
                // Any Throwable, including failure to open the URI, ends here with null.
                return null;
            }
        }
    }


    /**
     * 读取文件图片到内存
     *
     * @param size     最大尺寸，长宽任意一个超过这个阈值，则进行缩放
     * @param fileName 文件名
     * @return Bitmap，如果图片加载不出来，就返回null啦
     */
    public static Bitmap decodeFile(int size, String fileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 只解析图片边沿，获取宽高，并不把图片加载到内存中
        options.inJustDecodeBounds = true;
        // This is the same bounds-first pass as decodeUri, but it reads from a path, so no stream
        // needs closing or reopening.
        BitmapFactory.decodeFile(fileName, options);
        AtomicReference<Integer> requestWidthRef = new AtomicReference<>(0);
        AtomicReference<Integer> requestHeightRef = new AtomicReference<>(0);
        computeRequestSize(options, size, requestWidthRef, requestHeightRef);
        int requestWidth = (int) requestWidthRef.get();
        int requestHeight = (int) requestHeightRef.get();
        int scale = 1;
        if (requestWidth != 0 && requestHeight != 0) {
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            if (imageWidth > requestWidth || imageHeight > requestHeight) {
                int widthRatio = Math.round((float) imageWidth / requestWidth);
                int heightRatio = Math.round((float) imageHeight / requestHeight);
                scale = widthRatio < heightRatio ? widthRatio : heightRatio;
            }
        }
        options.inSampleSize = scale;
        // 把图片加载到内存的时候才给true
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
        // A failed decode returns null before any rotation is attempted.
        if (bitmap != null) {
            int rotation = gg.a(fileName);
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);

                try {
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } catch (OutOfMemoryError outOfMemoryError) {
                }
            }

            return bitmap;
        } else {
            return null;
        }
    }


    /**
     * The guard makes repeated calls harmless, and a null bitmap is ignored.
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 保存bitmap到文件
     */
    public static String saveJpeg(String path, Bitmap bitmap, String baseName) {
        // A null or recycled bitmap, or an empty baseName, yields an empty string rather than a
        // path.
        if (bitmap != null && !bitmap.isRecycled() && !TextUtils.isEmpty(baseName)) {
            File fileDir = new File(path);
            fileDir = new File(fileDir.getAbsolutePath());
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            File file = new File(fileDir, baseName);
            // An existing file with the same name is returned as is and is not rewritten with this
            // bitmap.
            if (file.exists()) {
                return file.getAbsolutePath();
            } else {
                try {
                    file.createNewFile();
                } catch (IOException ioException) {
                    // A failure to create the file does not stop the method; opening the
                    // FileOutputStream below decides success.
                    Log.getStackTraceString(ioException);
                }

                String filePath = file.getAbsolutePath();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The whole JPEG is encoded at quality 100 into memory before anything is written
                // to disk.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                FileOutputStream fileOutputStream = null;

                try {
                    fileOutputStream = new FileOutputStream(filePath);
                    fileOutputStream.write(byteArrayOutputStream.toByteArray());
                    fileOutputStream.flush();
                } catch (Exception exception) {
                    // On a write failure the partial file is deleted and an empty string is
                    // returned. The finally block still closes the stream.
                    Log.e("ic", "save bitmap failed", exception);
                    file.delete();
                    return "";
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                        }
                    }
                }

                return file.getAbsolutePath();
            }
        } else {
            return "";
        }
    }


    /**
     * 按最长边计算目标宽高
     */
    public static void computeRequestSize(BitmapFactory.Options options, int requestSize, final AtomicReference<Integer> reqWidth, final AtomicReference<Integer> reqHeight) {
        // Both outputs are reset first, so the callers' initial values never matter.
        reqWidth.set(0);
        reqHeight.set(0);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // The longer side receives requestSize and the other side keeps the aspect ratio. For
        // example, 3000x4000 with size 1000 gives a width of round(3000/4) = 750 and a height of
        // 1000. Square images take the else branch.
        if (outHeight > outWidth) {
            reqWidth.set(Math.round((float) outWidth / ((float) outHeight / (float) requestSize)));
            reqHeight.set(requestSize);
        } else {
            reqWidth.set(requestSize);
            reqHeight.set(Math.round((float) outHeight / ((float) outWidth / (float) requestSize)));
        }
    }

    public static Bitmap scaleDown(int maxSize, Bitmap src) {
        // A null source or a non-positive maxSize returns null.
        if (src != null && maxSize > 0) {
            int srcWidth = src.getWidth();
            int srcHeight = src.getHeight();
            Bitmap bitmap = src;
            // A bitmap that already fits is returned as the same object, not a copy.
            if (srcWidth > maxSize || srcHeight > maxSize) {
                int minSize = srcWidth < srcHeight ? srcWidth : srcHeight;
                int maxSizeFinal = srcWidth > srcHeight ? srcWidth : srcHeight;
                // Integer arithmetic is used here. For example, 4000x3000 with maxSize 1000 gives
                // 3000*1000/4000 = 750, so the result is 1000x750.
                int scaledMinSize = minSize * maxSize / maxSizeFinal;
                int newWidth;
                int newHeight;
                if (srcWidth > srcHeight) {
                    newWidth = maxSize;
                    newHeight = scaledMinSize;
                } else {
                    newWidth = scaledMinSize;
                    newHeight = maxSize;
                }

                try {
                    // If scaling throws, src is returned unscaled. src is never recycled here, so
                    // the caller still owns it.
                    bitmap = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
                } catch (Exception exception) {
                    Log.getStackTraceString(exception);
                }
            }

            return bitmap;
        } else {
            return null;
        }
    }

    public static String tempFileName(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(fileName);
            String originalName = file.getName();
            // The name is split at the last dot and the directory part is dropped. For example,
            // "/x/photo.v1.jpg" becomes "photo.v1_temp.jpg". An empty name, or a name with no dot,
            // returns null.
            int splitIndex = originalName.lastIndexOf(".");
            if (splitIndex != -1) {
                String temFileName = originalName.substring(0, splitIndex) + "_temp" + originalName.substring(splitIndex);
                return temFileName;
            }
        }
        return null;
    }

    // 经纬度转成度
    public static String dmsToDegrees(String dms, String ref) {
        // An empty ref returns an empty string even when dms is well formed.
        if (TextUtils.isEmpty(ref)) {
            return "";
        } else {
            // dms must hold three comma-separated num/den rationals, and anything shorter or
            // non-numeric throws. For example, "39/1,54/1,2700/100" gives 39 + 54/60 + 27/3600 =
            // 39.9075.
            String[] parts = dms.split(",");
            String[] degreesPart = parts[0].split("/");
            double degrees = Double.parseDouble(degreesPart[0].trim()) / Double.parseDouble(degreesPart[1].trim());
            String[] minutesPart = parts[1].split("/");
            double minutes = Double.parseDouble(minutesPart[0].trim()) / Double.parseDouble(minutesPart[1].trim());
            String[] secondsPart = parts[2].split("/");
            double seconds = Double.parseDouble(secondsPart[0].trim()) / Double.parseDouble(secondsPart[1].trim());
            double degree = degrees + minutes / 60.0 + seconds / 3600.0;
            // 如果参考方向是西或南（ref == "S" 或 ref == "W"），则返回负数
            if (!ref.equals("S") && !ref.equals("W")) {
                return degree + "";
            } else {
                return -degree + "";
            }
        }
    }
}
