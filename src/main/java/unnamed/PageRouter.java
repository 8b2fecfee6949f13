package unnamed;

public final class PageRouter {
    /**
     * Stored as given. Nothing here checks it for null.
     */
    public final PageLocationCallback listener;

    public PageRouter(final PageLocationCallback listener) {
        this.listener = listener;
    }

    /**
     * Starting takes a page tag and a page code. Stopping takes only the tag.
     */
    public interface PageLocationCallback {
        /**
         * 启动主图定位
         *
         * @param pageTag   发起的页面标记
         * @param pageCode  具体页面标识
         */
        void pageStartMainLocation(String pageTag, int pageCode);

        /**
         * 关闭主图定位
         *
         * @param pageTag   发起的页面标记
         */
        void pageStopMainLocation(String pageTag);
    }

}
