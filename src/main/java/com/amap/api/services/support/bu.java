package com.amap.api.services.support;

import com.amap.bundle.tools.permission.ScenePermissionGuidePage;

/**
 * The permission guide page's presenter under the name the page creates;
 * ScenePermissionGuidePresenter holds its work.
 */
public final class bu extends ScenePermissionGuidePresenter {
    public bu(ScenePermissionGuidePage page) {
        super(page);
    }
}
