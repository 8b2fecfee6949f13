/*
 * Static helpers that inspect an Ajx DOM tree and the device screen. Upward walks use plain
 * parents in findClickableAncestor, buildNodePath and getAncestor. getRootNode also lifts a
 * parentless list cell through getListCellParent, which looks up the cell's list in the DOM tree
 * of its view's context. Downward walks in findNavBarTitle and collectTexts go breadth-first, and
 * each recursive call handles one level of children. The screen and navigation-bar helpers read
 * the top activity or the application held by AMapAppGlobal and keep no state of their own.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.dom.AjxDomTree;
import com.autonavi.minimap.ajx3.dom.ajxnode.AjxContainerDomNode;
import com.autonavi.minimap.ajx3.dom.ajxnode.AjxListCell;
import com.autonavi.minimap.ajx3.dom.ajxnode.AjxScrollerDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.Container;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.widget.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class AjxViewUtils {

    /**
     * 获取底部导航栏高度
     * */
    public static int getNavBarHeight(){
        // Returns 0 when hasNavigationBar is false; both checks use the same top activity from
        // AMapAppGlobal.
        if(hasNavigationBar()) return ImmersionBar.getNavigationBarHeight(AMapAppGlobal.getTopActivity());
        return 0;
    }

    /**
     * 匹配可点击节点
     */
    public static AjxDomNode findClickableAncestor(AjxDomNode node) {
        // Walks upward from the node itself through plain parents and returns the first node whose
        // attribute keys include onclick. It returns null when no node on the chain has it or when
        // the input is null. Example: a text node inside a div with onclick yields that div.
        AjxDomNode moduleNode = null;
        while (node != null) {
            for (String key1 : node.getAttributeKeys()) {
                if ("onclick".equals(key1)) {
                    moduleNode = node;
                    break;
                }
            }
            if (moduleNode != null) {
                break;
            } else {
                node = node.getParent();
            }
        }
        return moduleNode;
    }

    /**
     * 判断底部是否有系统导航栏
     * */
    public static boolean hasNavigationBar() {
        return ImmersionBar.hasNavigationBar(AMapAppGlobal.getTopActivity());
    }

    /**
     * 获取view再屏幕上的X和Y坐标
     *
     * @param view 点击的view
     * @return 返回view的X和Y坐标
     */
    public static int[] getLocationOnScreen(View view) {
        // Copies the coordinates into a new array, so the result is separate from the buffer
        // filled by View.getLocationOnScreen; index 0 is x and index 1 is y.
        int[] result = new int[2];
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        result[0] = locations[0];
        result[1] = locations[1];
        return result;
    }

    /**
     * 获取根节点
     */
    public static AjxDomNode getRootNode(AjxDomNode node) {
        if (node == null) {
            return null;
        }
        AjxDomNode parentNode = node;
        // Climbs until a node reports isRoot, lifting a list cell to its owning list through
        // getListCellParent. If any step yields null, the loop ends and null is returned instead
        // of a root.
        while (parentNode != null && !parentNode.isRoot()) {
            if (parentNode instanceof AjxListCell) {
                parentNode = AjxViewUtils.getListCellParent((AjxListCell) parentNode);
            } else {
                parentNode = parentNode.getParent();
            }
        }
        return parentNode;
    }

    /**
     * 逐层查找导航栏标题文本，最多向下查找若干层
     */
    public static String findNavBarTitle(List<AjxDomNode> domNodeList, int index,boolean isNavBar) {
        // Each call scans one level of nodes. isNavBar becomes true once a node with id
        // com-nav-bar is seen, and the flag carries forward to later siblings and deeper levels.
        // The text of the first navbar__title node met after that is returned.
        String title = "";
        List<AjxDomNode> temp = new ArrayList<>();
        if (domNodeList != null && domNodeList.size() > 0) {
            for (AjxDomNode domNode : domNodeList) {
                if (!isNavBar && domNode.getAttributeKeys().contains("id")
                        && "com-nav-bar".equals(domNode.getAttributeValue("id"))) {
                    isNavBar = true;
                }
                if (isNavBar && domNode.getAttributeKeys().contains("id")
                        && "navbar__title".equals(domNode.getAttributeValue("id"))) {
                    // A matching title node ends the search even without a text attribute, in
                    // which case the result is an empty string.
                    if (domNode.getAttributeKeys().contains("text")) {
                        Object o = domNode.getAttributeValue("text");
                        if (o != null) {
                            title = String.valueOf(o);
                        }
                    }
                    return title;
                }
                // The children of every scanned node are queued for the next level, in list order.
                List<AjxDomNode> nodes1 = domNode.getChildren();
                if (nodes1 != null && nodes1.size() > 0) {
                    temp.addAll(nodes1);
                }
            }
        }
        // Recurses while children remain and index is below 4, so a search that starts at index 0
        // examines at most five levels (index 0 through 4).
        if (temp.size() > 0 && index < 4 && TextUtils.isEmpty(title)) {
            return findNavBarTitle(temp, index + 1, isNavBar);
        }
        return title;
    }

    /**
     * 生成节点path
     */
    public static String buildNodePath(AjxDomNode node) {
        // Builds the path recursively from the nearest ancestor that carries an id. An id node
        // yields /@id:value and stops the climb. Any other node appends /tag_n, where n is its
        // 1-based position among its parent's children. Example: a div that is the third child of
        // a parent with id main gives /@id:main/div_3.
        String path = "";
        if (null == node) {
            return path;
        } else {
            Set<String> attrKeys = node.getAttributeKeys();
            for (String attrKey : attrKeys) {
                if ("id".equals(attrKey)) {
                    return "/@" + attrKey + ":" + node.getAttributeValue(attrKey);
                }
            }
            // A parentless node yields a segment only when it is a list cell whose temp view is a
            // Container, using that container's tag name. Any other parentless node contributes an
            // empty string.
            if (null == node.getParent()) {
                if (node instanceof AjxListCell) {
                    final AjxListCell listCell = (AjxListCell) node;
                    View cellView = listCell.getTempView();
                    if ((cellView instanceof Container)) {
                        Container container = (Container) cellView;
                        path = "/" + container.getProperty().getTagName();
                    }
                }
            } else {
                List<AjxDomNode> children = node.getParent().getChildren();
                // When the parent holds no children list and its tag is scroller, the siblings
                // come from the scroller's data instead. The cast expects a scroller-tagged parent
                // to be an AjxScrollerDomNode.
                if (children == null && !TextUtils.isEmpty(node.getParent().getTagName())
                        && TextUtils.equals("scroller", node.getParent().getTagName())) {
                    AjxScrollerDomNode scrollerDomNode = (AjxScrollerDomNode) node.getParent();
                    children = scrollerDomNode.getScrollerData().getChildren();
                }
                if (children != null) {
                    int index = 1;
                    for (AjxDomNode currNode : children) {
                        if (currNode.equals(node)) {
                            // The lowercased tag is the default segment. Container nodes overwrite
                            // it with the tag as written, and list cells with a Container view
                            // overwrite it again with that container's tag name.
                            if (node.getTagName() != null){
                                path = node.getTagName().toLowerCase();
                            }
                            if (node instanceof AjxContainerDomNode) {
                                path = node.getTagName();
                            }
                            if (node instanceof AjxListCell) {
                                final AjxListCell listCell = (AjxListCell) node;
                                View cellView = listCell.getTempView();
                                if ((cellView instanceof Container)) {
                                    Container container = (Container) cellView;
                                    path = container.getProperty().getTagName();
                                }
                            }
                            StringBuilder builder = new StringBuilder();
                            builder.append(buildNodePath(node.getParent()));
                            builder.append("/");
                            builder.append(path);
                            builder.append("_");
                            builder.append(index);
                            return builder.toString();
                        } else {
                            index++;
                        }
                    }
                }
            }
        }
        // A node not found among its siblings yields an empty string, not a partial path.
        return path;
    }

    /**
     * 返回屏幕分辨率
     *
     * @return int数组  length=2，依次为高和宽
     */
    public static int[] getScreenSize() {
        int width = 0;
        int height = 0;
        WindowManager windowManager = (WindowManager) AMapAppGlobal.getApplication().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // From Android R on, the bounds of the current window metrics are used. Earlier
            // versions read the real metrics of the default display, which are not reduced by
            // system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Rect rect = windowManager.getCurrentWindowMetrics().getBounds();
                width = rect.right + rect.left;
                height = rect.top + rect.bottom;
            } else {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    display.getRealMetrics(displayMetrics);
                    width = displayMetrics.widthPixels;
                    height = displayMetrics.heightPixels;
                }

            }
        }
        // If either dimension is still 0, both are taken from the application's resource display
        // metrics.
        if (width == 0 || height == 0) {
            DisplayMetrics displayMetrics = AMapAppGlobal.getApplication().getResources().getDisplayMetrics();
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
        }
        // Height comes first and width second, matching the doc comment.
        return new int[]{height, width};
    }

    /**
     * 获取ListCell节点的父节点，没有直接父节点时通过DomTree查找所属列表
     */
    @Nullable
    public static AjxDomNode getListCellParent(AjxListCell node) {
        // A direct parent wins. Only a detached cell goes through its temp view's property,
        // context and DOM tree to find the owning list, and any missing link returns null.
        AjxDomNode currentParentNode = node.getParent();
        if (currentParentNode != null) {
            return currentParentNode;
        }
        View view = node.getTempView();
        if (view instanceof ViewExtension) {
            ViewExtension viewExtension = (ViewExtension) view;
            BaseProperty listProperty = viewExtension.getProperty();
            if (listProperty == null) {
                return null;
            }
            IAjxContext ajxContext = listProperty.getAjxContext();
            if (ajxContext == null) {
                return null;
            }
            AjxDomTree domTree = ajxContext.getDomTree();
            if (domTree == null) {
                return null;
            }
            AjxDomNode listNode = domTree.findListByCell(node);
            // The list node found by the tree passes through AjxNodeUtils.resolveListNode before
            // it is returned.
            AjxDomNode node1 = AjxNodeUtils.resolveListNode(listNode);
            return node1;
        }
        return null;
    }

    /**
     * 逐层收集所有节点的text属性
     */
    public static List<String> collectTexts(List<AjxDomNode> domNodeList, List<String> titles, int index) {
        // Each call appends the text attribute of every node at one level to titles, in list
        // order, then recurses on all their children. Recursion ends only on an empty level, so
        // its depth follows the tree height and index only counts levels. The titles list is
        // changed in place and returned, and a text value of null adds the string "null".
        List<AjxDomNode> temp = new ArrayList<>();
        if (domNodeList != null && domNodeList.size() > 0) {
            for (AjxDomNode domNode : domNodeList) {
                if (domNode.getAttributeKeys().contains("text")) {
                    titles.add(String.valueOf(domNode.getAttributeValue("text")));
                }
                List<AjxDomNode> nodes1 = domNode.getChildren();
                if (nodes1 != null) {
                    temp.addAll(nodes1);
                }
            }
            return collectTexts(temp, titles, index + 1);
        }
        return titles;
    }

    /**
     * Climbs at most maxCount minus currentCount parents and stops early at a node with no parent;
     * a null node returns null. Example: getAncestor(n, 0, 2) returns n's grandparent, or its
     * parent if that has no parent. A currentCount at or above maxCount returns n itself.
     */
    public static AjxDomNode getAncestor(AjxDomNode helpNode, int currentCount, int maxCount) {
        if (helpNode == null || currentCount >= maxCount) {
            return helpNode;
        }
        if (helpNode.getParent() != null) {
            return getAncestor(helpNode.getParent(), currentCount + 1, maxCount);
        }
        return helpNode;
    }


}
