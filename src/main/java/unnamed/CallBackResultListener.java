package unnamed;

import com.amap.cloudconfig.api.ICloudConfigListener;

/**
 * Listens to one cloud config module: told of each change of the module's status (the
 * MODULE_STATUS_ values) and of the config content it was given.
 */
public interface CallBackResultListener extends ICloudConfigListener, ConfigListener {
    void onConfigCallBack(int status);

    @Override
    default void onCloudConfigChanged(int status, String module) {
        onConfigCallBack(status);
    }
}
