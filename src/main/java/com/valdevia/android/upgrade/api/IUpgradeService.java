/*
 * Declares update operations keyed by a version string: download with a callback, a check for a
 * finished APK, and installation from a file path.
 */
package com.valdevia.android.upgrade.api;

import com.valdevia.android.upgrade.api.inter.IUpgradeFunctionCallback;

public interface IUpgradeService {
    void silentDownload(String versionBeanStr, IUpgradeFunctionCallback callback);

    String existFinishApk(String versionBeanStr);

    void installApk(String fileFullPath);
}
