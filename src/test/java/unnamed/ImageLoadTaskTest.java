package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoadTaskTest {

    @Test
    public void theRetryCountIsWhatTheRuleAllowsLessTheRetriesSpent() {
        ImageRequestOptions options = new ImageRequestOptions();
        options.descriptor = ImageEngine.DecodeFormat.NORMAL;
        ImageRequest<Object> request = new ImageRequest<Object>() {
            @Override
            public void onDecoded(Bitmap bitmap, ImageEngine.DataSource dataSource) {
            }

            @Override
            public void start() {
            }
        };
        request.requestOptions = options;
        request.key = "https://img.example.test/a.png";
        request.width = 320;
        request.height = 240;
        NetworkRule twoRetries = new NetworkRule() {
            @Override
            public boolean check(ImageRequestOptions item) {
                return true;
            }

            @Override
            public int getMaxRetries() {
                return 2;
            }

            @Override
            public boolean acceptsNetwork(boolean pauseOnBatteryLow, NetworkInfo networkInfo) {
                return true;
            }
        };
        ImageLoadTask task = new ImageLoadTask(null, null, null, null, request, twoRetries);

        assertEquals(2, task.getRetryCount());
        assertTrue(task.retry(false, null));
        assertEquals(1, task.getRetryCount());
        assertTrue(task.retry(false, null));
        assertEquals(0, task.getRetryCount());
        assertFalse(task.retry(false, null));
        assertEquals(0, task.getRetryCount());
    }
}
