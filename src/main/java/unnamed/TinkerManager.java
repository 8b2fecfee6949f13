/*
 * Installs the Tinker hot-patch library once for the app and holds its ApplicationLike for later
 * settings. install wires load and patch reporters, a patch listener, the result service and an
 * upgrade patch processor into TinkerInstaller; the installed flag makes later calls only log and
 * return. setRetryEnabled reads the stored ApplicationLike, so setApplicationLike must have run
 * first.
 */
package unnamed;

import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.AbstractPatch;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

import com.tencent.tinker.entry.ApplicationLike;
import tinker.service.SampleResultService;

/**
 * Tinker 的安装与配置
 */

public class TinkerManager {

    public static ApplicationLike applicationLike;

    public static TinkerUncaughtHandler uncaughtHandler;

    public static boolean installed = false;

    public static void install(ApplicationLike tinkerApplicationLike) {
        if (installed) {
            TinkerLog.w("Tinker.TinkerManager", "install tinker, but has installed, ignore");
            return;
        }
        // The reporters and listener are built from the passed ApplicationLike's Application, not
        // from the stored field.
        LoadReporter loadReporter = new TinkerLoadReporter(tinkerApplicationLike.getApplication());

        PatchReporter patchReporter = new TinkerPatchReporter(tinkerApplicationLike.getApplication());

        PatchListener patchListener = new TinkerPatchListener(tinkerApplicationLike.getApplication());

        AbstractPatch upgradePatchProcessor = new UpgradePatch();
        TinkerInstaller.install(tinkerApplicationLike,
                loadReporter, patchReporter, patchListener,
                SampleResultService.class, upgradePatchProcessor);
        // Set only after TinkerInstaller.install returns, so an install that throws leaves it
        // false and can be tried again.
        installed = true;
    }

    public static void initUncaughtHandler() {
        // The null check keeps a second call from replacing the default handler that is already
        // installed.
        if (uncaughtHandler == null) {
            uncaughtHandler = new TinkerUncaughtHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
        }
    }

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public static void setApplicationLike(ApplicationLike applicationLike) {
        TinkerManager.applicationLike = applicationLike;
    }

    /**
     * 设置补丁升级是否允许重试
     */
    public static void setRetryEnabled(boolean pRetryEnabled) {
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(pRetryEnabled);
    }
}
