/*
 * Keeps one internal show listener and one internal dismiss listener on the underlying Dialog for
 * its whole life. Listeners that callers set are stored in fields rather than registered, so they
 * can never displace these wrappers. Each wrapper first calls the stored listener, if there is
 * one, and then reports this dialog to DialogObserver in a new WeakReference.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 自定义Dialog，通过包装setOnShowListener和setOnDismissListener方法，
 * 在Dialog显示和隐藏时通知DialogObserver
 */
public class ObservableDialog extends Dialog {

    // 保存用户设置的监听器，避免被覆盖
    public OnShowListener showListener;
    /**
     * Stays null until setOnDismissListener is called. Setting null stops caller callbacks, but
     * DialogObserver is still notified.
     */
    public OnDismissListener dismissListener;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param themeResId 主题资源ID
     */
    public ObservableDialog(@NonNull Context context, int themeResId) {
        // Runs after super() so the wrappers go in through Dialog's own setters, not through the
        // overrides below.
        super(context, themeResId);
        // 初始化内部监听器
        setupListeners();
    }

    /**
     * 设置内部监听器
     */
    public final void setupListeners() {
        // 设置内部的OnShow监听器
        super.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // 调用用户设置的监听器
                if (showListener != null) {
                    showListener.onShow(dialog);
                }
                // 通知DialogObserver，传入弱引用
                DialogObserver.getInstance().onShow(new WeakReference<>(ObservableDialog.this));
            }
        });

        // 设置内部的OnDismiss监听器
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 调用用户设置的监听器
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
                // 通知DialogObserver，传入弱引用
                DialogObserver.getInstance().onDismiss(new WeakReference<>(ObservableDialog.this));
            }
        });
    }

    /**
     * Does not call super, so Dialog keeps the wrapper from setupListeners. The field is read on
     * each show, so the listener may be replaced at any time.
     */
    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        this.showListener = listener;
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
