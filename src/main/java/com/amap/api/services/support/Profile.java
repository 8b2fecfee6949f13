package com.amap.api.services.support;

import java.util.ArrayList;

/**
 * The place a location answer describes (RenderCommand.profile), as JsCheckAction copies it from
 * the answer's detail: texts are "" when the answer had none.
 */
public final class Profile {
    public String name;
    public String title;
    public String subtitle;
    public String description;
    public int level;
    public String source;
    public String category;
    public int state;
    public String id;
    public String note;
    public SeparatedValue separatedValue;
    public ArrayList<Label> labels;
}
