/*
 * Returns fixed page information whatever PageView is passed: an empty title and URL, and the
 * UNKNOWN_PAGE state.
 */
package unnamed;

/**
 * 页面状体基本信息辅助函数
 */
public final class PageStateHelper {

	public static String getPageTitle(PageView pageView) {
		return "";
	}

	public static PageType2 getPageState(PageView pageView) {
		return PageType2.UNKNOWN_PAGE;
	}

	public static String getPageUrl(PageView pageView) {
		return "";
	}
}
