package unnamed;

import java.util.Map;

/**
 * <p>此类用于定义 prefrence 持久化存储接口
 */
public interface NamedPreferenceStore {

    /**
     * 获取sp的名字
     */
    String getSpName();

    /**
     * 插入键值
     */
    void putStringValue(String key,String value);

    /**
     * 获取所有键值
     */
    Map<String, ?> getAll();

    /**
     * 删除配置
     */
    void remove(String key);
}
