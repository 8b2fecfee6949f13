/*
 * Static helpers for the image loader: stream reading and quiet closing, main-thread and null
 * checks, heap-based cache sizing, recursive deletion, MD5 keys and thread setup. The core path
 * starts at fetchFromDownloader, which turns a downloader response into a DecodeResult holding
 * either a network-tagged stream or an error code. It continues in decodeImage, which wraps a
 * stream in a ReusableInputStream, sniffs the GIF header and rewinds. It then either keeps the
 * whole GIF for an animated decoder or decodes a Bitmap that may be down-sampled and EXIF-rotated.
 * Each branch yields an ImageLoadResult with mime type, size and a cacheable flag tested against
 * maxCacheItemSize.
 */
package com.autonavi.minimap.loader.picasso;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.support.ExifHelper;
import com.amap.api.services.support.HostParam;
import com.amap.api.services.support.ImageLoadHost;
import com.amap.api.services.support.ImageRequest;
import com.amap.api.services.support.ImageLoadResult;
import com.amap.api.services.support.ReusableInputStream;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.ThreadFactory;

import pl.droidsonroids.gif.GifDrawable;
import unnamed.AnimatedImageDecoder;
import unnamed.ImageDownloader;
import unnamed.ImageLoadError;
import unnamed.ImageException;
import unnamed.LoadSource;

/**
 * 图片加载器使用的一些工具类方法
 *
 */
public final class PicassoUtils {

    public static final Charset asciiCharset = Charset.forName("US-ASCII");

    public static final Charset CHARSET;

    static {
        CHARSET = Charset.forName("UTF-8");
    }

    /**
     * 全局共享的StringBuilder
     */
    public static final StringBuilder sharedBuilder = new StringBuilder();

    /**
     * 检查给定参数对象非空，若为空则抛出异常
     *
     * @param reference    任意类型参数
     * @param errorMessage 异常提示
     * @return 原参数
     * @throws NullPointerException    若参数为空时，抛出异常
     */
    public static <T> T checkNotNull(
            @NonNull T reference, @NonNull String errorMessage) {
        // Returns the reference unchanged when non-null, so the call can sit inside an assignment;
        // a null throws NullPointerException carrying errorMessage.
        return Objects.requireNonNull(reference, errorMessage);
    }

