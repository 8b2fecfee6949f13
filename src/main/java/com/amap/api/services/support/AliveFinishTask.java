/*
 * Finishes the presenter's SelectFixPoiFromMapPage when run, but only if the presenter still has a
 * page and the page it gives for checking reports isAlive. Every lookup goes through a static
 * accessor on the presenter.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.bundle.locationselect.page.SelectFixPoiFromMapPage;

public final class AliveFinishTask
  implements Runnable
{
  public final SelectFixPoiPresenter owner;

  public AliveFinishTask(SelectFixPoiPresenter paramPresenter)
  {
    this.owner = paramPresenter;
  }

  @Override
  public final void run() {
    if ((SelectFixPoiPresenter.getPage(this.owner) != null) && (((SelectFixPoiFromMapPage)SelectFixPoiPresenter.getPageToCheck(this.owner)).isAlive()))
      ((SelectFixPoiFromMapPage)SelectFixPoiPresenter.getPageToFinish(this.owner)).finish();
  }
}
