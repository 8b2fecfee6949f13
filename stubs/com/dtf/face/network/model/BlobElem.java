// Stand-in for the face-verification SDK's BlobElem, one image of a verify request: only the members the project sets.
package com.dtf.face.network.model;

import java.util.List;

public class BlobElem {
    public String content;
    public List<FaceInfo> faceInfos;
    public int idx;
    public String subType;
    public String type;
    public String version;
}
