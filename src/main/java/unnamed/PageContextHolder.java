/*
 * Lets implementers expose the PageView they hold through one accessor.
 */
package unnamed;

public interface PageContextHolder {

    PageView getPageContext();

}
