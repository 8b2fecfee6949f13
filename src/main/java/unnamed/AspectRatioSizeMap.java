/*
 * Groups preview sizes into sorted sets keyed by aspect ratio. Callers fill the public map
 * directly, and getSizes looks up one group, returning null for a ratio that has no entry.
 */
package unnamed;

import android.util.Size;

import androidx.collection.ArrayMap;

import com.valdevia.ajx3.ocr.cameraview.AspectRatio;

import java.util.SortedSet;

/**
 * 这个类管理预览大小，与它们关联的{@link AspectRatio}。
 */
public class AspectRatioSizeMap {

    /**
     * 尺寸分组的地图。 这使我们能够快速地将给定长宽比的所有大小拉在一起。
     */
    public final ArrayMap<AspectRatio, SortedSet<Size>> sizesByRatio = new ArrayMap<>();

    /**
     * 返回指定纵横比的预览大小。
     */
    public SortedSet<Size> getSizes(AspectRatio aspectRatio) {
        return sizesByRatio.get(aspectRatio);
    }
}
