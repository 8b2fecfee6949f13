package com.amap.api.services.support;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of the assistant's floating menu: a its id, b/c/d the text, background and text colour
 * when unchecked, e/f/g the same when checked, h whether it is checked, i its child items.
 */
public class AssistantMenuItem {
    /** Text colour of an item (white). */
    public static final int TEXT_COLOR = 0xFFFFFFFF;
    /** Text colour of a checked toggle (amber), so the two states tell apart. */
    public static final int CHECKED_TEXT_COLOR = 0xFFFFC107;

    public final int a;
    public final String b;
    public final int c;
    public final int d;
    public final String e;
    public final int f;
    public final int g;
    public boolean h;
    public final List<AssistantMenuItem> i = new ArrayList<>();

    public AssistantMenuItem(int id, String text, int background, boolean checked, String checkedText,
              int checkedBackground, int textColor) {
        this.a = id;
        this.b = text;
        this.c = background;
        this.d = textColor;
        this.e = checkedText;
        this.f = checkedBackground;
        this.g = textColor;
        this.h = checked;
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
        this.a = id;
        this.b = text;
        this.c = background;
        this.d = textColor;
        this.e = checkedText;
        this.f = checkedBackground;
        this.g = checkedTextColor;
        this.h = checked;
    }
}
