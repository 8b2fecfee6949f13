package com.autonavi.minimap.ajx3.dom;

import android.view.View;

import com.autonavi.minimap.ajx3.dom.ajxnode.AjxListCell;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The DOM of one page: nodes by id, the views bound to them, and the lists their cells belong to.
 */
public class AjxDomTree {
    private final Map<Long, AjxDomNode> nodes = new ConcurrentHashMap<>();
    private final Map<View, Long> viewIds = new WeakHashMap<>();
    private final Map<AjxListCell, AjxDomNode> cellLists = new WeakHashMap<>();
    private AjxDomNode root;

    public AjxDomNode getRoot() {
        return root;
    }

    public void setRoot(AjxDomNode node) {
        root = node;
        addNode(node);
    }

    public void addNode(AjxDomNode node) {
        if (node == null) {
            return;
        }
        nodes.put(node.getId(), node);
        List<AjxDomNode> children = node.getChildren();
        if (children != null) {
            for (AjxDomNode child : children) {
                addNode(child);
            }
        }
    }

    public AjxDomNode findNodeById(long id) {
        return nodes.get(id);
    }

    /** Binds a native view to its node, so events from the view reach that node. */
    public synchronized void bindView(View view, AjxDomNode node) {
        if (view == null || node == null) {
            return;
        }
        viewIds.put(view, node.getId());
        addNode(node);
    }

    /** The id of the node the view shows, or -1 for a view bound to none. */
    public synchronized long getNodeId(View view) {
        Long id = view == null ? null : viewIds.get(view);
        return id == null ? -1 : id;
    }

    public synchronized void addListCell(AjxDomNode list, AjxListCell cell) {
        if (list != null && cell != null) {
            cellLists.put(cell, list);
        }
    }

    public synchronized AjxDomNode findListByCell(AjxListCell cell) {
        return cell == null ? null : cellLists.get(cell);
    }
}
