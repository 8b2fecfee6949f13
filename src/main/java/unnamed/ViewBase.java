package unnamed;

/**
 * Marks the presenter of a page (AbstractBasePage's type parameter): the object that the page
 * hands its events to.
 */
public interface ViewBase {
}
