package unnamed;

/**
 * Adds nothing to BaseItem.
 */
public class DefaultHelper extends BaseItem {
}
