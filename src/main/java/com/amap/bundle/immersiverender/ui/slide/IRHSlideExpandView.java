/*
 * Shows an arrow button that flips its expanded flag on each click, swaps the arrow image to
 * match, and reports the new state to a listener if one is set. setData hides the button when the
 * model or its l or k data is null or empty; otherwise it shows the button and redraws the arrow.
 * getViewWidthWithMargin lets a parent reserve space, returning 0 while the button is GONE.
 */
package com.amap.bundle.immersiverender.ui.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.amap.api.services.support.ImmersiveModelInfo;
import com.cynetia.solution.R;

/**
 * 展开按钮View
 */
public class IRHSlideExpandView extends ImageView {

    /**
     * 展开/闭合状态
     */
    public boolean expanded = false;
    /**
     * 展开/闭合状态回调
     */
    public OnExpandStateChangedListener expandStateListener = null;

    public IRHSlideExpandView(Context context) {
        super(context);
        initView(context);
    }

    public IRHSlideExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IRHSlideExpandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 获取当前View宽度加左边距（从dimen资源中读取）
     */
    public int getViewWidthWithMargin() {
        if (getVisibility() == View.GONE) {
            // A GONE view takes up no layout space, so no width or margin is reserved for it.
            return 0;
        }
        return getResources().getDimensionPixelSize(R.dimen.ir_expand_view_width)
                + getResources().getDimensionPixelSize(R.dimen.ir_expand_view_margin_left);
    }

    /**
     * 置为闭合状态
     */
    public void collapse() {
        // Only the flag changes: the arrow image stays as it is until updateArrowIcon runs again,
        // and the listener is not called.
        expanded = false;
    }

    public final void initView(Context context) {
        // Field initializers run before the constructor body, so clickListener is already assigned
        // when this runs.
        setOnClickListener(clickListener);
    }

    /**
     * 点击事件回调
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The flag is flipped before the icon update and the callback, so both see the new
            // state.
            expanded = !expanded;
            updateArrowIcon();
            // 回传展开状态变化给上层
            if (expandStateListener != null) {
                expandStateListener.onExpandStateChanged(expanded);
            }
        }
    };

    /**
     * 箭头图标更新：展开状态-左向箭头、闭合状态-右向箭头
     */
    public final void updateArrowIcon() {
        if (expanded) {
            setImageResource(R.drawable.ir_horizontal_arrow_left);
        } else {
            setImageResource(R.drawable.ir_horizontal_arrow_right);
        }
    }

    /**
     * 更新数据
     *
     * @param modelInfo 数据源
     */
    public void setData(ImmersiveModelInfo modelInfo) {
        // A null model, or a null or empty l or k, hides the button; the expanded flag is left
        // unchanged.
        if (modelInfo == null || modelInfo.l == null || modelInfo.l.isEmpty()
                || modelInfo.k == null || modelInfo.k.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        // The icon is drawn from the current flag, so an expanded button stays expanded across
        // data updates.
        updateArrowIcon();
    }

    /**
     * 设置展开状态监听
     */
    public void setOnExpandStateChangedCallback(OnExpandStateChangedListener expandStateListener) {
        this.expandStateListener = expandStateListener;
    }

    /**
     * 展开/闭合状态监听回调
     */
    public interface OnExpandStateChangedListener {
        void onExpandStateChanged(boolean isExpanded);
    }

}
