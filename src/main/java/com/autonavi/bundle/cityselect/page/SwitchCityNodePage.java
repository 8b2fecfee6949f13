package com.autonavi.bundle.cityselect.page;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.support.CityInfo;
import com.amap.api.services.support.CitySwitchPresenter;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePage;
import com.autonavi.map.switchcity.CityCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The city picker: a search box over the list of cities grouped by hot cities and initials. Its
 * presenter loads the groups from the page's arguments, filters them by the typed text and acts
 * on the picked city.
 */
public class SwitchCityNodePage extends MultiStyleBasePage<CitySwitchPresenter> {
    /** The rows shown: a group's name (String) or a city (CityInfo). */
    private final List<Object> rows = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        setContentView(buildView(context));
        mPresenter.loadCities(getArguments());
        if (mPresenter.getCategories() != null) {
            refreshCityList(mPresenter.getCategories(), false);
        }
    }

    private View buildView(final Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        EditText search = new EditText(context);
        search.setSingleLine(true);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.filterCities(s.toString().trim().toLowerCase());
            }
        });
        root.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                Object row = rows.get(position);
                int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
                text.setPadding(pad, pad / 2, pad, pad / 2);
                if (row instanceof CityInfo) {
                    text.setText(((CityInfo) row).cityName);
                    text.setTextColor(0xFF333333);
                    text.setBackgroundColor(Color.WHITE);
                } else {
                    text.setText((String) row);
                    text.setTextColor(0xFF888888);
                    text.setBackgroundColor(0xFFF0F0F0);
                }
                return text;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object row = rows.get(position);
                if (row instanceof CityInfo) {
                    mPresenter.selectCity((CityInfo) row);
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        return root;
    }

    /**
     * Shows the groups; a filtered list (isSearchResult) is one unnamed group, shown without a
     * header.
     */
    public void refreshCityList(ArrayList<CityCategory> categories, boolean isSearchResult) {
        rows.clear();
        if (categories != null) {
            for (CityCategory category : categories) {
                if (!isSearchResult && !TextUtils.isEmpty(category.categoryName)) {
                    rows.add(category.categoryName);
                }
                if (category.mCityList != null) {
                    rows.addAll(category.mCityList);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public CitySwitchPresenter createPresenter() {
        return new CitySwitchPresenter(this);
    }
}
