package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new screenshots: an image added in the last few seconds whose path
 * or name says "screenshot" and that fits the screen. Each one is reported once to the callback.
 */
public final class ScreenshotMonitor {
    /** An image older than this (seconds) is not a new screenshot. */
    private static final long MAX_AGE_SECONDS = 10;

    private static volatile ScreenshotMonitor instance;

    public interface Callback {
        void onScreenshot(String path);
    }

    private final Context context;
    private final Point screenSize;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private boolean started;
    private String lastPath;

    private final ContentObserver observer = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            checkLatest();
        }
    };

    private ScreenshotMonitor(Context context, Point screenSize) {
        this.context = context.getApplicationContext();
        this.screenSize = screenSize;
    }

    /** Sets the monitor up once; later calls keep the first one. */
    public static synchronized void initMonitor(Context context, Point screenSize) {
        if (instance == null) {
            instance = new ScreenshotMonitor(context, screenSize);
        }
    }

    /** The monitor set up by initMonitor (which must have run). */
    public static ScreenshotMonitor getInstance() {
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        context.getContentResolver().unregisterContentObserver(observer);
    }

    private void checkLatest() {
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            String name = cursor.getString(1);
            long added = cursor.getLong(2);
            int width = cursor.getInt(3);
            int height = cursor.getInt(4);
            if (isScreenshot(path, name, added, width, height)) {
                lastPath = path;
                Callback cb = callback;
                if (cb != null) {
                    cb.onScreenshot(path);
                }
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    private boolean isScreenshot(String path, String name, long addedSeconds, int width, int height) {
        if (path == null || path.equals(lastPath)) {
            return false;
        }
        if (System.currentTimeMillis() / 1000 - addedSeconds > MAX_AGE_SECONDS) {
            return false;
        }
        String text = (path + "/" + name).toLowerCase(Locale.ROOT);
        if (!text.contains("screenshot") && !text.contains("screen_shot") && !text.contains("screencapture")) {
            return false;
        }
        if (screenSize != null && width > 0 && height > 0) {
            int longSide = Math.max(screenSize.x, screenSize.y);
            int shortSide = Math.min(screenSize.x, screenSize.y);
            return Math.max(width, height) <= longSide && Math.min(width, height) <= shortSide;
        }
        return true;
    }
}
