/*
 * Base for JS actions whose subclasses all share one static image loader.
 */
package unnamed;

public abstract class AbstractJsAction extends JsAction {
    public static ImageLoader imageLoader;
}
