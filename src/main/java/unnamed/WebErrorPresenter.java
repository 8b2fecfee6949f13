package unnamed;

/**
 * The presenter of the web error page: the page itself handles its buttons and back, so every
 * life event keeps ViewBase's default.
 */
public class WebErrorPresenter implements ViewBase {
}
