/*
 * Holds a JSON blacklist of pages that must not rotate into landscape and answers whether a page
 * name matches it. setData stores the object in a static field. existInBlack then reads two string
 * arrays from it, black_base_pageids and black_android_pageids, and tests the name against each
 * one in turn. Until setData receives a non-null object, every query returns false.
 */
package com.autonavi.map.fragmentcontainer.page.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PageFramework,禁止重力感应进入横屏的页面黑名单
 */
public class ForbidRotateUtil {
    private static final String TAG = "ForbidRotateUtil";

    private static JSONObject sData;

    public static boolean existInBlack(String pageName) {
        if (sData == null) {
            return false;
        }

        if (TextUtils.isEmpty(pageName)) {
            return false;
        }

        MultiStyleLogUtil.d(TAG, "isBlack / pageName:" + pageName);

        // Both lists are rebuilt from the JSON on each call, so data passed to setData applies
        // from the next query.
        final List<String> ajxList = getAjxPageList(sData);
        if (include(pageName, ajxList)) {
            return true;
        }

        final List<String> androidList = getAndroidPageList(sData);
        if (include(pageName, androidList)) {
            return true;
        }

        return false;
    }

    private static List<String> getAjxPageList(JSONObject json) {
        return getList(json, "black_base_pageids");
    }

    private static List<String> getAndroidPageList(JSONObject json) {
        return getList(json, "black_android_pageids");
    }

    public static JSONObject getData() {
        return sData;
    }

    /**
     * Returns null rather than an empty list when the key is absent or holds only empty strings.
     * Items are trimmed only after the emptiness check.
     */
    private static List<String> getList(JSONObject json, String key) {
        List<String> list = null;

        if (json != null) {
            JSONArray array = json.optJSONArray(key);
            if (array != null) {
                final int length = array.length();
                for (int i = 0; i < length; i++) {
                    final String item = array.optString(i);
                    if (!TextUtils.isEmpty(item)) {
                        if (list == null) {
                            list = new ArrayList<String>();
                        }
                        list.add(item.trim());
                    }
                }
            }
        }

        return list;
    }

    private static boolean include(String input, List<String> list) {
        boolean isContain = false;

        if (!TextUtils.isEmpty(input) && (list != null)) {
            for (String e : list) {
                // A match is a substring test: entry "Route" matches page name "RoutePageX", and
                // the first hit ends the loop.
                if (input.contains(e)) {
                    isContain = true;
                    break;
                }
            }
        }

        return isContain;
    }

    public static void setData(JSONObject data) {
        sData = data;
    }

}
