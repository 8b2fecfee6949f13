package unnamed;

import android.widget.BaseAdapter;
import android.widget.ExpandableListAdapter;

/**
 * An adapter usable both as a flat list (positions are the groups) and as an expandable list.
 * Subclasses give the groups, children and their views.
 */
public abstract class BaseExpandableAdapter extends BaseAdapter implements ExpandableListAdapter {

    @Override
    public int getCount() {
        return getGroupCount();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        return getGroupId(position);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0x8000000000000000L | ((groupId & 0x7FFFFFFFL) << 32) | (childId & 0xFFFFFFFFL);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return (groupId & 0x7FFFFFFFL) << 32;
    }
}
