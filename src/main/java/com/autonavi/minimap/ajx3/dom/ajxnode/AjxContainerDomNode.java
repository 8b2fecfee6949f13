package com.autonavi.minimap.ajx3.dom.ajxnode;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;

/**
 * A node that holds other nodes and keeps its tag's case (e.g. a div or a frame).
 */
public class AjxContainerDomNode extends AjxDomNode {
    public AjxContainerDomNode(long id, String tagName) {
        super(id, tagName);
    }
}
