/*
 * Enumerates page kinds: unknown, Ajx3, web view and native download.
 */
package unnamed;

public enum PageType2 {
    UNKNOWN_PAGE,
    AJX3_PAGE,
    WEB_VIEW_PAGE,
    NATIVE_DOWNLOAD_PAGE
}
