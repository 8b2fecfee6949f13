/*
 * Shows the share options in a dialog pinned to the bottom of the screen, where a SharePresenter
 * built from the params supplies the items and cancel text and a SharePanel displays them. Picking
 * an item hands it to the presenter and then closes the dialog. The presenter is told of each show
 * and each dismiss.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.valdevia.android.share.api.entity.ShareItem;
import com.valdevia.share.core.R;

public class ShareDialog extends Dialog {
    public Context context;
    public SharePresenter presenter;
    public SharePanel view;

    public SharePanel.ShareListener shareListener = new SharePanel.ShareListener() {
        @Override
        public void onShareItemSelected(ShareItem item) {
            // The item is handled before dismiss, so the presenter gets the share request first
            // and the onDismiss callback second.
            presenter.handleShare(view, item);
            dismiss();
        }

        @Override
        public void onTriggerDismiss() {
            dismiss();
        }
    };

    public ShareDialog(@NonNull Context context, ArrayMap<String, Object> params) {
        this(context, R.style.MiniAppShareDialog);
        this.context = context;
        // The context must be an Activity; any other context fails this cast with a
        // ClassCastException.
        setOwnerActivity((Activity) context);
        if (presenter == null) {
            presenter = new SharePresenter(params);
        }
        view = new SharePanel(this.context, presenter.getShareItems(), presenter.getCancelText(), shareListener);
        setContentView(view.getRootView());
    }

    public ShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window is closed, for every dismissal path: item selection, the panel's
        // dismiss trigger or any other call.
        presenter.onDismiss();
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are set after super.show, making the dialog span the full width at the
        // bottom with content height and no decor padding.
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attr);
        presenter.onShow();
    }
}
