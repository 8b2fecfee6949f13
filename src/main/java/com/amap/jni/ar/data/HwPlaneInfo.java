package com.amap.jni.ar.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plane geometry plus an id that can be derived from the content.
 */
public class HwPlaneInfo {
    // 平面信息
    public int planeId;            // 平面ID
    public PlaneAlignment alignment;      // 平面法线方向
    public float[] center;           // 物理平面的中心点
    public float[] rotation;         // 转换矩阵
    public List<float[]> vertices = new ArrayList<>();          // 几何平面的顶点
    public List<Short> indices = new ArrayList<>();             // 组成几何平面三角面的顶点索引

    /**
     * Identical content always gives the same id, but different planes may collide because only a
     * 32-bit string hash is kept. Null alignment, center or rotation are appended as "null" rather
     * than failing; a null entry in indices is also appended as "null".
     */
    public void generateIdBasedOnContent() {
        StringBuilder contentBuilder = new StringBuilder();

        // Add alignment to the builder
        contentBuilder.append(alignment);

        // Add center coordinates to the builder
        contentBuilder.append(Arrays.toString(center));

        // Add rotation matrix elements to the builder
        contentBuilder.append(Arrays.toString(rotation));

        // Add vertices coordinates to the builder
        for (float[] vertex : vertices) {
            contentBuilder.append(Arrays.toString(vertex));
        }

        // Add indices to the builder
        for (Short index : indices) {
            contentBuilder.append(index);
        }

        // Generate the plane ID based on the hash code of the content
        planeId = contentBuilder.toString().hashCode();
    }
}
