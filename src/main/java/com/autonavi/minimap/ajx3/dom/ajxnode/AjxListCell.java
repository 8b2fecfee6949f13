package com.autonavi.minimap.ajx3.dom.ajxnode;

import android.view.View;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;

/**
 * A cell of a list: it may have no parent node, and is reached through the view last bound to it.
 */
public class AjxListCell extends AjxDomNode {
    private View tempView;

    public AjxListCell(long id, String tagName) {
        super(id, tagName);
    }

    public View getTempView() {
        return tempView;
    }

    public void setTempView(View view) {
        tempView = view;
    }
}
