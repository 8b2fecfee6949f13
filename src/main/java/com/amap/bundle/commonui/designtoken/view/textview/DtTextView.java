/*
 * A text view built on AmapLocaleTextView that combines DtTextThemeProxy theming with an optional
 * linear-gradient fill for the glyphs. setTextGradientColor stores the gradient and clears any
 * cached shader. onDraw later builds the shader from the laid-out text size and installs it on the
 * paint before the base class draws. The shader is rebuilt only after it has been cleared, so it
 * reflects the layout size at the first draw after a gradient change.
 */
package com.amap.bundle.commonui.designtoken.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.support.DtTextThemeProxy;
import com.amap.bundle.utils.language.view.AmapLocaleTextView;
import com.autonavi.bundle.pageframework.ui.IThemeView;
import com.autonavi.jni.ajx3.css.parser.CssLinearGradientParser;
import com.autonavi.minimap.ajx3.image.CssLinearGradient;

import unnamed.ProxyProvider;

public class DtTextView extends AmapLocaleTextView implements ProxyProvider<DtTextThemeProxy>, IThemeView {
    private final DtTextThemeProxy mProxy = new DtTextThemeProxy(this);

    public DtTextView(Context context) {
        this(context, null);
    }

    public DtTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DtTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mProxy.initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mProxy.onAttached();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mProxy.onDetached();
    }

    /**
     *  文本渐变颜色
     *  将渐变值存储起来，等到布局完成后再动态渲染。
     */
    private CssLinearGradient mLinearGradient;

    /**
     * Cached shader built from mLinearGradient. It is null when none has been built yet or when
     * setTextGradientColor has discarded it.
     */
    private Shader mTextShader;

    @Override
    public void onDraw(Canvas canvas) {
        // Building waits until a Layout exists, because the shader is sized from it. For example,
        // with a 200 by 40 layout the parser receives 200 and 40.
        if (mLinearGradient != null && mTextShader == null && getLayout() != null) {
            mTextShader = CssLinearGradientParser.parseShaderByCssLinearGradient(mLinearGradient, getLayout().getWidth(), getLayout().getHeight());
            TextPaint textPaint = getPaint();
            textPaint.setShader(mTextShader);
        }
        super.onDraw(canvas);
    }

    public void setTextGradientColor(CssLinearGradient textGradientColor) {
        // Nothing to clear or apply when no gradient is stored and none is given.
        if (mLinearGradient == null && textGradientColor == null) {
            return;
        }

        CssLinearGradient preGradient = mLinearGradient;
        mLinearGradient = textGradientColor;
        // Passing the same gradient object again keeps the cached shader. A different object or
        // null drops the shader, removes it from the paint and invalidates, so the next onDraw
        // either rebuilds it or draws plain text.
        if (mLinearGradient == null || preGradient != mLinearGradient) {
            mTextShader = null;
            getPaint().setShader(mTextShader);
            invalidate();
        }
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        super.setLayoutParams(mProxy.applyMargins(params));
    }

    @Override
    public void updateThemeMode(String resource, int orientation) {
        mProxy.updateThemeMode(resource, orientation);
    }

    @NonNull
    @Override
    public DtTextThemeProxy proxy() {
        return mProxy;
    }
}
