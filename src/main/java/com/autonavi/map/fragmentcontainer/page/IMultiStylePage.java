/*
 * Extends ISplitPage with page-prefixed callbacks for configuration changes, resume, size changes
 * and start.
 */
package com.autonavi.map.fragmentcontainer.page;

import android.content.res.Configuration;

public interface IMultiStylePage extends ISplitPage {
    void pageOnConfigurationChanged(Configuration configuration);

    void pageOnResume();

    void pageOnSizeChanged(int width, int height, int oldWidth, int oldHeight);

    void pageOnStart();
}
