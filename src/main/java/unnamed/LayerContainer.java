/*
 * Keeps a stack of pages in a list ordered bottom to top and mirrors it as child views of one
 * ViewGroup, adding each view at its list index. Pages are placed by priority, and transparency
 * decides which pages get show and hide callbacks: a transparent page leaves the page below it
 * visible, while an opaque one hides it. Removal takes out the page's view and destroys it; an
 * opaque page is hidden and the one below shown only when no transparent page sits above it. Back
 * presses travel from the top through interactive pages, and configuration changes reach every
 * page.
 */
package unnamed;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valdevia.pages.layer.AbsViewLayer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 页面层容器，针对页面的一些管理操作
 */

public class LayerContainer {

    /**
     * Index 0 is the bottom page and the last element the top one; view indices in the container
     * follow the same order.
     */
    public final LinkedList<PageLifecycle> pages = new LinkedList<>();
    public final ViewGroup container;

    public LayerContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * Walks down from the top, notifying transparent pages until the first opaque page, which is
     * notified last: with [A opaque, B opaque, C transparent], C and B get onPageHide(true) and A
     * gets nothing.
     */
    public void hideAllPages() {
        if (pages.isEmpty()) {
            return;
        }

        boolean transparent = false;
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (!transparent && pages.get(i).isTransparent()) {
                pages.get(i).onPageHide(true);
            } else if (!transparent) {
                pages.get(i).onPageHide(true);
                transparent = true;
            }
        }
    }

    /**
     * Matches by toString; when several pages match, the last one in the list is removed.
     */
    public void removePageByName(String pageName) {
        PageLifecycle page = null;
        for (PageLifecycle p : pages) {
            if (TextUtils.equals(p.toString(), pageName)) {
                page = p;
            }
        }
        if (page == null) {
            return;
        }

        removePage(page);
    }

    public final void removePage(PageLifecycle layer) {
        if (layer == null) {
            return;
        }
        if (!pages.contains(layer)) {
            return;
        }
        //如果要移除的是透明的，不影响其他page的生命周期
        if (layer.isTransparent()) {
            //去除前，调用将onPageHide放到前面
            layer.onPageHide(false);
            pages.remove(layer);
            container.removeView(layer.getView());
            layer.onDestroy();
        } else {
            int index = pages.indexOf(layer);
            //检查其上方是否有透明的page
            boolean showTarget = true;
            for (int i = index + 1; i < pages.size(); ++i) {
                if (pages.get(i).isTransparent()) {
                    showTarget = false;
                    break;
                }
            }

            // With a transparent page above, no show or hide callbacks run, but the page is still
            // removed and destroyed.
            if (showTarget) {
                layer.onPageHide(false);
                if (index > 0) {
                    pages.get(index - 1).onPageShow(false);
                }
            }

            pages.remove(layer);
            container.removeView(layer.getView());
            layer.onDestroy();
        }
    }

    /**
     * 打开一个新页面
     *
     * @param clazz      页面class
     * @param statusData 参数
     */
    public void openPage(Class<?> clazz, Map<String, Object> statusData) {
        // getConstructor finds only a public constructor taking a PageHost; if lookup,
        // construction, init or adding throws, the exception is dropped without logging.
        try {
            PageHost pageContainer = PageRegistry.getContainer();
            AbsViewLayer page = (AbsViewLayer) clazz.getConstructor(PageHost.class).newInstance(pageContainer);
            page.onLayerInit(container.getContext(), statusData);
            addPage(page);
        } catch (Exception ignored) {
        }
    }

    public void closePage(PageLifecycle page) {
        removePage(page);
    }

    /**
     * 删除给定类别的page之外的page
     *
     * @param clazz      给定类别
     * @param statusData 页面状态
     */
    public void clearPagesExcept(Class<?> clazz, String statusData) {
        // Removals are collected and applied after the loop so the list is not changed while it is
        // iterated; a page is kept only if its class is exactly clazz and its toString equals
        // statusData.
        List<PageLifecycle> removePageList = new ArrayList<>();
        for (PageLifecycle p : pages) {
            if (p.getClass() == clazz && TextUtils.equals(p.toString(), statusData)) {
                continue;
            }
            //去除前，调用将onPageHide放到前面
            p.onPageHide(false);
            container.removeView(p.getView());
            p.onDestroy();
            removePageList.add(p);
        }
        pages.removeAll(removePageList);
    }

    /**
     * 关闭所有的page
     */
    public void clearAllPages() {
        // Every page gets onPageHide(false) before it is destroyed, visible or not, and the list
        // is cleared only after the loop.
        for (PageLifecycle p : pages) {
            p.onPageHide(false);
            container.removeView(p.getView());
            p.onDestroy();
        }
        pages.clear();
    }

    /**
     * 针对页面返回事件的处理流程，
     *
     * @return true由page自行处理，否则由系统处理back
     */
    public boolean handleBackPressed() {
        if (pages.isEmpty()) {
            return false;
        }

        // 从顶层往底层遍历
        for (int i = pages.size() - 1; i >= 0; i--) {
            // Non-interactive pages are skipped, the first page that handles the press ends the
            // walk, and false means no page handled it.
            if (pages.get(i).isInteractive()) {
                boolean handled = pages.get(i).onBackPressed();
                if (handled) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 配置修改回调所有page
     *
     * @param newConfig 新的配置
     */
    public void dispatchConfigurationChanged(Configuration newConfig) {
        // Delivered from the bottom page to the top one.
        for (PageLifecycle p : pages) {
            p.onConfigurationChanged(newConfig);
        }
    }

    /**
     * 按优先级将page添加到层中
     *
     * @param layer page layer
     */
    public void addPage(PageLifecycle layer) {
        int index = pages.size();
        //首先将与add page同优先级或者更低的优先级的page index找出来
        while (index > 0 && layer.getPriority() < pages.get(index - 1).getPriority()) {
            index--;
        }

        //如果是新打开的page是透明的，则之前的page还是显示状态
        if (layer.isTransparent()) {
            pages.add(index, layer);
            container.addView(layer.getView(), index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layer.onPageShow(false);
        } else { //是不透明的
            //如果其后没有透明的page，则需要将之前的page生命周期置为onPageHide
            boolean hideLast = true;
            // Checks only the pages that will sit above the new one.
            for (int i = index; i < pages.size(); i++) {
                if (pages.get(i).isTransparent()) {
                    hideLast = false;
                    break;
                }
            }

            if (hideLast) {
                if (pages.contains(layer)) {
                    //已经被add过了，还不让add
                    return;
                }
                if (index > 0) {
                    pages.get(index - 1).onPageHide(false);
                }
                pages.add(index, layer);
                container.addView(layer.getView(), index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                layer.onPageShow(false);
            } else {
                // Under a transparent page, the opaque page is inserted without onPageShow and the
                // page below it is not hidden.
                pages.add(index, layer);
                container.addView(layer.getView(), index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Mirrors hideAllPages: transparent pages from the top and the first opaque page under them
     * get onPageShow(true), and pages below that get nothing.
     */
    public void showAllPages() {
        if (pages.isEmpty()) {
            return;
        }

        boolean transparent = false;
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (!transparent && pages.get(i).isTransparent()) {
                pages.get(i).onPageShow(true);
            } else if (!transparent) {
                pages.get(i).onPageShow(true);
                transparent = true;
            }
        }
    }

    /** Adds a view layer like a page: placed by its priority (see {@link #addPage}). */
    public void addLayer(PageLifecycle layer) {
        addPage(layer);
    }

    /** Removes a view layer added with {@link #addLayer}. */
    public void removeLayer(PageLifecycle layer) {
        removePage(layer);
    }
}
