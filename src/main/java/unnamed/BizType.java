package unnamed;

public enum BizType {
    BizNone(0), // 无效
    BizHotfix(1), // 热修复
    BizCloudConfig(2), // 云控资源的
    BizPageFramework(3), // 服务端页面开发框架
    BizMax(1024);

    /**
     * The constructor discards the number, so only the constant itself identifies a type.
     */
    BizType(int j) {
    }
}
