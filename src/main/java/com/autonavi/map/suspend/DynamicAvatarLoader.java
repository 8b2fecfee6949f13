package com.autonavi.map.suspend;

import androidx.annotation.Nullable;

/**
 * 替换动态头像时用来加载自定义头像资源
 */
public interface DynamicAvatarLoader {

    /**
     * 获取头像相关信息
     *
     * @param avatarId 头像id
     * @return 头像贴图数据，可能为null
     */
    @Nullable
    byte[] loadAvatarTexture(int avatarId);

}
