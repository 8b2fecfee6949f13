/*
 * Bottom-anchored dialog that lists rows from a caller-supplied adapter, with a cancel button
 * underneath. The constructor inflates the layout and wires cancel to dismiss. Callers then set
 * the adapter and the item listener, and show places the window at the bottom edge, full width,
 * with the custom_dlg_animation style.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.autonavi.minimap.common.R;
import com.autonavi.utils.ui.CompatDialog;

public class CustomListDialog extends CompatDialog {
    public final ListView listView;
    public final Button cancelButton;
    public ListAdapter adapter;

    public CustomListDialog(Activity activity) {
        super(activity, R.style.custom_dlg);
        setContentView(R.layout.custom_tel_listview_dialog_layout);
        this.listView = (ListView) findViewById(R.id.list);
        this.cancelButton = (Button) findViewById(R.id.btn_cancle);
        this.cancelButton.setText(R.string.cancel);
        // By default cancel dismisses the dialog; setCancelClickListener replaces this listener,
        // so a replacement has to dismiss on its own if that is wanted.
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomListDialog.this.dismiss();
            }
        });
    }

    public void setCancelClickListener(View.OnClickListener onClickListener) {
        this.cancelButton.setOnClickListener(onClickListener);
    }

    public void setListAdapter(ListAdapter listAdapter) {
        this.adapter = listAdapter;
        this.listView.setAdapter(listAdapter);
        this.listView.setItemsCanFocus(true);
        // 1 is ListView.CHOICE_MODE_SINGLE, so at most one row stays checked.
        this.listView.setChoiceMode(1);
    }

    public Adapter getListAdapter() {
        return this.adapter;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.listView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void show() {
        Window window = getWindow();
        // Gravity and layout are set before super.show().
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height, placed against the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.custom_dlg_animation);
        super.show();
    }
}
