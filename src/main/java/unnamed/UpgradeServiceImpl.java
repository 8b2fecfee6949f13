/*
 * Implements the upgrade service on top of NativePackageHelper: it looks up a local package path,
 * installs from a path through the current activity, and starts a silent download only when its
 * conditions hold. silentDownload combines an HTTP URL check, network type 4 from the network
 * service and a storage check sized from the configured minimum install space. When any condition
 * fails it reports a fixed state to the callback.
 */
package unnamed;

import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.upgrade.api.IUpgradeService;
import com.valdevia.android.upgrade.api.inter.IUpgradeFunctionCallback;
import com.valdevia.router.interfaces.annotation.RouterService;

/**
 * 升级相关服务实现类
 *
 */
@RouterService(interfaces = {IUpgradeService.class, AppLifecycleCallback.class}, priority = 3700, singleton = true)
public class UpgradeServiceImpl extends BaseService implements IUpgradeService {

    public UpgradeServiceImpl(AppContext context) {
        super(context);
    }

    /**
     * 判断安装包是否存在
     *
     * @param appExistPath app存在路径
     * @return app路径
     */
    @Override
    public String existFinishApk(String appExistPath) {
        return NativePackageHelper.getNativePackagePath(mAppContext, appExistPath);
    }

    /**
     * 安装
     *
     * @param appExistPath app存在路径
     */
    @Override
    public void installApk(String appExistPath) {
        // Installation is started from the activity held by mActivityContext.
        NativePackageHelper.installApkFromPath(mActivityContext.getActivity(), appExistPath);
    }

    /**
     * 静默下载
     *
     * @param downPath           下载路径
     * @param upgradeFunctionCallback 回调
     */
    @Override
    public void silentDownload(String downPath, IUpgradeFunctionCallback upgradeFunctionCallback) {
        int minInstallSpace = InstallSpaceConfig.getMinInstallSpace();
        if (minInstallSpace == 0) {
            // A configured 0 falls back to 200, passed on below as 200 × 1048576 = 209715200
            // bytes.
            minInstallSpace = 200;
        }
        // 所需空间以MB为单位
        boolean isLackOfStorage = StorageChecker.hasEnoughStorage(mAppContext.getApplication(), minInstallSpace * 1048576);

        // The network type comes from the default INetworkService implementation.
        int networkType = ServiceLookup.getDefaultImpl(INetworkService.class).getNetworkType();

        // All three conditions must hold for the download. Otherwise the callback gets a state
        // built from "other", -1, -1, "" and 0.
        if (NativePackageHelper.isHttpUrl(downPath) && networkType == 4 && !isLackOfStorage) {
            NativePackageHelper.downloadNativePackage(mAppContext, downPath, upgradeFunctionCallback);
        } else {
            //返回静默下载条件不满足
            upgradeFunctionCallback.callback(NativePackageHelper.buildDownloadState("other", -1L, -1L, "", 0));
        }
    }
}
