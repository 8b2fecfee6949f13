/*
 * Hands out integer BizType numbers from three separate ranges, one per source key (FROM_SERVER,
 * FROM_CUSTOM, FROM_MAP), and keeps a list of issued numbers for each range. Each new number is
 * the last list element plus one; going past the range maximum clears that list and restarts at
 * the minimum. The getters, removal and single-list clear are synchronized on the class.
 * clearAllBizTypeList instead posts its clearing to the overlay executor, so it runs later and
 * outside that lock.
 */
package com.cynetia.solution.overlay.correlation;

import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 获取bizType工具
 * 范围：
 * 服务端：SERVER_BIZ_TYPE_MIN ~ SERVER_BIZ_TYPE_MAX
 * CUSTOM：CUSTOM_BIZ_TYPE_MIN ~ CUSTOM_BIZ_TYPE_MAX
 * MAP：MAP_BIZ_TYPE_MIN ~ MAP_BIZ_TYPE_MAX
 */
public class CustomOverlayBizTypeUtils {
    //---------------------------服务BizType范围---------------------------
    private static final int SERVER_BIZ_TYPE_MIN = 50000;
    /**
     * The ranges do not overlap: server 50000–55000 (5001 values), custom 55001–59000 (4000
     * values), map 59001–60000 (1000 values).
     */
    private static final int SERVER_BIZ_TYPE_MAX = 55000;
    //---------------------------服务BizType范围---------------------------

    //---------------------------CUSTOM BizType范围---------------------------
    private static final int CUSTOM_BIZ_TYPE_MIN = 55001;
    private static final int CUSTOM_BIZ_TYPE_MAX = 59000;
    //---------------------------CUSTOM BizType范围---------------------------

    //---------------------------MAP BizType范围---------------------------
    private static final int MAP_BIZ_TYPE_MIN = 59001;
    private static final int MAP_BIZ_TYPE_MAX = 60000;
    //---------------------------MAP BizType范围---------------------------

    //---------------------------服务BizType集合---------------------------
    private static final CopyOnWriteArrayList<Integer> SERVER_BIZ_TYPE_LIST = new CopyOnWriteArrayList<>();
    //---------------------------服务BizType集合---------------------------

    //---------------------------CUSTOM BizType集合---------------------------
    private static final CopyOnWriteArrayList<Integer> CUSTOM_BIZ_TYPE_LIST = new CopyOnWriteArrayList<>();
    //---------------------------CUSTOM BizType集合---------------------------

    //---------------------------MAP BizType集合---------------------------
    private static final CopyOnWriteArrayList<Integer> MAP_BIZ_TYPE_LIST = new CopyOnWriteArrayList<>();
    //---------------------------MAP BizType集合---------------------------

    public synchronized static void clearAllBizTypeList() {
        // The lists are emptied asynchronously, so a getter called right after this returns may
        // still continue from the old sequence before the clearing task runs.
        ThreadPoolExecutorUtil.getInstance().executeOverlay(()->{
            SERVER_BIZ_TYPE_LIST.clear();
            CUSTOM_BIZ_TYPE_LIST.clear();
            MAP_BIZ_TYPE_LIST.clear();
        });
    }

    /**
     * 清空BizType缓存List
     * @param bizKey 类型索引
     */
    public synchronized static void clearBizTypeList(int bizKey) {
        // Clears at once under the class lock; an unknown key leaves every list unchanged.
        if (bizKey == CustomOverlayConstants.FROM_SERVER) {
            SERVER_BIZ_TYPE_LIST.clear();
        } else if (bizKey == CustomOverlayConstants.FROM_MAP) {
            MAP_BIZ_TYPE_LIST.clear();
        } else if (bizKey == CustomOverlayConstants.FROM_CUSTOM) {
            CUSTOM_BIZ_TYPE_LIST.clear();
        }
    }

    /**
     * 获取当前Map中唯一BizType编号
     * @param bizKey BizType源信息
     * @return BizType编号
     */
    public static int getBizType(int bizKey) {
        // Returns -1 for an unknown key. This method holds no lock itself, but each getter it
        // calls is synchronized.
        if (bizKey == CustomOverlayConstants.FROM_SERVER) {
            return getServerBizType();
        } else if (bizKey == CustomOverlayConstants.FROM_MAP) {
            return getMapBizType();
        } else if (bizKey == CustomOverlayConstants.FROM_CUSTOM) {
            return getCustomBizType();
        }
        return -1;
    }

