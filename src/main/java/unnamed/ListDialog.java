/*
 * Bottom-anchored dialog showing a list of strings: the constructor inflates the layout, wires the
 * cancel text to dismiss and installs a StringListAdapter, and setItemClickListener forwards row
 * clicks with the dialog and position.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valdevia.android.alert.R;
import com.valdevia.android.alert.api.IDismissCallback;
import com.valdevia.android.alert.api.IListDialogItemClickListener;

import java.util.List;

public class ListDialog extends LayoutDialog implements IDismissCallback {

    public final ListView listView;

    public ListDialog(Activity activity, List<String> list) {
        super(activity, R.style.transparent_dlg);
        setContentView(R.layout.dialog_list);
        // Must be assigned before setupAdapter below, which configures this view.
        listView = findViewById(R.id.list);
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(v -> onCancelClick(v));
        setupAdapter(new StringListAdapter(list));
    }

    private void onItemClicked(IListDialogItemClickListener listener, AdapterView<?> adapterView, View view, int position, long id) {
        // A null listener makes clicks do nothing; the dialog is passed so the listener can
        // dismiss it.
        if (listener != null) {
            listener.onItemClick(ListDialog.this, position);
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Also callable after construction to replace the adapter; single choice mode lets the list
     * keep one checked row.
     */
    public final void setupAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(true);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * Each call replaces the previous click listener on the list.
     */
    public void setItemClickListener(IListDialogItemClickListener listener) {
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(listener, parent, view, position, id));
    }

    @Override
    public void show() {
        // Bottom gravity, full width with content height and the animation are set on every show,
        // before the dialog appears.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_list_animation);
        super.show();
    }

    public static class StringListAdapter extends BaseAdapter {
        /**
         * Kept by reference, not copied, so the adapter reads the caller's list directly.
         */
        public final List<String> items;

        public StringListAdapter(@NonNull List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the positions themselves.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A new row is inflated only when no recycled view is given; its ViewHolder is stored
            // in the tag so recycled rows skip the findViewById lookup.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, null);
                holder.textView = convertView.findViewById(R.id.phone);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.textView.setText(items.get(position));

            return convertView;
        }

        public static class ViewHolder {
            public TextView textView;
        }
    }

}
