/*
 * Shows a bottom choice sheet with an optional title, up to three option rows and a cancel button,
 * and reports the user's choice to a callback supplied by the caller before it closes.
 * setupContent must run after onAttach has set the layout, and it reads the arguments before
 * binding the views, because binding uses the title, the cancel label and the option list to
 * decide what is visible. Every exit goes through returnResult: an option row, the cancel button,
 * the empty area or the back key. returnResult sends the stored action string with an index and
 * then finishes the page.
 */
package com.valdevia.photograph;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.minimap.common.R;
import com.autonavi.utils.ui.NoDBClickUtil;
import com.valdevia.global.Callback;
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;
import com.valdevia.pages.fragmentcontainer.page.PageTheme;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionSheetPageDelegate;
import unnamed.Logger7;
import unnamed.ValueStore;

/**
 * 描述：通用选择框
 */

public class CommonActionSheetPage extends AbstractBasePage<ActionSheetPageDelegate> implements PageTheme.Transparent{

    /**
     * Sent back unchanged in every result so the caller can match the answer to its request.
     */
    private String action;
    private String title;
    private String cancelButtonTitle;
    /**
     * Stays null when the request has no otherButtonTitles key, and then no option rows are shown.
     */
    private JSONArray otherButtonTitles = null;

    private LinearLayout emptyLayout;
    private LinearLayout titleLayout;
    private LinearLayout title1Layout;
    private LinearLayout title2Layout;
    private LinearLayout title3Layout;
    private TextView titleView;
    private TextView title1View;
    private TextView title2View;
    private TextView title3View;
    private Button cancelButton;
    private Callback<JSONObject> callback;

    @Override
    public ActionSheetPageDelegate createDelegate() {
        return new ActionSheetPageDelegate(this);
    }

    public void setupContent() {
        // Order matters, because bindViews reads the fields that readArguments fills.
        readArguments();
        bindViews(getContentView());
    }

    private void readArguments() {
        ValueStore valueStore = getArguments();
        // With no arguments every field keeps its default, so the sheet shows only the default
        // cancel label.
        if (valueStore == null) {
            return;
        }
        action = valueStore.getString("_action");
        callback = (Callback<JSONObject>) valueStore.getValue("callback");

        // A jsonObject argument replaces the _action read above even when it lacks that key,
        // because optString then gives an empty string.
        JSONObject jsonObject = (JSONObject) valueStore.getValue("jsonObject");
        if (jsonObject != null) {
            action = jsonObject.optString("_action", "");
            title = jsonObject.optString("title", "");
            cancelButtonTitle = jsonObject.optString("cancelButtonTitle", "");

            if(jsonObject.has("otherButtonTitles")){
                otherButtonTitles = jsonObject.optJSONArray("otherButtonTitles");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setContentView(R.layout.add_common_action_sheet_fragment);
    }

    private void bindViews(View view) {
        emptyLayout = view.findViewById(R.id.empty_layout);
        titleLayout = view.findViewById(R.id.title_layout);
        title1Layout = view.findViewById(R.id.title1_layout);
        title2Layout = view.findViewById(R.id.title2_layout);
        title3Layout = view.findViewById(R.id.title3_layout);

        titleView = view.findViewById(R.id.titleTv);
        title1View = view.findViewById(R.id.title1Tv);
        title2View = view.findViewById(R.id.title2Tv);
        title3View = view.findViewById(R.id.title3Tv);
        cancelButton = view.findViewById(R.id.cancel_button);

        titleLayout.setVisibility(View.GONE);
        title1Layout.setVisibility(View.GONE);
        title2Layout.setVisibility(View.GONE);
        title3Layout.setVisibility(View.GONE);

        // A null or empty cancel title falls back to the built-in default label.
        cancelButton.setText(TextUtils.isEmpty(cancelButtonTitle) ? "取消" : cancelButtonTitle);

        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
            showOtherButtons(true);
        } else {
            showOtherButtons(false);
        }

        // Tapping outside the sheet counts as cancel and reports index -1, the same as the cancel
        // button and the back key.
        NoDBClickUtil.setOnClickListener(emptyLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(-1);
            }
        });

        // Option rows report their zero-based position in otherButtonTitles, so indexes 0 to 2 map
        // to the first three entries.
        NoDBClickUtil.setOnClickListener(title1Layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(0);
            }
        });

        NoDBClickUtil.setOnClickListener(title2Layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(1);
            }
        });

        NoDBClickUtil.setOnClickListener(title3Layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(2);
            }
        });

        NoDBClickUtil.setOnClickListener(cancelButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(-1);
            }
        });
    }

    private void showOtherButtons(boolean showTitle){
        titleLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if(otherButtonTitles != null){
            // Only the first three entries are used. For example, ["A", "", "C", "D"] shows A in
            // the first row and C in the third, keeps the second row hidden because its text is
            // empty, and ignores D.
            for(int i = 0, len = Math.min(otherButtonTitles.length(), 3); i < len; i++){
                String text = (String) otherButtonTitles.opt(i);
                if(text.isEmpty()){
                    continue;
                }
                switch (i){
                    case 0:
                        title1View.setText(text);
                        title1Layout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        title2View.setText(text);
                        title2Layout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        title3View.setText(text);
                        title3Layout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled, so holding the key does not send
        // the cancel again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnResult(-1);
            return true;
        }
        return false;
    }

    private void returnResult(int index) {
        try {
            // The result has the form {"_action": action, "index": n}, with n from -1 to 2.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("_action", action);
            jsonObject.put("index", index);
            callback.callback(jsonObject);
        } catch (Exception e) {
            Logger7.logException(e);
        }
        finish();
    }
}
