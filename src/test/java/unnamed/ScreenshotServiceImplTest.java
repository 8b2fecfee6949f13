package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.valdevia.android.screenshot.api.IScreenshotService;
import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Behind the config, the screenshot monitor that the main view starts hears a new screenshot row of
 * the media store, stops when the app goes to the background and hears again when it comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class ScreenshotServiceImplTest {

    /**
     * A device's media store, in place of the host's (which tells no observer of a new row): the
     * rows inserted, the newest first.
     */
    public static class Images extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(0, values);
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Inserts an image row once what is pending (the app's move to the background comes late) has run. */
    private static void insert(String path) {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofSeconds(1));
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, path);
        row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        looper.idle();
    }

    @Test
    public void monitorHearsScreenshotsWhileTheAppIsInFront() throws Exception {
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Images.class).create(media);
        Activity main = BehindConfig.mainView();
        List<String> heard = new ArrayList<>();
        ServiceLookup.getDefaultImpl(IScreenshotService.class).registerScreenshotListener(1, heard::add);

        insert("/sdcard/Pictures/Screenshots/Screenshot_1.png");
        insert("/sdcard/DCIM/Camera/IMG_2.jpg");
        ActivityController<? extends Activity> controller = BehindConfig.controller(main);
        controller.pause().stop();
        insert("/sdcard/Pictures/Screenshots/Screenshot_3.png");
        controller.restart().resume();
        insert("/sdcard/Pictures/Screenshots/Screenshot_4.png");

        assertEquals(Arrays.asList("/sdcard/Pictures/Screenshots/Screenshot_1.png",
                "/sdcard/Pictures/Screenshots/Screenshot_4.png"), heard);
    }
}
