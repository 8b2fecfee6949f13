package com.amap.api.services.support;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of the assistant's floating menu: its id, the text, background and text colour when
 * unchecked, the same when checked, whether it is checked, and its child items.
 */
public class AssistantMenuItem {
    /** Text colour of an item (white). */
    public static final int TEXT_COLOR = 0xFFFFFFFF;
    /** Text colour of a checked toggle (amber), so the two states tell apart. */
    public static final int CHECKED_TEXT_COLOR = 0xFFFFC107;

    public final int id;
    public final String text;
    public final int background;
    public final int textColor;
    public final String checkedText;
    public final int checkedBackground;
    public final int checkedTextColor;
    public boolean checked;
    public final List<AssistantMenuItem> children = new ArrayList<>();

    public AssistantMenuItem(int id, String text, int background, boolean checked, String checkedText,
              int checkedBackground, int textColor) {
        this.id = id;
        this.text = text;
        this.background = background;
        this.textColor = textColor;
        this.checkedText = checkedText;
        this.checkedBackground = checkedBackground;
        this.checkedTextColor = textColor;
        this.checked = checked;
    }

    /** A group item with its icon as background in both states. */
    public AssistantMenuItem(int id, int background, String text) {
        this(id, text, background, false, text, background, TEXT_COLOR);
    }

    /** A toggle: text when unchecked, checkedText when checked. */
    public AssistantMenuItem(boolean checked, String text, int id, String checkedText) {
        this(id, text, 0, checked, checkedText, 0, TEXT_COLOR, CHECKED_TEXT_COLOR);
    }

    /** A plain button. */
    public AssistantMenuItem(int id, String text) {
        this(id, text, 0, false, text, 0, TEXT_COLOR);
    }

    private AssistantMenuItem(int id, String text, int background, boolean checked, String checkedText,
               int checkedBackground, int textColor, int checkedTextColor) {
        this.id = id;
        this.text = text;
        this.background = background;
        this.textColor = textColor;
        this.checkedText = checkedText;
        this.checkedBackground = checkedBackground;
        this.checkedTextColor = checkedTextColor;
        this.checked = checked;
    }
}
