/*
 * Supplies fixed answers for IMainService: client type "driver", true for all three boolean flags,
 * and a route line width of 36.
 */
package com.valdevia.main;

import androidx.annotation.Keep;

import com.valdevia.android.main.api.IMainService;

@Keep
public class MainServiceImpl implements IMainService {
  @Override
  public String getClientType() {
    return "driver";
  }

  @Override
  public boolean isDarkMode() {
    return true;
  }

  @Override
  public boolean isLocateInBackground() {
    return true;
  }

  @Override
  public boolean isEnableAdvanceInitSCTX() {
    return true;
  }

  @Override
  public int getRouteLineWidth() {
    return 36;
  }
}
