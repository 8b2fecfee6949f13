package unnamed;

import android.text.TextUtils;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;

import java.util.List;

/**
 * Walks the ajx node tree: up to an ancestor, and down collecting the texts under a node.
 */
public final class AjxNodeTreeUtils {
    private AjxNodeTreeUtils() {
    }

    /**
     * The ancestor that is {@code target - level} steps above the node; the topmost node reached
     * when the tree ends first.
     */
    public static AjxDomNode getAncestor(AjxDomNode node, int level, int target) {
        if (level >= target || node.getParent() == null) {
            return node;
        }
        return getAncestor(node.getParent(), level + 1, target);
    }

    /** Adds the "text" of each node, depth first in child order, to {@code texts}; depth is the children's level. */
    public static List<String> collectTexts(List<AjxDomNode> children, List<String> texts, int depth) {
        if (children == null) {
            return texts;
        }
        for (AjxDomNode child : children) {
            Object text = child.getAttributeValue("text");
            if (text instanceof String && !TextUtils.isEmpty((String) text)) {
                texts.add((String) text);
            }
            collectTexts(child.getChildren(), texts, depth + 1);
        }
        return texts;
    }
}
