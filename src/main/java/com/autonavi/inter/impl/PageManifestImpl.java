package com.autonavi.inter.impl;

import com.autonavi.inter.IPageManifest;

import java.util.HashMap;
import java.util.Map;

import proguard.annotation.KeepName;

/**
 * The page manifest that the service locator finds for IPageManifest: the page actions and page
 * schemes of the modules (*_PageAction_DATA, *_PageScheme_DATA), merged once on the first lookup.
 */
@KeepName
public final class PageManifestImpl implements IPageManifest {
    /** The page tables of the modules, in the order they are searched. */
    private static final String[] PAGE_TABLES = {
            "com.autonavi.inter.impl.UTILS_API_PageAction_DATA",
            "com.autonavi.inter.impl.MAPTOOL_PageScheme_DATA",
    };

    private volatile Map<String, Class> pages;

    @Override
    public Class getPage(String action) {
        return action == null ? null : pages().get(action);
    }

    private Map<String, Class> pages() {
        if (pages == null) {
            Map<String, Class> all = new HashMap<>();
            for (String name : PAGE_TABLES) {
                try {
                    Object data = Class.forName(name).getDeclaredConstructor().newInstance();
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                        if (e.getKey() instanceof String && e.getValue() instanceof Class && !all.containsKey(e.getKey())) {
                            all.put((String) e.getKey(), (Class) e.getValue());
                        }
                    }
                } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                    // a module whose table is not in this build has no pages
                }
            }
            pages = all;
        }
        return pages;
    }
}
