package com.autonavi.map.suspend.constant;

import com.autonavi.minimap.HostKeep;

/**
 * 常量类
 */
@HostKeep
public interface SuspendConstant {

    /**
     * 与autoRemote交互相关常量
     */
    @HostKeep
    interface AutoRemote {

    }

    /**
     * 用户操作上报
     */
    @HostKeep
    interface Report {

    }
}
