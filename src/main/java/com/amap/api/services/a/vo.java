/*
 * Walks from a page context to its container context and calls getPagesStacks there. It returns
 * early at each step that is null or of the wrong type.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.PageContextBase;
import com.amap.api.services.support.IPageContainerContext;
import com.autonavi.common.IPageContext;

public final class vo {
    public static void a(final IPageContext pageContext) {
        // Only PageContextBase contexts carry an MVP activity context; anything else is ignored.
        if (pageContext == null || !(pageContext instanceof PageContextBase)) {
            return;
        }
        final PageContextBase mvpPageContext = (PageContextBase) pageContext;
        final IPageContainerContext mvpActivityContext = mvpPageContext.getMvpActivityContext();
        // A PageContextBase with no activity context stops here without calling getPagesStacks.
        if (mvpActivityContext == null) {
            return;
        }
        mvpActivityContext.getPagesStacks();
    }
}
