package com.autonavi.minimap.ajx3.dom.ajxnode;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;

/**
 * A scroller: its items are kept under a data node rather than as its own children.
 */
public class AjxScrollerDomNode extends AjxDomNode {
    private AjxDomNode scrollerData;

    public AjxScrollerDomNode(long id) {
        super(id, "scroller");
    }

    public AjxDomNode getScrollerData() {
        return scrollerData;
    }

    public void setScrollerData(AjxDomNode data) {
        scrollerData = data;
    }
}
