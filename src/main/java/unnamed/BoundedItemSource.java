/*
 * Read-only, indexed source of string items with a fixed maximum length.
 */
package unnamed;

/**
 * 固定最大长度的item列表
 */
public interface BoundedItemSource {

    int getMaximumLength();

    String getItem(int index);

    int getItemsCount();
}
