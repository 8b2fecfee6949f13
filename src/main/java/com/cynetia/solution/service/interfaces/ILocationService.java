/*
 * Singleton location service with two streams, original and current, each with its own listener
 * add and remove calls. getCurrentLocation takes a getOrigin flag, and getCurrentOriginalLocation
 * sits beside it as a separate getter.
 */
package com.cynetia.solution.service.interfaces;

import com.cynetia.solution.service.interfaces.attribute.CynetiaLocation;

public interface ILocationService extends ISingletonService {

    /**
     * 监听原始定位位置变化
     *
     * @param changeListener
     */
    void addOriginalLocationChangeListener(ILocationChangeListener changeListener);

    /**
     * Counterpart of addOriginalLocationChangeListener.
     */
    void removeOriginalLocationChangeListener(ILocationChangeListener changeListener);

    /**
     * 监听当前位置变化
     *
     * @param changeListener
     */
    void addCurrentLocationChangeListener(ILocationChangeListener changeListener);

    /**
     * Counterpart of addCurrentLocationChangeListener.
     */
    void removeCurrentLocationChangeListener(ILocationChangeListener changeListener);

    /**
     * 获取当前位置信息
     *
     * @param getOrigin
     * @return
     */
    CynetiaLocation getCurrentLocation(boolean getOrigin);

    /**
     * 获取当前原始位置
     *
     * @return
     */
    CynetiaLocation getCurrentOriginalLocation();
}
