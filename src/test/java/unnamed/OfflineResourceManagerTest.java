package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.webkit.WebResourceResponse;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.global.AMapAppGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class OfflineResourceManagerTest {

    private static final String PAGE = "https://h5.example.com/index.html";

    /**
     * The app's local storage over its preferences-backed stores (the registered
     * LocalStorageServiceImpl first starts MMKV, whose native library a JVM test has not).
     */
    public static class PreferencesStorageService implements ILocalStorageService {
        @Override
        public ILocalStorage get(String name) {
            return LocalStorageFactory.createLocalStorage(AMapAppGlobal.getApplication(), name);
        }

        @Override
        public void clear(String name) {
            get(name).clear();
        }
    }

    @Before
    public void setUp() {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
        ServiceRegistry4.register(ILocalStorageService.class, "_service_default_impl", PreferencesStorageService.class, 0, true);
    }

    @Test
    public void commonPackageAnswersItsUnpackedFileAndNothingForAMissingOne() throws Exception {
        // source.txt maps resource URLs to files of the common package, as loadResourceFiles reads it.
        File dir = OfflineResourceManager.getH5Dir();
        File script = new File(dir, "js/app.min.js");
        script.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(script)) {
            out.write("console.log(1)".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, String> map = new HashMap<>();
        map.put("https://cdn.example.com/js/app.min.js?v=3", "js/app.min.js");
        map.put("https://cdn.example.com/js/gone.js", "js/gone.js");
        OfflineResourceManager.resourceMap = map;

        WebResourceResponse hit = OfflineResourceManager.buildCommonResponse(PAGE, "https://cdn.example.com/js/app.min.js?v=3");
        assertNotNull(hit);
        assertEquals("application/javascript", hit.getMimeType());
        assertEquals("*", hit.getResponseHeaders().get("access-control-allow-origin"));
        assertEquals("console.log(1)", read(hit.getData()));

        // Listed in source.txt but not unpacked, and not listed at all: the page goes to the network.
        assertNull(OfflineResourceManager.buildCommonResponse(PAGE, "https://cdn.example.com/js/gone.js"));
        assertNull(OfflineResourceManager.buildCommonResponse(PAGE, "https://cdn.example.com/img/logo.png"));
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream is = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            int n;
            while ((n = is.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
