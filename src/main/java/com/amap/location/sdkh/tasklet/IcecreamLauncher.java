/*
 * Starts one IcecreamCone per plugin entry and keeps the cones so that free can stop them all.
 */
package com.amap.location.sdkh.tasklet;

import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IcecreamLauncher {

    private static final String TAG = "icecream_launcher";

    /**
     * A larger batch is ignored whole: with 21 entries, launch starts none.
     */
    public static final int MAX_RUN_PLUGINS_NUM = 20;

    private List<IcecreamCone> containers = new ArrayList<>();

    /**
     * Cones start in list order and are added to containers, which free shares under the same
     * lock.
     */
    public void launch(List<IcecreamInfo> toRunList) {
        if (toRunList == null || toRunList.size() <= 0 || toRunList.size() > MAX_RUN_PLUGINS_NUM) {
            return;
        }
        LogUtils.i(TAG, "start size:" + toRunList.size());
        synchronized (containers){
            int size = toRunList.size();
            for (int i = 0; i < size; i++){
                IcecreamCone icecreamCone = new IcecreamCone();
                if (LocationGlobal.DEBUG){
                    LogUtils.d(TAG, String.format(Locale.CHINA, "插件[%d/%d]: %s 启动",
                            i + 1, size, toRunList.get(i).name));
                }
                icecreamCone.start(toRunList.get(i));
                containers.add(icecreamCone);
            }
        }

    }

    /**
     * Stops each cone in start order, then empties the list so a later launch starts from none.
     */
    public void free(){
        LogUtils.i(TAG, "releaes size:" + containers.size());
        synchronized (containers){
            int size = containers.size();
            for (int i = 0; i < size; i++){
                IcecreamCone icecreamCone = containers.get(i);
                if (LocationGlobal.DEBUG){
                    LogUtils.d(TAG, String.format(Locale.CHINA, "插件[%d/%d]: %s 停止",
                            i + 1, size, containers.get(i).getName()));
                }
                icecreamCone.stop();
            }
            containers.clear();
        }
    }


}
