/*
 * Static helpers that read AjxDomNode trees: they walk parent chains to find an enclosing scroller
 * or list node, derive a display text, a role string and a toggled switch state from tag names and
 * attributes, and map an Android view back to its node and script path through
 * ViewExtension.getProperty().
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.dom.ajxnode.AjxListCell;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AjxNodeUtils {

    /**
     * Checks the node itself first, then each parent; returns null when no "scroller" is found or
     * the input is null.
     */
    public static AjxDomNode findScroller(AjxDomNode node2) {
        AjxDomNode ajxDomNode = node2;
        while (ajxDomNode != null) {
            if ("scroller".equals(ajxDomNode.getTagName())) {
                return ajxDomNode;
            }
            ajxDomNode = ajxDomNode.getParent();
        }
        return null;
    }

    /**
     * The list element the node belongs to: the nearest "list" at or above it, else the node.
     */
    public static AjxDomNode resolveListNode(AjxDomNode node) {
        AjxDomNode current = node;
        while (current != null) {
            if ("list".equals(current.getTagName())) {
                return current;
            }
            current = current.getParent();
        }
        // With no "list" ancestor the input itself comes back, so a null input returns null.
        return node;
    }

    public static String getNodeText(AjxDomNode node) {
        final String textKey = "text";
        String tagName = node.getTagName();
        // A list cell with a "text" attribute returns it at once, before any tag check; a cell
        // without one falls through to the tag rules below.
        if (node instanceof AjxListCell) {
            Set<String> keys = node.getAttributeKeys();
            for (String key : keys) {
                if (textKey.equals(key)) {
                    return (String) node.getAttributeValue(key);
                }
            }
        }
        if (TextUtils.isEmpty(tagName)) {
            return "";
        }
        if ("switchx".equals(node.getTagName()) || "switch".equals(node.getTagName())) {
            // Uses the first string AjxNodeTreeUtils.collectTexts gathers from the children of the
            // node AjxNodeTreeUtils.getAncestor returns; if none is found, the switch below has no
            // case for switch tags and the result is empty.
            List<String> text = AjxNodeTreeUtils.collectTexts(AjxNodeTreeUtils.getAncestor(node, 0, 2).getChildren(), new ArrayList<>(), 0);
            if (text != null && !text.isEmpty()) {
                return text.get(0);
            }
        }
        String nodeText = "";
        // Text inputs report their placeholder, rich text and labels their "text" attribute; every
        // other tag yields the empty string.
        switch (node.getTagName()) {
            case "input":
            case "textarea":
                nodeText = (String) node.getAttributeValue("placeholder");
                break;
            case "richtext":
            case "label":
                nodeText = (String) node.getAttributeValue(textKey);
                break;
        }
        return nodeText;
    }

    public static String getRole(AjxDomNode node) {
        String str = node.getTagName();
        // Cells are mapped to "cell", but only "switchx" becomes "switch", so cells and every
        // other tag end up as "button".
        if (node instanceof AjxListCell) {
            str = "cell";
        }
        if (TextUtils.isEmpty(str)) {
            return "button";
        }
        if ("switchx".equals(str)) {
            return "switch";
        }
        return "button";
    }

    public static String collectText(AjxDomNode node) {
        StringBuilder stringBuilder = new StringBuilder();
        List<AjxDomNode> children = node.getChildren();
        // A leaf contributes its own text plus a comma; for a parent, children with text are
        // appended and children without text are searched recursively, e.g. a label "A" and a div
        // holding a label "B" give "A,B,".
        if (children == null || children.size() <= 0) {
            stringBuilder.append(getNodeText(node));
            stringBuilder.append(",");
        } else {
            for (AjxDomNode child : children) {
                String nodeText = getNodeText(child);
                if (!"".equals(nodeText)) {
                    stringBuilder.append(nodeText).append(",");
                } else {
                    stringBuilder.append(collectText(child));
                }
            }
        }
        // Only a lone comma, from a leaf without text, becomes empty; otherwise the trailing comma
        // is kept.
        if (",".equals(stringBuilder.toString())) {
            return "";
        } else {
            return stringBuilder.toString();
        }

    }

    public static AjxDomNode getNode2(View view) {
        AjxDomNode node2 = null;
        if (view == null) {
            return null;
        }
        if (view instanceof ViewExtension) {
            ViewExtension viewExtension = (ViewExtension) view;
            if (viewExtension.getProperty() != null) {
                node2 = viewExtension.getProperty().getNode();
            }
        }
        return node2;
    }

    public static String getJsPath2(View view) {
        if (view instanceof ViewExtension) {
            ViewExtension viewExtension = (ViewExtension) view;
            if (viewExtension.getProperty() != null) {
                return viewExtension.getProperty().getAjxContext().getJsPath();
            }
        }
        return null;
    }

    // For switch nodes, returns the opposite of the current "on" attribute; empty otherwise
    public static String getToggledState(AjxDomNode ajxDomNode) {
        if (ajxDomNode == null) {
            return "";
        }
        if ("switchx".equals(ajxDomNode.getTagName())
                || "switch".equals(ajxDomNode.getTagName())) {
            // Only the exact string "true" counts as on; a missing or any other value yields
            // "true".
            return "true".equals(ajxDomNode.getAttributeValue("on")) ? "false" : "true";
        }
        return "";
    }
}
