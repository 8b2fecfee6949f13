/*
 * Declares a static entry point that takes an app-data callback, a JSON string and a data
 * callback.
 */
package unnamed;

import com.huawei.hicarsdk.operater.appdata.ThirdAppDataCallback;
import com.huawei.hicarsdk.operater.appdata.ThirdDataCallback;

public final class HiCarDataSender {

    public static void $default$sendValueToHiCar(final ThirdAppDataCallback appDataCallback, String json, final ThirdDataCallback dataCallback) {
    }
}
