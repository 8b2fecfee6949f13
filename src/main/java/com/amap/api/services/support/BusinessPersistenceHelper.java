/*
 * Keeps step-count settings in shared preferences through SharePrefUtils: an integer data-source
 * code, and the registered business names as a JSON array string. Each list change is a
 * read-modify-write, where getBusinessList parses the stored string, the caller edits the result
 * and saveBusinessList serialises it back.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.bundle.stepcounter.api.util.StepAlcLogUtil;
import com.valdevia.global.AMapAppGlobal;

import java.util.ArrayList;
import java.util.List;

public final class BusinessPersistenceHelper {
    public static void setDataSource(int i) {
        SharePrefUtils.saveString("stepDataSourceKey", String.valueOf(i));
    }

    /**
     * Only the stored strings "2" and "1" map back to codes; a missing key or any other saved
     * value, such as after setDataSource(5), reads as -1.
     */
    public static int getDataSource() {
        String loadString = SharePrefUtils.loadString("stepDataSourceKey");
        String valueOf = String.valueOf(2);
        int i = -1;
        if (TextUtils.equals(valueOf, loadString)) {
            i = 2;
        } else if (TextUtils.equals(String.valueOf(1), loadString)) {
            i = 1;
        }
        return i;
    }

    public static void addBusiness(String str) {
        List<String> businessList = getBusinessList();
        // No application or nothing stored yields null, so start an empty list for the first name.
        if (businessList == null) {
            businessList = new ArrayList<>();
        }
        // A name already present skips both the add and the write.
        if (!businessList.contains(str)) {
            businessList.add(str);
            saveBusinessList(businessList);
        }
    }

    public static boolean isBusinessRegistered(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        List<String> businessList = getBusinessList();
        boolean z = false;
        if (!(businessList == null || businessList.size() == 0)) {
            z = true;
        }
        if (!z || !businessList.contains(str)) {
            return false;
        }
        return true;
    }

    public static void removeBusiness(String str) {
        if (!TextUtils.isEmpty(str)) {
            boolean z = false;
            List businessList = getBusinessList();
            if (businessList == null || businessList.size() == 0) {
                z = true;
            }
            if (!z) {
                // List.remove(Object) drops the first equal entry, and the list is written back
                // even when the name was absent.
                businessList.remove(str);
                saveBusinessList(businessList);
            }
        }
    }

    public static List<String> getBusinessList() {
        if (AMapAppGlobal.getApplication() == null) {
            return null;
        }
        List<String> list = null;
        String loadString = SharePrefUtils.loadString("key_step_count_business_list");
        StepAlcLogUtil.debug("BusinessPersistenceHelper", "获取所有已注册的业务列表：", loadString);
        if (!TextUtils.isEmpty(loadString)) {
            Object parse = JSON.parse(loadString);
            if (parse != null && (parse instanceof List)) {
                list = (List) parse;
            }
        }
        return list;
    }

    public static void saveBusinessList(List<String> list) {
        if (AMapAppGlobal.getApplication() != null) {
            String jSONString = JSON.toJSONString(list);
            StepAlcLogUtil.debug("BusinessPersistenceHelper", "save business list to sp:", jSONString);
            // An empty list is stored as an empty string rather than "[]", so getBusinessList then
            // returns null, which every caller above treats like an empty list.
            boolean empty = list.size() == 0;
            if (empty) {
                jSONString = "";
            }
            SharePrefUtils.saveString("key_step_count_business_list", jSONString);
        }
    }
}
