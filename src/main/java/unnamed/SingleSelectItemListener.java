/*
 * On a click, marks only the clicked item as mocked and unmarks every other one. It then tells the
 * adapter to redraw, and every list element must be a MockFileItem for the cast to work.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public class SingleSelectItemListener implements AdapterView.OnItemClickListener {

    public final List items;
    public final MockDialogs.FileListAdapter adapter;

    public SingleSelectItemListener(List items, MockDialogs.FileListAdapter adapter) {
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 单选逻辑：取消其他所有项的选中状态
        for (int index = 0; index < items.size(); index++) {
            ((MockDialogs.MockFileItem) items.get(index)).isMocked =
                    index == position;
        }
        // Without this the list would keep showing the old marks.
        adapter.notifyDataSetChanged();
    }
}
