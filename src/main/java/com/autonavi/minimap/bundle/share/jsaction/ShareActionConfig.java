/*
 * Builds, in a static initializer that runs once when the class is loaded, a read-only list of
 * three descriptor maps. Each map names a bundle, a file and a function under the keys bundle,
 * file and function.
 */
package com.autonavi.minimap.bundle.share.jsaction;

import com.amap.bundle.jsadapter.AbstractJsAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ShareActionConfig extends AbstractJsAction {
    static {
        // Collections.unmodifiableList wraps the list, so calling add or remove on the wrapper
        // throws UnsupportedOperationException. The inner HashMaps are not wrapped.
        Collections.unmodifiableList(new ArrayList<Map<String, String>>() {
            {
                add(new HashMap<String, String>() {
                    {
                        put("bundle", "amap_bundle_framework");
                        put("file", "ShareManage");
                        put("function", "open");
                    }
                });
                add(new HashMap<String, String>() {
                    {
                        put("bundle", "amap_bundle_framework");
                        put("file", "ShareExportToExternal");
                        put("function", "shareToChannel");
                    }
                });
                add(new HashMap<String, String>() {
                    {
                        put("bundle", "amap_bundle_framework");
                        put("file", "ShareStandardLogic");
                        put("function", "handlePasswordShare");
                    }
                });
            }
        });
    }
}
