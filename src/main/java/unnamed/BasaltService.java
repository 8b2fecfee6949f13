/*
 * Exposes native order-manager setup and native string and byte transforms as a singleton router
 * service. initOrder reads the app's sha256 config and passes it to BasaltMain.init along with two
 * lambdas: one supplies order-manager settings from cloud config, the other forwards native log
 * text to the ALC log. It then registers a cloud-config listener that runs AppServer.orderCheck
 * once. The remaining methods pass their arguments straight to AppServer.
 */
package unnamed;

import com.autonavi.business.jni.AppServer;
import com.autonavi.business.jni.BasaltMain;
import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.basalt.api.IBasaltService;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.router.interfaces.annotation.RouterService;

import org.json.JSONObject;

@RouterService(singleton = true, interfaces = {IBasaltService.class})
public class BasaltService implements IBasaltService {

    // Static and volatile, so a write made in the listener on one thread is seen by later listener
    // calls on other threads.
    public static volatile boolean orderChecked = false;

    @Override
    public void initOrder() {

        String sha = ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class))
                .getAppContext()
                .getConfig("sha256");

        // The first lambda returns the OrderManagerInit object from the ajx_cloud_nativeCloud
        // config as JSON text, or an empty string if anything is missing. The second lambda routes
        // each native log line to the paas.bizOrder ALC log with its tags.
        BasaltMain.init(() -> {
            try {

                String configContent = ((ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class))
                        .getStrConfig("ajx_cloud_nativeCloud", "");

                // An empty or malformed config makes the JSONObject constructor throw, which is
                // logged before falling through to the empty-string return.
                JSONObject args = new JSONObject(configContent).optJSONObject("OrderManagerInit");

                if (args != null) {
                    return args.toString();
                }

            } catch (Exception e) {
                Logger7.logException(e);
            }

            return "";
        }, (level, text, tags) -> ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class))
                .addALCLog("paas.bizOrder", text, null, tags), sha);

        ((ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class))
                .addNativeCloudSysListener(() -> {

                    // Once the flag is set, every later call of this listener returns here, so the
                    // native order check runs only on the first.
                    if (BasaltService.orderChecked) {
                        return;
                    }
                    BasaltService.orderChecked = true;

                    AppServer.orderCheck();
                });
    }

    // No checks wrap these native calls, so null or failing input behaves exactly as AppServer
    // handles it.
    @Override
    public String amapEncodeV2(String data, String sha256) {

        return AppServer.amapEncodeV2(data, sha256);
    }

    @Override
    public String amapDecodeV2(String data, String sha256) {

        return AppServer.amapDecodeV2(data, sha256);
    }

    @Override
    public String encrypt(String data) {

        return AppServer.encrypt(data);
    }

    @Override
    public String decrypt(String data) {

        return AppServer.decrypt(data);
    }

    @Override
    public byte[] encryptBytes(byte[] data) {

        return AppServer.encryptBytes(data);
    }

    @Override
    public byte[] decryptBytes(byte[] data) {

        return AppServer.decryptBytes(data);
    }
}
