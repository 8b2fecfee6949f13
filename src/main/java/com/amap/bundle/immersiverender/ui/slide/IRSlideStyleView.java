/*
 * Builds a horizontal strip of style labels, one per entry of the list taken from the data given
 * to setData. A tap on a label, or a call to selectStyle, moves the selection to that label. It
 * then redraws the background images, pushes the chosen style to the map scene, and tells both
 * callbacks. Each child is a RelativeLayout whose first child is the background image and second
 * the label text. The tag on each label is its position, so ids, child indices and list indices
 * must stay aligned. Call setData before selecting, since applying a style needs both data and
 * styleList.
 */
package com.amap.bundle.immersiverender.ui.slide;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.services.support.ImmersiveModelInfo;
import com.autonavi.common.view.RoundCornerImageView;
import com.autonavi.jni.vmap.dsl.MapSceneObjDef;
import com.autonavi.jni.vmap.dsl.VMapSceneWrapper;
import com.cynetia.solution.R;

import java.util.List;

import unnamed.StyleIdCallback;

/**
 * @Description: 沉浸式样式信息面板
 */
public class IRSlideStyleView extends LinearLayout {

    public static enum StyleTrigger {
        CLICK, ON_SCROLL, ON_SCROLL_FINISH, DEFAULT;

        /**
         * Returns a new array on each call, with the same four values in declaration order.
         */
        public static StyleTrigger[] getAllTriggers() {
            return new StyleTrigger[]
                    {CLICK, ON_SCROLL, ON_SCROLL_FINISH, DEFAULT};
        }
    }

    public IRSlideStyleView(Context context) {
        super(context);
        init(context);
    }

    public IRSlideStyleView(Context context,
                            @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IRSlideStyleView(Context context,
                            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ImmersiveModelInfo data;
    public List<ImmersiveModelInfo.h> styleList;
    public int selectedIndex = -1;
    // random starting point for the background image rotation
    public int randomOffset = (int) (Math.random() * 4);
    public StyleIdCallback selectIdCallback;
    public StyleSelectListener stateListener;

    public final void init(Context context) {
        removeAllViews();
        setOrientation(HORIZONTAL);
    }

    public interface StyleSelectListener {
        void onStyleClick(ImmersiveModelInfo.h info);

        void onStyleScroll(ImmersiveModelInfo.h info);

        void onScrollFinish(ImmersiveModelInfo.h info);

        void onStyleDefault(ImmersiveModelInfo.h info);
    }

    /**
     * Returns null when nothing is selected, when no list is set, or when the index is past the
     * list's end.
     */
    public ImmersiveModelInfo.h getCurrentSelectedInfo() {
        if (selectedIndex >= 0 && styleList != null &&
                selectedIndex < styleList.size()) {
            return styleList.get(selectedIndex);
        }
        return null;
    }

    /**
     * Only the child's own measured width counts here; its left margin is not included.
     */
    public int getLastStyleWidth() {
        if (getStyleSize() < 1) {
            return 0;
        }
        View lastChild = getChildAt(getStyleSize() - 1);
        lastChild.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return lastChild.getMeasuredWidth();
    }

    /**
     * Gives the distance to the middle of the second item, counting the first item's margin on
     * both sides. For example, a margin of 8, a first width of 100 and a second width of 60 give
     * 16 + 100 + 30 = 146.
     */
    public int getOneAndHalfStyleWidth() {
        if (getStyleSize() < 2) {
            return 0;
        }
        View firstChild = getChildAt(0);
        View secondChild = getChildAt(1);
        firstChild.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        secondChild.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int leftMargin =
                getResources().getDimensionPixelSize(R.dimen.ir_style_text_margin);
        int firstItemWidth = leftMargin * 2 + firstChild.getMeasuredWidth();
        int secondWidth = secondChild.getMeasuredWidth();
        return firstItemWidth + secondWidth / 2;
    }

    public int getStyleLeftMargin() {
        return getResources().getDimensionPixelSize(R.dimen.ir_style_text_margin);
    }

    public int getStyleRightMargin() {
        return getResources().getDimensionPixelSize(R.dimen.ir_style_text_margin);
    }

    public int getStyleSize() {
        return getChildCount();
    }

    /**
     * Does nothing unless data is set and info is an ImmersiveModelInfo.h.
     */
    public final void applyImmersiveStyle(ImmersiveModelInfo.a info) {
        if (info instanceof ImmersiveModelInfo.h && data != null) {
            ImmersiveModelInfo.h styleInfo = (ImmersiveModelInfo.h) info;
            MapSceneObjDef.ImmersiveStyleInfo styleInfos =
                    new MapSceneObjDef.ImmersiveStyleInfo();
            styleInfos.nModelID = data.c;
            styleInfos.nAction = 3;
            // If g does not parse as an integer, the stack trace is printed. nStyle then keeps
            // whatever value the new ImmersiveStyleInfo began with, and that value is still sent
            // and passed to the callback.
            try {
                styleInfos.nStyle = Integer.parseInt(styleInfo.g);
            } catch (Exception e) {
                e.printStackTrace();
            }
            VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalImmersiveStyleInfo(styleInfos);
            if (selectIdCallback != null) {
                // The callback gets the style number as a decimal string.
                selectIdCallback.onResult(styleInfos.nStyle + "");
            }
        }
    }

    /**
     * The label is measured first, and its width sizes the image, the label and the container
     * alike. As a result, the rounded background always matches the text width plus padding. The
     * image is added before the text, so it draws behind it and stays at child index 0, which
     * selectStyle relies on.
     */
    public final void addStyleItem(int id, String content) {
        RelativeLayout mRLContainer = new RelativeLayout(getContext());
        mRLContainer.removeAllViews();

        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setText(content);
        textView.setTag(id);
        textView.setOnClickListener(styleClickListener);
        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.ir_style_text_left_padding), 0, getResources().getDimensionPixelSize(R.dimen.ir_style_text_left_padding), 0);
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = textView.getMeasuredWidth();
        int heightPx = getResources().getDimensionPixelSize(R.dimen.ir_style_text_height);
        RoundCornerImageView image = new RoundCornerImageView(getContext());
        image.setRadius(getResources().getDimensionPixelSize(R.dimen.ir_style_bg_radius));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, heightPx);
        mRLContainer.addView(image, rl);
        mRLContainer.addView(textView, rl);

