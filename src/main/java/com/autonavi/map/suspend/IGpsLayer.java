/*
 * Declares the GPS position layer of the map, a MapLayer and IGpsOverlay that also controls show
 * mode, focus, centering, visibility, clickability and the user avatar icon. Show mode has two
 * setters, one of which also takes a page id and a fromTask flag. Custom avatars come from a
 * DynamicAvatarLoader. Default textures are read through IGpsLayerDefaultTextureProvider, whose
 * six getters each return an IntPair.
 */
package com.autonavi.map.suspend;

import android.graphics.Point;

import com.amap.api.services.support.IGpsLayerItem;
import com.autonavi.map.mapinterface.IGpsOverlay;

import unnamed.MapLayer;

public interface IGpsLayer extends MapLayer, IGpsOverlay {

    /**
     * 销毁图层
     */
    void destroy();

    /**
     * 设置图层地图中心
     */
    void setLayerMapCenter(Point mapCenter, boolean animateTo);

    /**
     * 设置是否移动到焦点
     */
    void setMoveToFocus(final boolean move);

    /**
     * 设置GPS显示状态
     */
    void setShowMode(int showMode, String pageId, boolean fromTask);

    /**
     * 获取GPS当前显示状态
     */
    int getShowMode();

    /**
     * 设置当前显示状态
     */
    void setShowMode(int showMode);

    /**
     * 清除GPS焦点状态
     */
    void clearFocus();

    /**
     * 获取当前GPS点信息
     */
    IGpsLayerItem getGpsLayerItem();

    /**
     * 设置当前GPS点的可点击状态
     */
    @Override
    void setClickable(boolean clickable);

    /**
     * 设置当前GPS点是否可见
     */
    @Override
    void setVisible(boolean visible);

    /**
     * 判断当前GPS点是否可见
     */
    boolean isVisible();

    /**
     * 获取用户头像图标
     */
    int gpsUserPhotoIcon();

    /**
     * 设置用户头像图标
     */
    void setGpsUserPhotoIcon(int gpsUserPhotoIcon);

    /**
     * 设置动态头像加载器
     */
    void setDynamicAvatarLoader(DynamicAvatarLoader loader);

    void resetShowModeTexture(int type);

    void setShow3DCityMode();

    /**
     * 获取 GPS 虚拟页面 ID
     *
     * @return 虚拟 PageID
     */
    String getVMapPageId();

    /**
     * 获取 GPS 默认贴图相关信息
     *
     */
    IGpsLayerDefaultTextureProvider getDefaultTextureProvider();

    /**
     * GPS 默认贴图信息
     */
    interface IGpsLayerDefaultTextureProvider {
        /**
         * Each getter returns a pair of ints; IntPair itself gives the two halves no meaning
         * beyond the names first and second.
         */
        IntPair getGpsValidTexture();

        IntPair getGpsShineTexture();

        IntPair getGpsNoSensorTexture();

        IntPair getGpsShineGreyTexture();

        IntPair getGpsNoSensorGreyTexture();

        IntPair getDynamicGpsValidTexture();
    }

    // 定义一个包含两个整数的数据结构
    final class IntPair {
        /**
         * Both fields are public and final, so readers access them directly and a different pair
         * needs a new IntPair.
         */
        public final int first;
        public final int second;

        /**
         * Stores both values exactly as given, with no range or order check.
         */
        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }
}
