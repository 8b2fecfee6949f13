// Stand-in for the face-verification SDK's Meta, the description of a verify request's images: only the members the project sets.
package com.dtf.face.network.model;

import java.util.Map;

public class Meta {
    public Map<String, Object> collectInfo;
    public Map<String, Object> score;
    public int serialize;
    public String type;
}