    /**
     * 读取所有byte流
     */
    public static byte[] readAllBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Copies chunks of up to 1 MB until read returns -1, holding the whole stream in memory;
        // the stream is left open here.
        byte[] buffer = new byte[1024 * 1024];
        int length;
        while (-1 != (length = stream.read(buffer))) {
            output.write(buffer, 0, length);
        }
        return output.toByteArray();
    }

    public static void assertMainThread() {
        // Compares the main Looper's thread with the calling thread by identity, so a call from
        // any other thread throws IllegalStateException.
        if (!(Looper.getMainLooper().getThread() == Thread.currentThread())) {
            throw new IllegalStateException(
                    "Method call should happen from the main thread.");
        }
    }

    /**
     * 拼接出完整的请求参数信息。
     *
     */
    public static String buildParamString(
            @NonNull ImageLoadHost host,
            @NonNull String paramExcludes) {
        // Starts from paramExcludes, appends the primary param, then the extras, with ", " before
        // each extra unless it comes first and there is no primary; e.g. excludes "x", primary P,
        // extras A and B give "xP, A, B", while no primary gives "xA, B".
        final StringBuilder builder = new StringBuilder(paramExcludes);
        final HostParam primaryParam = host.primaryParam;
        if (primaryParam != null) {
            builder.append(primaryParam.param.toString());
        }
        final ArrayList<HostParam> extraParams = host.extraParams;
        if (extraParams != null) {
            for (int i = 0, size = extraParams.size(); i < size; ++i) {
                if (i > 0 || primaryParam != null) {
                    builder.append(", ");
                }
                builder.append(extraParams.get(i).param.toString());
            }
        }
        return builder.toString();
    }

    public static void closeQuietly(InputStream closeable) {
        // A null stream is a no-op and only IOException from close is swallowed.
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignore) {
            // 流关闭失败不用关心
        }
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            // RuntimeExceptions from close propagate, while checked exceptions are dropped.
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    public static int calculateMemoryCacheSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        int memoryClass = am.getMemoryClass();
        // The large memory class is used only when the app sets FLAG_LARGE_HEAP and the platform
        // is HONEYCOMB or later; e.g. memoryClass 64 gives 1024*1024*64/10 = 6710886 bytes.
        if (largeHeap && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            memoryClass = MemoryClassCompat.getLargeMemoryClass(am);
        }
        // Target ~10% of the available heap.
        return 1024 * 1024 * memoryClass / 10;
    }

    public static boolean isGifStream(final ReusableInputStream stream) throws IOException {
        // 头六个字节必须是"GIF87a"或"GIF89a"
        byte[] header = new byte[6];
        // Consumes up to six bytes and leaves the stream after them, so callers must rewind; a
        // read returning fewer than six bytes counts as not a GIF.
        return stream.read(header, 0, 6) == 6
                && "GIF".equals(new String(header, 0, 3, asciiCharset))
                && ("87a".equals(new String(header, 3, 3))
                || "89a".equals(new String(header, 3, 3)));
    }

    public static String md5Base36(final String string) {
        byte[] resultByte = null;
        // The input bytes use the platform default charset.
        final byte[] stringByte = string.getBytes();
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(stringByte);
            resultByte = md.digest();
        } catch (NoSuchAlgorithmException ignore) {
        }
        // The 16-byte digest is read as a signed BigInteger, made non-negative with abs and
        // written in radix 36 (Character.MAX_RADIX), so keys have no fixed length and drop leading
        // zeros.
        return new BigInteger(resultByte).abs().toString(Character.MAX_RADIX);
    }

    /**
     * Unlike the Closeable overload, this one swallows every Exception, runtime ones included;
     * Java picks it at compile time for BufferedOutputStream arguments as the more specific type.
     */
    public static void closeQuietly(final BufferedOutputStream os) {
        try {
            if (os != null) {
                os.close();
            }
        } catch (Exception ignore) {
        }
    }

    public static void deleteRecursively(final File root) {
        Stack<File> dirsToDelete = new Stack<File>();
        HashSet<File> expanded = new HashSet<File>();
        dirsToDelete.push(root);
        // Iterative depth-first walk: an unexpanded directory is pushed back with its
        // subdirectories on top and its plain files deleted at once, so it is popped again only
        // after its children. A directory is deleted once it lists nothing or was already
        // expanded, which stops one with undeletable children from being expanded forever. For
        // root/a/f, f is deleted, then a, then root. Failed deletes are ignored, and any exception
        // ends the walk silently.
        try {
            while (dirsToDelete.size() > 0) {
                File current = dirsToDelete.pop();
                File[] chidren = current.listFiles();
                if (chidren == null || chidren.length == 0 || !expanded.add(current)) {
                    current.delete();
                } else {
                    // 再次压入栈，并把子文件压入栈，如果为文件就直接删除了
                    dirsToDelete.push(current);
                    for (int i = 0; i < chidren.length; i++) {
                        if (chidren[i].isDirectory()) {
                            dirsToDelete.push(chidren[i]);
                        } else {
                            chidren[i].delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 不需要再做任何处理
        }
    }

    /**
     * 从 Downloader 下载数据，并进行简单的错误处理，如果出现错误则返回带错误码的结果，否则返回结果。
     */
    @NonNull
    public static DecodeResult<RequestHandler.Result2> fetchFromDownloader(
            ImageDownloader downloader,
            Uri imageUri,
            boolean fillContentLength) {
        // 在进行请求前进行一次检查前置条件。
        if (downloader == null) {
            // A null downloader is reported before the URI is examined, so when both are missing
            // the result is DOWNLOADER_NULL.
            return new DecodeResult<>(null, ImageLoadError.DOWNLOADER_NULL);
        }
        if (imageUri == null || TextUtils.isEmpty(imageUri.toString())) {
            return new DecodeResult<>(null, ImageLoadError.URI_NULL);
        }

        System.currentTimeMillis();

        final ImageDownloader.ImageResult result = downloader.load(imageUri);

        System.currentTimeMillis();

        // A missing response and a response without a stream get distinct codes, RESPONSE_NULL and
        // STREAM_NULL.
        if (result == null) {
            return new DecodeResult<>(null, ImageLoadError.RESPONSE_NULL);
        }

        final InputStream stream = result.stream;
        if (stream == null) {
            return new DecodeResult<>(null, ImageLoadError.STREAM_NULL);
        }
        // The stream is passed on unread, tagged NETWORK, with the downloader's contentLength
        // copied across; success carries ImageLoadError.OK.
        final RequestHandler.Result2 result2 = new RequestHandler.Result2(stream, LoadSource.NETWORK);
        result2.contentLength = result.contentLength;
        return new DecodeResult<>(result2, ImageLoadError.OK);
    }

    /**
     * 对图片流进行解码，并生成通用的 {@link ImageLoadResult} 对象。
     *
     * @param request
     *         解码图片相关的信息
     * @param stream
     *         图片输入流
     */
    @Nullable
    public static DecodeResult decodeImage(
            final long maxCacheItemSize, @Nullable ImageRequest request,
            @NonNull InputStream stream) throws IOException {
        // A null request yields null rather than a DecodeResult, so callers must check the return
        // itself as well as its value.
        if (request == null) {
            return null;
        }
        final Bitmap.Config config = request.config;
        final int maxImageWidth = request.width;
        final int maxImageHeight = request.height;
        // Sizing applies only when both width and height are non-zero; a request with width 0
        // decodes at full size.
        final boolean wantBitmap = maxImageWidth != 0 && maxImageHeight != 0;
        final boolean forceSize = request.exactSize;
        final ReusableInputStream reusableInput = new ReusableInputStream(stream, 0);
        // allowExpire stays false while the header check, the bounds pass and the EXIF read rewind
        // to position; it is set true only after the last reset.
        reusableInput.allowExpire = false;
        // 确保至少可以回退读取 1KB 的数据
        final long minLimit = reusableInput.offset + 1024L;
        if (reusableInput.limit < minLimit) {
            reusableInput.setLimit(minLimit);
        }
        final long position = reusableInput.offset;
        final boolean isGif = PicassoUtils.isGifStream(reusableInput);
        reusableInput.reset(position);
        if (isGif) {
            final ImageLoadResult imageRequest2 = new ImageLoadResult();
            imageRequest2.mimeType = "image/gif";
            final long available = reusableInput.in.available();
            System.currentTimeMillis();
            // 预先读取所有数据
            try {
                final byte[] data = readAllBytes(reusableInput);
                // GIF bytes are drained so offset reflects the full size for the cacheable check;
                // the decoder keeps them with the drawable made from them.
                final GifDrawable drawable = new GifDrawable(data);
                // The anonymous decoder returns the same byte array and drawable on every call.
                imageRequest2.decoder = new AnimatedImageDecoder() {
                    @Override
                    public byte[] getData() {
                        return data;
                    }

                    @Override
                    public Drawable getDrawable() {
                        return drawable;
                    }
                };
            } catch (IOException ex) {
                // IOExceptions from reading or from building the GifDrawable become an
                // ImageException with the DECODE_GIF_FAILED code.
                throw new ImageException(
                        ImageLoadError.DECODE_GIF_FAILED.code,
                        ex.toString());
            }
            System.currentTimeMillis();
            // totalSize is the stream's available() estimate taken before reading, not the number
            // of bytes read.
            imageRequest2.totalSize = available;
            final boolean cacheable =
                    maxCacheItemSize == -1 || reusableInput.offset <= maxCacheItemSize;
            imageRequest2.cacheable = cacheable;
            return new DecodeResult<ImageLoadResult>(imageRequest2, null);
        } else {
            BitmapFactory.Options options = null;
            if (wantBitmap || config != null) {
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = wantBitmap;
                if (config != null) {
                    options.inPreferredConfig = config;
                }
            }
            // Options are created up front only when sizing or a config is requested;
            // calculateSize is true exactly when inJustDecodeBounds was set, that is, when both
            // dimensions are non-zero.
            final boolean calculateSize = options != null && options.inJustDecodeBounds;
            if (options == null) {
                options = new BitmapFactory.Options();
            }
            Bitmap bitmap;
            final long available = reusableInput.in.available();
            System.currentTimeMillis();
            try {
                if (calculateSize) {
                    // 需要计算采样后的图片尺寸
                    BitmapFactory.decodeStream(reusableInput, null, options);
                    // The bounds-only pass fills outWidth and outHeight in options before they go
                    // to calculateInSampleSize, and the same options object is reused for the full
                    // decode.
                    RequestHandler.calculateInSampleSize(
                            maxImageWidth, maxImageHeight, options,
                            forceSize);
                    reusableInput.reset(position);
                }
                // 读取 EXIF 旋转角度后重置流位置
                final int exifRotation = ExifHelper.readRotation(reusableInput);
                // ExifHelper reads from the stream, so it must be rewound again before the full
                // decode.
                reusableInput.reset(position);
                reusableInput.allowExpire = true;
                bitmap = BitmapFactory.decodeStream(reusableInput, null, options);
                if (bitmap == null) {
                    // A null Bitmap is turned into an IOException so that it follows the
                    // DECODE_FAILED path below.
                    throw new IOException("Failed to decode stream.");
                }
                if (exifRotation != 0) {
                    final int transWidth = bitmap.getWidth();
                    final int transHeight = bitmap.getHeight();
                    // 将Bitmap做调整。
                    Matrix matrix = new Matrix();
                    matrix.preRotate(exifRotation);
                    try {
                        // createBitmap with filtering applies the rotation, and when it returns a
                        // new Bitmap the original is recycled.
                        final Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, transWidth, transHeight,
                                matrix, true);
                        if (resultBitmap != bitmap) {
                            try {
                                bitmap.recycle();
                            } catch (Exception ignored) {
                            }
                        }
                        bitmap = resultBitmap;
                    } catch (Exception e) {
                        // 旋转失败时使用原图
                    }
                }
            } catch (IOException ex) {
                throw new ImageException(
                        ImageLoadError.DECODE_FAILED.code,
                        ex.toString());
            }
            System.currentTimeMillis();
            final ImageLoadResult imageRequest2 = new ImageLoadResult();
            // The mime type comes from the options that BitmapFactory filled during decoding.
            imageRequest2.mimeType = options.outMimeType;
            imageRequest2.bitmap = bitmap;
            imageRequest2.totalSize = available;
            // Down-sampled decodes count as cacheable whatever their size; otherwise the same rule
            // as for GIFs applies (-1, or offset within the cap). Success returns a null
            // errorCode.
            final boolean cacheable =
                    calculateSize || maxCacheItemSize == -1
                            || reusableInput.offset <= maxCacheItemSize;
            imageRequest2.cacheable = cacheable;
            return new DecodeResult<ImageLoadResult>(imageRequest2, null);
        }
    }

    /**
     * Pairs a value with an error code, where a null value means failure; on success the code is
     * null from decodeImage and OK from fetchFromDownloader.
     */
    public static final class DecodeResult<T> {
        @Nullable
        public final T value;
        @Nullable
        public final ImageLoadError errorCode;

        public DecodeResult(@Nullable T value, @Nullable ImageLoadError errorCode) {
            this.value = value;
            this.errorCode = errorCode;
        }
    }

    /**
     * Creates threads that lower themselves to background priority when they start.
     */
    public static final class PriorityThreadFactory implements ThreadFactory {
        @Override
        public final Thread newThread(Runnable runnable) {
            return new PriorityThread(runnable);
        }
    }

    public static final class PriorityThread extends Thread {
        public PriorityThread(Runnable runnable) {
            super(runnable);
        }

        @Override
        public final void run() {
            // setThreadPriority affects the calling thread, so it runs here on the new thread
            // before the Runnable, not in the constructor.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }

    /**
     * Holds the getLargeMemoryClass call, which calculateMemoryCacheSize reaches only on HONEYCOMB
     * or later.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static final class MemoryClassCompat {
        public static int getLargeMemoryClass(ActivityManager am) {
            return am.getLargeMemoryClass();
        }
    }
}
