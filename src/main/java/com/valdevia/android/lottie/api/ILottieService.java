package com.valdevia.android.lottie.api;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * 功能：lottie接口
 */
public interface ILottieService {

    /**
     * 创建View
     *
     * @return
     */
    View onCreateView();

    /**
     * 获取缓存文件
     *
     * @return
     */
    File getLottieJson(String url);

    /**
     * 从assets中加载
     *
     * @param animationName
     */
    void setAnimation(View lottieView, String animationName);

    /**
     * 加载json属性
     *
     * @param lottieView
     */
    void loadJsonProperty(View lottieView);

    /**
     * 从内存中加载json数据
     *
     * @param lottieView
     * @param inputStream
     */
    void loadJsonData(View lottieView, String inputStream, ILoadJsonCallBack callBack);

    /**
     * 下载lottie文件
     *
     * @param url
     * @param path
     */
    void startDownloadLottie(String url, String path, IDownloadLottieCallback callback);

    /**
     * 开启KitKat及以上系统的合并路径
     *
     * @param lottieView
     * @param enable
     */
    void enableMergePathsForKitKatAndAbove(View lottieView, boolean enable);

    /**
     * 播放循环
     *
     * @param lottieView
     */
    void setLoop(View lottieView, boolean loop);

    /**
     * 播放区间
     *
     * @param lottieView
     * @param minProgress
     * @param maxProgress
     */
    void setMinAndMaxProgress(View lottieView, float minProgress, float maxProgress);

    /**
     * 播放进度
     *
     * @param lottieView
     * @param progress
     */
    void setProgress(View lottieView, float progress);

    /**
     * 播放速度
     *
     * @param lottieView
     * @param speed
     */
    void setSpeed(View lottieView, float speed);

    /**
     * 播放并有效计算进度
     *
     * @param lottieView
     */
    void playAnimation(View lottieView);

    /**
     * 取消播放
     *
     * @param lottieView
     */
    void cancelAnimation(View lottieView);

    /**
     * 播放暂停
     *
     * @param lottieView
     */
    void pauseAnimation(View lottieView);

    /**
     * 恢复播放
     *
     * @param lottieView
     */
    void resumeAnimation(View lottieView);

    /**
     * 是否在播放
     *
     * @param lottieView
     * @return
     */
    boolean isAnimating(View lottieView);

    /**
     * 反转播放速度
     *
     * @param lottieView
     */
    void reverseAnimationSpeed(View lottieView);

    /**
     * 设置资源路径
     *
     * @param lottieView
     * @param drawableName
     * @param imagePath
     */
    void setAssetsPath(View lottieView, String drawableName, String imagePath, float fixMinusMarginDp);

    /**
     * 变更image回调
     *
     * @param lottieView
     * @param target
     */
    void setImageAssetDelegate(View lottieView, ILoadImageCallback target);

    /**
     * 更改image
     *
     * @param lottieView
     * @param imagesPath
     */
    void setImageAssetsFolder(View lottieView, String imagesPath);

    /**
     * 设置是否忽略系统关闭动画的设置
     *
     * @param lottieView
     * @param isLoop
     */
    void setIgnoreDisabledSystemAnimations(View lottieView, boolean isLoop);

    /**
     * 添加播放监听
     *
     * @param lottieView
     * @param listener
     */
    void addAnimatorListener(View lottieView, Animator.AnimatorListener listener);

    /**
     * 移除播放监听
     *
     * @param lottieView
     * @param listener
     */
    void removeAnimationListener(View lottieView, Animator.AnimatorListener listener);

    /**
     * 指定进度播放
     *
     * @param lottieView
     * @param startFrame
     */
    void playAnimation(View lottieView, float startFrame, float endFrame);

    /**
     * 取消进度
     *
     * @param lottieView
     * @param endFrame
     */
    void cancelAnimation(View lottieView, float endFrame);

    /**
     * The View parameter is typed as a plain View so callers do not depend on the animation
     * library's own view class.
     */
    void setScaleType(View lottieView, ImageView.ScaleType scaleType);

    /**
     * 设置加载动画
     *
     * @param lottieView
     */
    void setLoadingLottie(View lottieView, float currentProgress1, float currentProgress2, boolean focusClose);

    /**
     * 清除动画
     *
     * @param lottieView
     */
    void clearAnimation(View lottieView);


}
