/*
 * Hands out a compass presenter, chosen by a board-mode flag and a context.
 */
package com.autonavi.map.suspend.refactor.compass;

import android.content.Context;

public interface ICompassManager {

    ICompassPresenterForPage getCompassPresenter(boolean searchPoiBoardModel, Context context);

}
