package com.amap.api.services.support;

import com.amap.bundle.tools.permission.ScenePermissionGuidePage;

/**
 * The permission guide page's presenter under the name the page creates;
 * ScenePermissionGuidePresenter holds its work.
 */
public final class PermissionGuidePagePresenter extends ScenePermissionGuidePresenter {
    public PermissionGuidePagePresenter(ScenePermissionGuidePage page) {
        super(page);
    }
}
