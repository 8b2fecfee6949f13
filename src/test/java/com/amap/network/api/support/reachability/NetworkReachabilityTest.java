package com.amap.network.api.support.reachability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The reachability the network service hands out: the status is read from the active network, and
 * a connectivity change reaches each listener with the old and the new status, a removed one not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class NetworkReachabilityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void connect(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChangeReachesTheListenersWithTheOldAndNewStatus() {
        NetworkReachability reachability = new NetworkReachability();
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(NetworkStatus.G4, reachability.getNetworkStatus());
        assertTrue(reachability.isReachable());
        assertFalse(reachability.isWifiReachable());

        List<String> changes = new ArrayList<>();
        INetworkStatusChangeListener kept = (from, to) -> changes.add(from + ">" + to);
        INetworkStatusChangeListener removed = (from, to) -> changes.add("removed");
        reachability.addNetworkStatusChangeListener(kept);
        reachability.addNetworkStatusChangeListener(removed);
        reachability.removeNetworkStatusChangeListener(removed);

        connect(ConnectivityManager.TYPE_WIFI, 0);
        assertTrue(reachability.isWifiReachable());
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);

        assertEquals("[G4>WIFI, WIFI>G2]", changes.toString());
        assertEquals(NetworkStatus.G2, reachability.getNetworkStatus());
    }
}
