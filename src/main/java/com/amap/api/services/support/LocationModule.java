/*
 * Loader named Location that, only in the app's main process, installs a LocationServiceProxy2 as
 * the location service; other processes load nothing.
 */
package com.amap.api.services.support;

import android.app.Application;

import androidx.annotation.NonNull;

import com.amap.AppInterfaces;

public class LocationModule extends AssembleLoader
{
  @Override
  public final void load(Application paramApplication)
  {
    if (ProcessNameUtil.isMainProcess(paramApplication)) {
      AppInterfaces.initLocationService(new LocationServiceProxy2());
    }
  }

  @Override
  @NonNull
  public final String getLoaderName()
  {
    return "Location";
  }
}
