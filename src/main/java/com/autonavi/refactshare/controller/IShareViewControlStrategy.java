/*
 * Declares three calls for a share view: show its layer, dismiss it, start sharing.
 */
package com.autonavi.refactshare.controller;

import com.autonavi.common.PageBundle;

public interface IShareViewControlStrategy {
   void showShareViewLayer();

   void dismissShareViewLayer();

   void startShare(PageBundle pageBundle);
}
