// Stand-in for the face-verification SDK's PermissionToastView: only the members the project calls; a plain bar with the title over the message.
package com.dtf.face.ui;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionToastView extends LinearLayout {
    public PermissionToastView(Activity activity, String title, String msg) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(0xCC000000);
        TextView titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setText(title);
        TextView msgView = new TextView(activity);
        msgView.setTextColor(Color.LTGRAY);
        msgView.setText(msg);
        addView(titleView);
        addView(msgView);
    }
}