    /**
     * 根据bizKey获取BizType List
     * @param bizKey List类型
     * @return 指定List
     */
    public synchronized static CopyOnWriteArrayList<Integer> getBizTypeList(int bizKey) {
        // Returns the live list, not a copy, or null for an unknown key; changes made through it
        // do not take the class lock.
        if (bizKey == CustomOverlayConstants.FROM_SERVER) {
            return SERVER_BIZ_TYPE_LIST;
        } else if (bizKey == CustomOverlayConstants.FROM_MAP) {
            return MAP_BIZ_TYPE_LIST;
        } else if (bizKey == CustomOverlayConstants.FROM_CUSTOM) {
            return CUSTOM_BIZ_TYPE_LIST;
        }
        return null;
    }

    /**
     * 获取不重复的CUSTOM BizType
     * @return CUSTOM BizType
     */
    public synchronized static int getCustomBizType() {
        // The next number comes only from the last element. An empty list starts at 55001, which
        // is then incremented, so the first number issued is 55002. If the last element is 59000,
        // the next value is 59001, which is past the maximum, so the list is cleared and 55001 is
        // issued. If the last element is removed, its number is issued again.
        int bizType = CUSTOM_BIZ_TYPE_LIST.size() > 0 ? CUSTOM_BIZ_TYPE_LIST.get(CUSTOM_BIZ_TYPE_LIST.size() - 1) : CUSTOM_BIZ_TYPE_MIN;
        if (bizType < CUSTOM_BIZ_TYPE_MIN) {
            bizType = CUSTOM_BIZ_TYPE_MIN;
        } else {
            bizType++;
        }
        if (bizType > CUSTOM_BIZ_TYPE_MAX) {
            CUSTOM_BIZ_TYPE_LIST.clear();
            bizType = CUSTOM_BIZ_TYPE_MIN;
        }
        CUSTOM_BIZ_TYPE_LIST.add(bizType);
        return bizType;
    }

    /**
     * 获取不重复的MAP BizType
     * @return MAP BizType
     */
    public synchronized static int getMapBizType() {
        // Same rule on the map range: an empty list gives 59002 first, and after 60000 the list is
        // cleared and 59001 is issued.
        int bizType = MAP_BIZ_TYPE_LIST.size() > 0 ? MAP_BIZ_TYPE_LIST.get(MAP_BIZ_TYPE_LIST.size() - 1) : MAP_BIZ_TYPE_MIN;
        if (bizType < MAP_BIZ_TYPE_MIN) {
            bizType = MAP_BIZ_TYPE_MIN;
        } else {
            bizType++;
        }
        if (bizType > MAP_BIZ_TYPE_MAX) {
            MAP_BIZ_TYPE_LIST.clear();
            bizType = MAP_BIZ_TYPE_MIN;
        }
        MAP_BIZ_TYPE_LIST.add(bizType);
        return bizType;
    }

    /**
     * 获取不重复的SERVER BizType
     * @return SERVER BizType
     */
    public synchronized static int getServerBizType() {
        // Same rule on the server range: an empty list gives 50001 first, and after 55000 the list
        // is cleared and 50000 is issued.
        int bizType = SERVER_BIZ_TYPE_LIST.size() > 0 ? SERVER_BIZ_TYPE_LIST.get(SERVER_BIZ_TYPE_LIST.size() - 1) : SERVER_BIZ_TYPE_MIN;
        if (bizType < SERVER_BIZ_TYPE_MIN) {
            bizType = SERVER_BIZ_TYPE_MIN;
        } else {
            bizType++;
        }
        if (bizType > SERVER_BIZ_TYPE_MAX) {
            SERVER_BIZ_TYPE_LIST.clear();
            bizType = SERVER_BIZ_TYPE_MIN;
        }
        SERVER_BIZ_TYPE_LIST.add(bizType);
        return bizType;
    }

    /**
     * 删除指定List中BizType
     * @param bizType List中指定BizType
     * @param bizKey List类型索引
     */
    public synchronized static void removeBizType(Integer bizType, int bizKey) {
        // The parameter is an Integer, so remove matches by value rather than by index, and only
        // the first equal element is removed.
        if (bizKey == CustomOverlayConstants.FROM_SERVER) {
            SERVER_BIZ_TYPE_LIST.remove(bizType);
        } else if (bizKey == CustomOverlayConstants.FROM_MAP) {
            MAP_BIZ_TYPE_LIST.remove(bizType);
        } else if (bizKey == CustomOverlayConstants.FROM_CUSTOM) {
            CUSTOM_BIZ_TYPE_LIST.remove(bizType);
        }
    }
}
