/*
 * Temporary tip for a search result point: it inflates its own layout into itself, caches the
 * single text view, and shows the POI name through update.
 */
package com.autonavi.minimap.tip;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.bundle.entity.common.searchpoi.SearchPoi;
import com.cynetia.solution.R;

/**
 * 搜索结果点，tip临时
 */

public class SearchPoiTipView extends FrameLayout {
    private TextView mTip_text_2001;
    public SearchPoiTipView(Context context) {
        super(context);
        // Inflates with this frame as root, so the layout's views become children here and
        // findViewById can locate them.
        LayoutInflater.from(getContext()).inflate(R.layout.poi_layout_tip_temp, this);
        initViewTemp();
    }


    private void initViewTemp() {
        // Must run after the inflate above, or the lookup finds nothing.
        mTip_text_2001 = (TextView) findViewById(R.id.tip_text_2001);
    }

    public void update(SearchPoi poi) {
        // A null poi throws here, since getName is called on it without a check.
        mTip_text_2001.setText(poi.getName());
    }
}
