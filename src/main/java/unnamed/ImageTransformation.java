package unnamed;

import android.graphics.Bitmap;

/**
 * 图像变换接口。
 */
public interface ImageTransformation {

    /**
     * 对图像位图进行变换处理。
     *
     * @param source 原始图像
     * @return 变换后的图像
     */
    Bitmap transform(Bitmap source);

    /**
     * 返回此变换的唯一标识键。
     *
     * @return 变换的唯一标识键
     */
    String key();
}