        // The image is set before the container is added. It shows the selected drawable only if
        // id already equals selectedIndex.
        setStyleImage(id, image);

        LayoutParams params =
                new LayoutParams(width, heightPx);
        params.leftMargin =
                getResources().getDimensionPixelSize(R.dimen.ir_style_text_margin);
        this.addView(mRLContainer, params);
    }

    /**
     * Shared by every label; the tag set in addStyleItem gives the position to select.
     */
    public OnClickListener styleClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            int id = (int) v.getTag();
            selectStyle(id, StyleTrigger.CLICK);
        }
    };

    public boolean isSelectionValid() {
        return selectedIndex >= 0 && selectedIndex < getStyleSize();
    }

    /**
     * Resets the index and drops all item views, but data and styleList are kept.
     */
    public void clearSelection() {
        selectedIndex = -1;
        removeAllViews();
    }

    /**
     * Selecting the index that is already selected returns at once, without re-applying the style
     * or notifying the listener.
     */
    public void selectStyle(int id, StyleTrigger trigger) {
        getStyleSize();
        if (selectedIndex == id) {
            return;
        }
        this.selectedIndex = id;
        // Every child's background is refreshed, so the old selection goes back to its rotating
        // image.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            RelativeLayout mRLContainer = (RelativeLayout) child;
            RoundCornerImageView image = (RoundCornerImageView) mRLContainer.getChildAt(0);
            setStyleImage(i, image);
        }
        // The style is applied only when the id is a valid index of both the children and
        // styleList. The listener below is still called otherwise, and receives null.
        if (isSelectionValid() && styleList != null &&
                selectedIndex < styleList.size()) {
            applyImmersiveStyle(styleList.get(id));
        }
        ImmersiveModelInfo.h info = getCurrentSelectedInfo();
        if (stateListener != null) {
            if (trigger == StyleTrigger.CLICK) {
                stateListener.onStyleClick(info);
            } else if (trigger == StyleTrigger.ON_SCROLL) {
                stateListener.onStyleScroll(info);
            } else if (trigger == StyleTrigger.ON_SCROLL_FINISH) {
                stateListener.onScrollFinish(info);
            } else if (trigger == StyleTrigger.DEFAULT) {
                stateListener.onStyleDefault(info);
            }
        }
    }

    /**
     * Other items cycle through four images, starting from randomOffset. With randomOffset 2,
     * items 0 to 3 get image indices 2, 3, 0 and 1, so neighbouring items differ.
     */
    public final void setStyleImage(int i, RoundCornerImageView image) {
        if (i == selectedIndex) {
            image.setImageResource(R.drawable.ir_slide_label_selected);
        } else {
            int index = (randomOffset + i) % 4;
            switch (index) {
                case 0:
                    image.setImageResource(R.drawable.ic_ir_style_first);
                    break;
                case 1:
                    image.setImageResource(R.drawable.ic_ir_style_second);
                    break;
                case 2:
                    image.setImageResource(R.drawable.ic_ir_style_third);
                    break;
                case 3:
                    image.setImageResource(R.drawable.ic_ir_style_four);
                    break;
            }
        }
    }

    /**
     * A null info, or an empty list, stores that value and returns without adding items; views
     * already present are left as they are.
     */
    public void setData(ImmersiveModelInfo info) {
        List<ImmersiveModelInfo.h> styleList = null;
        if (info != null) {
            styleList = info.l;
        }
        this.data = info;
        this.styleList = styleList;
        if (styleList == null || styleList.isEmpty()) {
            return;
        }
        for (int i = 0; i < styleList.size(); i++) {
            // Each entry's f value becomes the label text, and the loop index becomes its id.
            String name = styleList.get(i).f;
            addStyleItem(i, name);
        }
    }

    public void setOnSelectStyleIDCallback(StyleIdCallback listener) {
        this.selectIdCallback = listener;
    }

    public void setOnStyleSelectedStateChangedCallback(StyleSelectListener listener) {
        this.stateListener = listener;
    }
}
