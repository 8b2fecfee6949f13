package unnamed;

/**
 * An entry of the page stack that hosts a page (PageView).
 */
public interface PageRecord extends PageEntry, PageContextHolder {
}
