package unnamed;

import androidx.annotation.NonNull;

/**
 * 持有真正创建实例的 create 接口
 */
public interface ObjectFactory {
    /**
     * 持有真正创建实例的 create 接口
     *
     * @param type service 的 Class 对象
     * @param <T>  service 接口实现类的类型
     * @return 返回获取到的一个 service 实例
     * @throws Exception 可能抛出异常
     */
    @NonNull
    <T> T create(@NonNull Class<T> type) throws Exception;
}
