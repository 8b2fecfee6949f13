/*
 * One entry in a share panel: label, icon resource, enabled and visible flags and share type, plus
 * an ActionItem built from the same label and icon.
 */
package com.valdevia.android.share.api.entity;

public class ShareItem {
    public String text;
    public int drawableId;
    public boolean isEnable;
    public boolean isVisible;
    public int type;
    public ActionItem actionItem;

    public ShareItem(String text, int drawableId, boolean isEnable, boolean isVisible, int type) {
        this.text = text;
        this.drawableId = drawableId;
        this.isEnable = isEnable;
        this.isVisible = isVisible;
        this.type = type;
        // The ActionItem takes text and drawableId at construction time, so later changes to this
        // item's text or drawableId do not reach it.
        this.actionItem = new ActionItem(text, drawableId);
    }


    public static class ActionItem {
        public CharSequence text;
        public int drawableId;
        /**
         * Boxed so that null can mean no colour has been set; textSize defaults to 0.
         */
        public Integer textColor;
        public int textSize;

        public ActionItem(CharSequence text, int drawableId) {
            this.text = text;
            this.drawableId = drawableId;
        }

        public void setTextColor(Integer textColor) {
            this.textColor = textColor;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        /**
         * Leaves drawableId at 0, and textColor stays null.
         */
        public ActionItem(CharSequence text) {
            this.text = text;
        }
    }


}
