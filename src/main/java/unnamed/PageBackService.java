/*
 * Singleton service declaring one back-navigation call that takes a list of strings, a page
 * context, a result type and a bundle, returning a boolean.
 */
package unnamed;

import com.autonavi.common.IPageContext;
import com.autonavi.common.ISingletonService;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;

import java.util.List;

public interface PageBackService extends ISingletonService {
    boolean back(List<String> list, IPageContext iPageContext, Page.ResultType resultType, PageBundle pageBundle);
}
