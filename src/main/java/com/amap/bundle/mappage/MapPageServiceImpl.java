package com.amap.bundle.mappage;

import com.autonavi.annotation.BundleInterface;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPage;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPagePresenter;
import com.autonavi.map.fragmentcontainer.page.IAbstractBaseMapPageDelegate;
import com.autonavi.map.fragmentcontainer.page.IAbstractBaseMapPagePresenterDelegate;
import com.autonavi.map.fragmentcontainer.page.IMapPage;
import com.autonavi.map.fragmentcontainer.page.IMapPagePresenter;
import com.autonavi.map.fragmentcontainer.page.IMapPageService;

/**
 * The map page service: each base map page presenter gets its own delegate, which hands the map's
 * events to the presenter while its page is in front.
 */
@BundleInterface(IMapPageService.class)
public class MapPageServiceImpl implements IMapPageService {

    /**
     * No page of this build asks for a page delegate: AbstractBaseMapPage reaches the map, its
     * widgets and their helper itself.
     */
    @Override
    public <Presenter extends IMapPagePresenter> IAbstractBaseMapPageDelegate getAbsBaseMapPageDelegate(AbstractBaseMapPage<Presenter> page) {
        return null;
    }

    @Override
    public <Page extends IMapPage> IAbstractBaseMapPagePresenterDelegate getAbsBaseMapPresenterDelegate(AbstractBaseMapPagePresenter<Page> presenter) {
        return new MapPagePresenterDelegate<>(presenter);
    }
}
