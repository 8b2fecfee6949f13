/*
 * Shows the share panel built by ShareViewLayer in a dialog over the owning activity. The page
 * bundle becomes a ShareDataHolder, which provides the share parameters and is told when the
 * dialog shows, hides and which item was picked. ShareListener passes the layer's show, dismiss,
 * cancel and item events back to the dialog. While shown, the dialog listens for bottom navigation
 * bar changes.
 */
package com.amap.api.services.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.autonavi.common.PageBundle;
import com.autonavi.minimap.bundle.share.page.ShareViewLayer;
import com.autonavi.minimap.bundle.share.util.ShareStatsUtils;
import com.feather.support.BottomNavigationBarUtil;
import com.cynetia.solution.R;

import unnamed.SequenceInfo;

public final class ShareDialog extends Dialog
  implements BottomNavigationBarUtil.BottomNavigationBarChangeListener
{
  public ShareDataHolder presenter;
  public final ShareListener listener = new ShareListener();

  public ShareDialog(@NonNull Context paramContext, @StyleRes int paramInt) {
    super(paramContext, paramInt);
  }

  public ShareDialog(@NonNull Context paramContext, PageBundle paramPageBundle) {
    this(paramContext, R.style.MiniAppShareDialog);
    // The context is cast, so it must be an Activity; any other context throws a
    // ClassCastException.
    setOwnerActivity((Activity)paramContext);

    if (this.presenter == null) {
      this.presenter = new ShareDataHolder(paramPageBundle);
    }

    // The holder must exist before the layer is built, since the layer takes its share parameters
    // from it.
    ShareViewLayer localShareViewLayer = new ShareViewLayer(paramContext, this.presenter.getShareParam(), this.listener);
    setContentView(localShareViewLayer.getView());
  }

  @Override
  public final void show()
  {
    super.show();

    // full-width dialog, height wraps the content
    WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();

    // The gravity fills the window. MATCH_PARENT width with WRAP_CONTENT height follows.
    localLayoutParams.gravity = Gravity.FILL;

    localLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

    localLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

    // Clearing the decor view padding lets the content reach the edges of the window.
    getWindow().getDecorView().setPadding(0, 0, 0, 0);

    getWindow().setAttributes(localLayoutParams);

    // Added on every show and removed on every dismiss, so the two calls must stay paired.
    BottomNavigationBarUtil.addNavigationBarListener(this);

    this.presenter.onShow();
  }

  @Override
  public final void dismiss() {
    super.dismiss();

    BottomNavigationBarUtil.removeNavigationBarListener(this);

    this.presenter.onDismiss();
  }

  final class ShareListener
    implements ShareViewLayer.OnTriggerStateChangeListener
  {
    ShareListener()
    {
    }

    @Override
    public final void onTriggerShow()
    {
      ShareDialog.this.show();
    }

    @Override
    public final void onTriggerDismiss() {
      ShareDialog.this.dismiss();
    }

    @Override
    public final void onTriggerCancel() {
      SequenceInfo info = ShareDialog.this.presenter.sequenceInfo;

      // A cancel only reports a share-entry statistic from the dialog; it neither dismisses the
      // dialog nor tells the holder.
      ShareStatsUtils.reportShareEntry(-2, 0, "dialog");
    }

    @Override
    public final void onItemClick(ActionSheetEntry paramActionSheetEntry)
    {
      // The holder handles the chosen item first, so its onDismiss hook runs after the click has
      // been handled.
      ShareDialog.this.presenter.handleItemClick(paramActionSheetEntry);

      ShareDialog.this.dismiss();
    }
  }
}
