/*
 * Base for list adapters that build each row from a subclass-made view and holder. getView and
 * getGroupView make a view with createItemView, wrap it with createViewHolder and store the holder
 * in the view's tag; on later calls they reuse the recycled view and its tagged holder, then pass
 * it to bindViewHolder. Row types come from getItemType and getItemViewTypeCount. The
 * child-related overrides return null, 0 or false, so rows come only from groups.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表视图的适配器基类
 */
public abstract class ViewHolderExpandableAdapter<VH extends ViewHolderExpandableAdapter.ViewHolder> extends BaseExpandableAdapter {

    /**
     * 获取数据项的类型的数量，默认为 1
     *
     * @return 类型数量
     */
    public int getItemViewTypeCount() {
        // Override this together with getItemType; ids from getItemType must stay below this
        // count.
        return 1;
    }

    /**
     * 获取数据项的类型
     *
     * @param position 数据项位置，以 0 为基数
     * @return 类型 id，从 0 开始计数
     */
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public final int getViewTypeCount() {
        return getItemViewTypeCount();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 创建对应数据项的视图对象
     *
     * @param parent   父视图
     * @param viewType 数据项的类型
     * @return 数据项 {@link View} 对象
     */
    public abstract View createItemView(ViewGroup parent, int viewType);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView must be a view made here, since its holder is taken back from its tag.
        int type = getItemViewType(position);
        ViewHolder vh;
        View view;
        if (convertView == null) {
            view = createItemView(parent, type);
            // createItemView must not return null, because the ViewHolder constructor throws
            // IllegalArgumentException on a null itemView.
            vh = createViewHolder(view, parent, type);
            view.setTag(vh);
        } else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }
        // bindPosition has an empty body, so the position reaches subclasses only through
        // bindViewHolder.
        vh.bindPosition(position);
        // Unchecked cast; the tag holds whatever createViewHolder returned, which is declared as
        // VH.
        bindViewHolder((VH) vh, position, type);
        return view;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group position serves as the item position for the type, so getItemType sees group
        // indices here.
        int type = getItemViewType(groupPosition);
        ViewHolder vh;
        if (convertView == null) {
            convertView = createItemView(parent, type);
            vh = createViewHolder(convertView, parent, type);
            // Here bindPosition runs only for a newly made view, while getView runs it on every
            // call.
            vh.bindPosition(groupPosition);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        bindViewHolder((VH) vh, groupPosition, type);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // No child views are produced, which matches getChildrenCount returning 0.
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    /**
     * 创建 {@link ViewHolder} 对象
     *
     * @param itemView 数据项 {@link View} 对象
     * @param parent   父视图
     * @param viewType 元素的类型
     * @return {@link ViewHolder} 对象
     */
    public abstract VH createViewHolder(View itemView, ViewGroup parent, int viewType);

    /**
     * 将数据绑定到数据项视图中
     *
     * @param holder   视图的持有者
     * @param position 数据项位置，以 0 为基数
     * @param viewType 数据项的类型
     */
    public abstract void bindViewHolder(VH holder, int position, int viewType);

    /**
     * 列表视图的元素中视图的持有者
     */
    public static class ViewHolder {

        /**
         * 数据项视图
         */
        public final View itemView;

        /**
         * 构造函数
         *
         * @param itemView 数据项视图
         */
        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final void bindPosition(int p) {

        }

    }

}
