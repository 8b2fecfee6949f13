package com.amap.api.services.a;

import com.amap.api.services.support.sm;
import com.amap.api.services.support.IPageContainerContext;
import com.autonavi.common.IPageContext;

public final class vo {
    public static void a(final IPageContext pageContext) {
        // Only sm contexts carry an MVP activity context; anything else is ignored.
        if (pageContext == null || !(pageContext instanceof sm)) {
            return;
        }
        final sm mvpPageContext = (sm) pageContext;
        final IPageContainerContext mvpActivityContext = mvpPageContext.getMvpActivityContext();
        if (mvpActivityContext == null) {
            return;
        }
        mvpActivityContext.getPagesStacks();
    }
}
