package com.amap.location.sdkh.tasklet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.tools.io.FileUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The cloud's plugin list: entries older than the product or blacklisted for crashes are left out;
 * a plugin file already stored with the right MD5 is started, one with another MD5 is deleted and
 * downloaded again with the new ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class IcecreamFilterTest {

    @Test
    public void storedPluginsStartOrAreFetchedAgainByTheirMd5() throws Exception {
        LocationContext.init(RuntimeEnvironment.getApplication(), null);
        FileUtils.setInnerStoragePath(Files.createTempDirectory("icecream").toString());
        LocationGlobal.getConfig().productVersionName = "10.1.0";
        File root = new File(IcecreamStorage.getPluginsRootPath());
        assertTrue(root.mkdirs());
        Files.write(new File(root, "a_1").toPath(), "plugin-a".getBytes(StandardCharsets.UTF_8));
        File stale = new File(root, "b_1");
        Files.write(stale.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        IcecreamStorage.addToBlackList("d", "m4");

        IcecreamFilter.updateCloud(new JSONObject("{"
                + "list_a_1:{n:'a_1',md:'34502a962823e9e475e3f870335ec8ef',v:'10.2.0'},"
                + "list_b_1:{n:'b_1',md:'0123',v:'10.1.0'},"
                + "list_c_1:{n:'c_1',md:'4567',v:'10.0.5'},"
                + "list_f_1:{n:'f_1',md:'cdef',v:'9.9.9'},"
                + "list_d_1:{n:'d_1',md:'m4'},"
                + "e_1:{n:'e_1',md:'89ab'}}"));
        HashMap<String, IcecreamInfo> plugins = IcecreamFilter.parseJsonArray();
        assertEquals("[a_1, b_1]", new java.util.TreeSet<>(plugins.keySet()).toString());
        assertEquals("d_m4", IcecreamStorage.getBlackList());

        List<IcecreamInfo> start = new ArrayList<>();
        List<IcecreamInfo> download = new ArrayList<>();
        IcecreamFilter.filter(plugins, start, download);

        assertEquals(1, start.size());
        assertEquals("a_1", start.get(0).name);
        assertEquals(1, download.size());
        assertEquals("b_1", download.get(0).name);
        assertFalse(stale.exists());
        assertEquals("0123", IcecreamFilter.getMd5("b"));
    }
}
