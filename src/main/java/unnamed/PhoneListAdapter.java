/*
 * Adapter that shows a list of phone strings, one TextView row each, with each text cut at its
 * last '$'.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.autonavi.minimap.common.R;

import java.util.List;

public class PhoneListAdapter extends BaseAdapter{
	public static class ViewHolder{
		public TextView phoneView;
	}
	public List<String>phoneNumbers;
	public Context context;
	/**
	 * The list is kept by reference, not copied, and a null list shows zero rows.
	 */
	public PhoneListAdapter(List<String>phoneNumbers,Context mContext) {
		this.phoneNumbers=phoneNumbers;
		this.context=mContext;
	}
	@Override
	public int getCount() {
		if (phoneNumbers != null) {
			return phoneNumbers.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int location) {
		if (phoneNumbers != null) {
			return phoneNumbers.get(location);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row inflates the layout once and stores its holder in the view tag. A recycled
		// row reuses the holder from the tag and skips findViewById.
		if (convertView == null) {
			holder=new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.phone_list_item, null);
			holder.phoneView=(TextView)convertView.findViewById(R.id.phone);

			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// getView is reached only for positions below getCount, so a null list produces no calls
		// here.
		String tempPhoneTxt1=phoneNumbers.get(position);
        // Only the part before the last '$' is shown.
        if(tempPhoneTxt1.contains("$")){
            // For example "555$a$b" shows as "555$a".
            tempPhoneTxt1=tempPhoneTxt1.substring(0, tempPhoneTxt1.lastIndexOf("$"));
        }
		holder.phoneView.setText(tempPhoneTxt1);
		return convertView;
	}
}
