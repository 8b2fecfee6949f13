package com.cynetia.solution.cloudconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.cynetia.navisdk.utils.AdapterEnv;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's cloud configs: status 1 or 2 stores a value, 3 clears it, an empty value is skipped;
 * a key's listener gets the value and its version is kept; every key sent is listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CloudConfigManagerTest {

    @Test
    public void configsAreStoredClearedAndHandedToTheirListeners() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdapterEnv.setApplication(app);
        SharedPreferences prefs = app.getSharedPreferences("log_cloud_control_space", Context.MODE_PRIVATE);
        prefs.edit().putString("SCTXDriverTTSConfig", "{\"old\":1}").apply();
        CloudConfigManager manager = CloudConfigManager.getInstance();
        List<String> heard = new ArrayList<>();
        manager.listenerMap.put("network", heard::add);

        manager.updateConfigs(new JSONObject("{"
                + "network:{value:'{\"timeout\":5}',status:1,version:'7'},"
                + "SCTXDriverTTSConfig:{value:'x',status:3,version:'2'},"
                + "PerfMonitorConfig:{value:'',status:1,version:'9'},"
                + "plain:'text'}"));

        assertEquals("[{\"timeout\":5}]", heard.toString());
        assertEquals("{\"timeout\":5}", prefs.getString("network", null));
        assertEquals("7", prefs.getString("network_version", null));
        assertEquals("", prefs.getString("SCTXDriverTTSConfig", null));
        assertEquals("2", prefs.getString("SCTXDriverTTSConfig_version", null));
        assertFalse(prefs.contains("PerfMonitorConfig_version"));
        assertEquals(4, new org.json.JSONArray(prefs.getString("all_cloud_config_key", "[]")).length());
        assertNull("nothing is read back before the configs are restored", manager.getCloudConfig("network"));
    }
}
