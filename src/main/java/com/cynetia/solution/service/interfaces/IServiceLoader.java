package com.cynetia.solution.service.interfaces;

/**
 * Maps an interface to its implementation class for the service manager.
 */
public interface IServiceLoader {
    /**
     * 服务加载器根据接口Class取得对应的实现类
     *
     * @param clazz
     * @param <T>
     * @return
     */
    public <T> Class<? extends T> getService(Class<T> clazz);
}
