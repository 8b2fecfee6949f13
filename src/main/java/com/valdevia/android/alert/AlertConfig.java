/*
 * Plain data holder for an alert, with a title, a message, three string lists for buttons, button
 * colors and button types, and two flags for the back key. Each getter returns the stored
 * reference itself, and each setter stores the caller's reference, so list changes made on either
 * side are shared.
 */
package com.valdevia.android.alert;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class AlertConfig {

    private String                title;               // 标题

    private String                message;             // 消息

    private ArrayList<String>     buttons;             // 按钮

    private ArrayList<String>     buttonTextColors;    // 按钮字体颜色

    private ArrayList<String>     buttonTypes;         // 按钮类型

    /**
     * Both boolean flags default to false until set.
     */
    private boolean               cancelAble;          // 按back键可否关闭Dialog

    private boolean               interruptBackEvent;  // 按back键是否拦截事件

    /**
     * Returns the stored list, not a copy; it is null until the setter is called.
     */
    public ArrayList<String> getButtonTextColors() {
        return buttonTextColors;
    }

    public ArrayList<String> getButtonTypes() {
        return buttonTypes;
    }

    public ArrayList<String> getButtons() {
        return buttons;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCancelAble() {
        return cancelAble;
    }

    public boolean isInterruptBackEvent() {
        return interruptBackEvent;
    }

    /**
     * Stores the caller's list as given, with no copy and no null check.
     */
    public void setButtonTextColors(ArrayList<String> buttonTextColors) {
        this.buttonTextColors = buttonTextColors;
    }

    public void setButtonTypes(ArrayList<String> buttonTypes) {
        this.buttonTypes = buttonTypes;
    }

    public void setButtons(ArrayList<String> buttons) {
        this.buttons = buttons;
    }

    public void setCancelAble(boolean cancelAble) {
        this.cancelAble = cancelAble;
    }

    public void setInterruptBackEvent(boolean interruptBackEvent) {
        this.interruptBackEvent = interruptBackEvent;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
