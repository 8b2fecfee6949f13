package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDiskCacheTest {

    /** The app context as the component dispatcher hands it out in the app. */
    public static class TestContextProvider implements AppContextProvider {
        @Override
        public AppContext getAppContext() {
            return new AppContext() {
                @Override
                public IClassRegistry getActionProvider() {
                    return null;
                }

                @Override
                public AppConfig getConfig() {
                    return null;
                }

                @Override
                public Application getApplication() {
                    return RuntimeEnvironment.getApplication();
                }

                @Override
                public String getConfig(String key) {
                    return null;
                }
            };
        }
    }

    @Test
    public void aStoredBitmapIsReadBackUnderItsUrl() throws Exception {
        ServiceRegistry4.register(AppContextProvider.class, "_service_default_impl", TestContextProvider.class, 0, true);
        ImageDiskCache cache = new ImageDiskCache("test-images");
        for (int i = 0; i < 100 && cache.diskLruCache == null; i++) {
            Thread.sleep(20);
        }
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);

        cache.put("https://example.com/a.png?size=4", bitmap);

        try (InputStream in = cache.get("https://example.com/a.png?size=4")) {
            assertNotNull(in);
            Bitmap back = BitmapFactory.decodeStream(in);
            assertEquals(4, back.getWidth());
            assertEquals(Color.RED, back.getPixel(1, 1));
        }
        assertNull(cache.get("https://example.com/b.png"));
    }
}
