/*
 * Declares a singleton bundle service that builds delegates for map pages and their presenters.
 * Each factory method takes the concrete page or presenter and returns the matching delegate
 * interface as a raw type, so callers get delegates without type arguments.
 */
package com.autonavi.map.fragmentcontainer.page;

import com.autonavi.common.ISingletonService;
import com.autonavi.minimap.HostKeep;
import com.autonavi.wing.IBundleService;

@HostKeep
public interface IMapPageService extends IBundleService, ISingletonService {
    <Presenter extends IMapPagePresenter> IAbstractBaseMapPageDelegate getAbsBaseMapPageDelegate(AbstractBaseMapPage<Presenter> abstractBaseMapPage);

    <Page extends IMapPage> IAbstractBaseMapPagePresenterDelegate getAbsBaseMapPresenterDelegate(AbstractBaseMapPagePresenter<Page> abstractBaseMapPagePresenter);
}
