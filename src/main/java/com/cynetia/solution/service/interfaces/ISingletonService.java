/*
 * Marker interface: CynetiaServiceManager caches one instance for each requested interface that
 * extends it.
 */
package com.cynetia.solution.service.interfaces;

public interface ISingletonService {
    //该接口代表实现类为单例模式
}
