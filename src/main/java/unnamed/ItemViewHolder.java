/*
 * Holds a fixed snapshot of one navigation entry: the navigator, the target PageEntry class, flag
 * bits, item data and options, with the route state passed to ConfigSnapshot. The constructor
 * copies dataClass from the item and reads its page count from the item's params, and it accepts a
 * null item.
 */
package unnamed;

import android.view.View;

public final class ItemViewHolder extends ConfigSnapshot {

    public final int flags;

    public final Class<? extends PageEntry> viewType;

    public final PageStackNavigator adapter;

    public View view;

    public ItemViewHolder(PageStackNavigator adapter, Class<? extends PageEntry> viewType, int flags, ItemData item, ItemOptions options, RouteState routeState) {
        super(routeState);
        this.adapter = adapter;
        this.viewType = viewType;
        this.flags = flags;
        this.dataClass = item != null ? item.dataClass : null;
        this.itemData = item;
        this.options2 = options;
        // A present PAGE_COUNT must be an Integer or the cast throws ClassCastException; a null
        // item, null params or missing key gives 0.
        Integer count = item != null && item.params != null
                ? (Integer) item.params.get("PAGE_COUNT")
                : null;
        this.pageCount = count != null ? count : 0;
    }

    public final Class<?> dataClass;

    public final ItemData itemData;

    public final ItemOptions options2;

    public final int pageCount;

    public final boolean hasFlag(int flag) {
        // True only when every bit of flag is set; flags 0b0110 gives true for 0b0010 and false
        // for 0b0011, and a flag of 0 is always true.
        return (flags & flag) == flag;
    }
}
