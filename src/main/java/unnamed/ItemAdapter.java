package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of items: each row binds the item at its position.
 */
public abstract class ItemAdapter<T, VH extends ViewHolderExpandableAdapter.ViewHolder> extends ViewHolderExpandableAdapter<VH> {

    private final List<T> items = new ArrayList<>();

    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public int getGroupCount() {
        return items.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public void bindViewHolder(VH holder, int position, int viewType) {
        bindViewHolder(holder, getItem(position), position, viewType);
    }

    public abstract void bindViewHolder(VH holder, T item, int position, int viewType);
}
