/*
 * Builds one tab item in code as a RelativeLayout-based TabItemLayoutV2. It holds an icon
 * container with a lottie stub and a hidden static image, a title marquee stub, a hidden name
 * text, an indicator bar, a large icon and an invisible anchor. It also holds stubs for the
 * bubble, badge dot, badge marquee, top badge image and guide. Views are placed against each other
 * and the parent through R.id rules. Each ViewStub creates its layout only when inflated, and the
 * inflated view takes the params set here. Children draw in the order they are added.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.amap.bundle.commonui.designtoken.view.DtImageView;
import com.amap.bundle.commonui.designtoken.view.DtView;
import com.amap.bundle.commonui.designtoken.view.textview.DtTextView;
import com.amap.bundle.commonui.designtoken.view.viewgroup.DtFrameLayout;
import com.autonavi.bundle.uitemplate.tab.view.TabItemLayoutV2;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.cynetia.solution.R;

/**
 *   该类是 tab创建工厂类，负责前端 tab的创建
 *   主要负责创建，布置tab界面的详细内容：
 *           lottie 占位、图标、title、气泡与角标
 *  【关联方法】createTabItem
 */
public final class TabItemFactory {

    /**
     * Each call returns a new item with no parent. The Context is used for every view and for each
     * DimenConverter dp conversion.
     */
    public static TabItemLayoutV2 createTabItem(Context context) {
        TabItemLayoutV2 tabItemView = new TabItemLayoutV2(context);
        tabItemView.setId(R.id.tab_bar_item_parent);
        tabItemView.setTabId(null);
        // The item fills the bar height and is only as wide as its content.
        tabItemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
      // 图标  --> 用于containe lottie
        DtFrameLayout frameLayout = new DtFrameLayout(context);
        frameLayout.setId(R.id.icon_img);
        // Wrap-content, so its size follows whichever 30dp child is showing.
        frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout.LayoutParams)frameLayout.getLayoutParams()).topMargin=DimenConverter.dpToPx(context,4);
        ((RelativeLayout.LayoutParams)frameLayout.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        // lottie 占位
        ViewStub lottieViewStub=new ViewStub(context);
        // The stub takes no space. Inflating tab_bar_lottie replaces it inside this container with
        // a view that receives the 30x30dp params set next.
        lottieViewStub.setLayoutResource(R.layout.tab_bar_lottie);
        lottieViewStub.setLayoutParams(new RelativeLayout.LayoutParams(DimenConverter.dpToPx(context,30),DimenConverter.dpToPx(context,30)));
        // No inflated id is set, so the inflated lottie view keeps whatever id its own layout
        // gives it.
        lottieViewStub.setId(R.id.tab_lottie_v2);
        frameLayout.addView(lottieViewStub);
      // 静态图标，默认隐藏
        DtImageView image = new DtImageView(context);
        image.setId(R.id.tab_img);
        // Same 30x30dp size as the lottie stub, so either one fills the same slot in the
        // container.
        image.setLayoutParams(new RelativeLayout.LayoutParams(DimenConverter.dpToPx(context,30),DimenConverter.dpToPx(context,30)));
        // The static image takes no space until it is shown instead of the lottie.
        image.setVisibility(View.GONE);
        frameLayout.addView(image);

       // The icon container must be added before the stubs that use END_OF with
       // R.id.icon_img. Those stubs sit to the right of its edge.
       tabItemView.addView(frameLayout);

        // 添加文字内容
       ViewStub titleStub=new ViewStub(context);
       // Inflates tab_bar_marqueeview in place; CENTER_IN_PARENT then centres it in the whole
       // item.
       titleStub.setLayoutResource(R.layout.tab_bar_marqueeview);
       titleStub.setId(R.id.title_marquee);
       titleStub.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
       ((RelativeLayout.LayoutParams)titleStub.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);

       // tab 名称文字，默认隐藏
       DtTextView textView=new DtTextView(context);
       textView.setId(R.id.tab_name_v2);
       textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
       ((RelativeLayout.LayoutParams)textView.getLayoutParams()).bottomMargin = DimenConverter.dpToPx(context, 5);
       ((RelativeLayout.LayoutParams)textView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
       ((RelativeLayout.LayoutParams)textView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
       // The size is set in pixels after converting 10dp, so unlike sp it does not follow the
       // user's font scale setting.
       textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,DimenConverter.dpToPx(context,10));
       // Keeps the current family and only makes it bold.
       textView.setTypeface(textView.getTypeface(),Typeface.BOLD);
       textView.setVisibility(View.GONE);

       // 位于 tab_name 下方的指示条
       DtView icon=new  DtView(context);
       // A 20x4dp bar placed 3dp below tab_name_v2 and centred horizontally.
       icon.setId(R.id.tab_icon);
       icon.setLayoutParams(new RelativeLayout.LayoutParams(DimenConverter.dpToPx(context,20),DimenConverter.dpToPx(context,4)));
       ((RelativeLayout.LayoutParams)icon.getLayoutParams()).topMargin=DimenConverter.dpToPx(context,3);
       ((RelativeLayout.LayoutParams)icon.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
       ((RelativeLayout.LayoutParams)icon.getLayoutParams()).addRule(RelativeLayout.BELOW,R.id.tab_name_v2);
      // 大图标占位
       View tabBigIcon=new DtImageView(context);
       tabBigIcon.setId(R.id.tab_big_icon);
       // 46dp square, 2dp above the bottom edge and centred. Unlike the name text, it is not
       // hidden here.
       tabBigIcon.setLayoutParams(new RelativeLayout.LayoutParams(DimenConverter.dpToPx(context,46),DimenConverter.dpToPx(context,46)));
       ((RelativeLayout.LayoutParams)tabBigIcon.getLayoutParams()).bottomMargin = DimenConverter.dpToPx(context, 2);
       ((RelativeLayout.LayoutParams)tabBigIcon.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
       ((RelativeLayout.LayoutParams)tabBigIcon.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

       // 右上角定位锚点，不可见但占位
        DtView rightTopImgAnchor=new DtView(context);
        rightTopImgAnchor.setId(R.id.right_top_position_anchor);
        // Same 30dp size, 4dp top margin and horizontal centring as the icon container, so its box
        // lines up with the icon's 30dp content.
        rightTopImgAnchor.setLayoutParams(new RelativeLayout.LayoutParams(DimenConverter.dpToPx(context,30),DimenConverter.dpToPx(context,30)));
        ((RelativeLayout.LayoutParams)rightTopImgAnchor.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        ((RelativeLayout.LayoutParams)rightTopImgAnchor.getLayoutParams()).topMargin=DimenConverter.dpToPx(context,4);
        // The anchor keeps its space in layout but is never drawn.
        rightTopImgAnchor.setVisibility(View.INVISIBLE);

        // 气泡内容
        ViewStub bubbleStub=new ViewStub(context);
        bubbleStub.setLayoutResource(R.layout.tab_bar_buble_tv);
        bubbleStub.setId(R.id.tab_bubble_tv);
        // -2 is WRAP_CONTENT, so the bubble is as wide as its content and 16dp tall.
        bubbleStub.setLayoutParams(new RelativeLayout.LayoutParams(-2,DimenConverter.dpToPx(context,16)));
        ((RelativeLayout.LayoutParams)bubbleStub.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ((RelativeLayout.LayoutParams)bubbleStub.getLayoutParams()).addRule(RelativeLayout.END_OF,R.id.icon_img);
        ((RelativeLayout.LayoutParams)bubbleStub.getLayoutParams()).topMargin=DimenConverter.dpToPx(context,2);
        ((RelativeLayout.LayoutParams)bubbleStub.getLayoutParams()).leftMargin = DimenConverter.dpToPx(context, -8);

        // 角标小点
        ViewStub badgeTipViewStub=new ViewStub(context);
        badgeTipViewStub.setLayoutResource(R.layout.tab_bar_badge);
        badgeTipViewStub.setId(R.id.tab_badge);
        // A 4.5dp square sized with DimensionUtils.dipToPixel, the only size in this method that
        // takes no Context.
        badgeTipViewStub.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dipToPixel(4.5f), DimensionUtils.dipToPixel(4.5f)));
        ((RelativeLayout.LayoutParams)badgeTipViewStub.getLayoutParams()).topMargin = DimenConverter.dpToPx(context,2);
        ((RelativeLayout.LayoutParams) badgeTipViewStub.getLayoutParams()).addRule(RelativeLayout.END_OF, R.id.icon_img);
        ((RelativeLayout.LayoutParams) badgeTipViewStub.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ((RelativeLayout.LayoutParams) badgeTipViewStub.getLayoutParams()).leftMargin = DimenConverter.dpToPx(context,-8);
        // 气泡跑马灯
        ViewStub badgeMarqueeViewStub = new ViewStub(context);
        badgeMarqueeViewStub.setLayoutResource(R.layout.tab_bar_badgemarqueeview);
        badgeMarqueeViewStub.setId(R.id.bubble_marquee);
        // 16dp tall with wrap-content width, pinned to the item's top-right corner with a 2dp top
        // margin and a 5dp right margin, not to the icon.
        badgeMarqueeViewStub.setLayoutParams(new RelativeLayout.LayoutParams(-2, DimenConverter.dpToPx(context, 16)));
        ((RelativeLayout.LayoutParams) badgeMarqueeViewStub.getLayoutParams()).topMargin = DimenConverter.dpToPx(context,2);
        ((RelativeLayout.LayoutParams) badgeMarqueeViewStub.getLayoutParams()).rightMargin = DimenConverter.dpToPx(context, 5);
        ((RelativeLayout.LayoutParams) badgeMarqueeViewStub.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ((RelativeLayout.LayoutParams) badgeMarqueeViewStub.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams) badgeMarqueeViewStub.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);


        // 顶部角标图片
        ViewStub topBadgeViewStub = new ViewStub(context);
        topBadgeViewStub.setLayoutResource(R.layout.tab_bar_item_top_badge_img);
        topBadgeViewStub.setId(R.id.tab_badge_img);
        // 20dp square and 4dp from the top. Its -15dp left margin pulls it 15dp over the icon
        // container's right edge, further than the bubble's 8dp.
        topBadgeViewStub.setLayoutParams(new RelativeLayout.LayoutParams(DimenConverter.dpToPx(context,20), DimenConverter.dpToPx(context, 20)));
        ((RelativeLayout.LayoutParams) topBadgeViewStub.getLayoutParams()).topMargin = DimenConverter.dpToPx(context,4);
        ((RelativeLayout.LayoutParams) topBadgeViewStub.getLayoutParams()).addRule(RelativeLayout.END_OF, R.id.icon_img);
        ((RelativeLayout.LayoutParams) topBadgeViewStub.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ((RelativeLayout.LayoutParams) topBadgeViewStub.getLayoutParams()).leftMargin = DimenConverter.dpToPx(context,-15);
        // 引导占位，默认隐藏
        ViewStub guide= new ViewStub(context);
        guide.setLayoutResource(R.layout.tab_bar_guide);
        // A 75x50dp guide, centred with CENTER_IN_PARENT and GONE until it is needed.
        guide.setLayoutParams(new RelativeLayout.LayoutParams(DimenConverter.dpToPx(context,75),DimenConverter.dpToPx(context,50)));
        ((RelativeLayout.LayoutParams)guide.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        guide.setId(R.id.tab_guide_stub);
        guide.setVisibility(View.GONE);


        // These views are added after the icon container, in this order. Later children draw over
        // earlier ones, so the badges draw over the icon and text, and the guide draws on top of
        // everything.
        tabItemView.addView(titleStub);
        tabItemView.addView(textView);
        tabItemView.addView(icon);
        tabItemView.addView(tabBigIcon);
        tabItemView.addView(rightTopImgAnchor);
        tabItemView.addView(bubbleStub);
        tabItemView.addView(badgeTipViewStub);
        tabItemView.addView(badgeMarqueeViewStub);
        tabItemView.addView(topBadgeViewStub);
        tabItemView.addView(guide);
        return tabItemView;
    }
}
