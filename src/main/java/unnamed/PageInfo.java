/*
 * Describes a page that can be initialized and can report its name and current state.
 */
package unnamed;

public abstract interface PageInfo
{
    public abstract void initialize();

    public abstract String getName();

    public abstract PageState getPageState();
}
