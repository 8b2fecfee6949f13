package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.utils.encrypt.MD5Util;
import com.valdevia.ajx3.views.Ajx3Pag;
import com.valdevia.android.pag.api.IPagAnimationListener;
import com.valdevia.android.pag.api.IPagDownloadCallback;
import com.valdevia.android.pag.api.IPagService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class PagProperty extends BaseProperty<Ajx3Pag> {

    // PAG 动画下载缓存目录
    public static final String pagCacheDir = FileUtil2.getFilesDirectory() + "/pag/ajx";
    /**
     * The leading separator lets this be appended straight to a directory path, giving paths such
     * as pagCacheDir/<md5>/source.pag.
     */
    public static final String sourceFileName = File.separator + "source.pag";
    // 标记动画监听器是否已注册
    public boolean listenerAdded = false;
    // 标记PAG当前是否处于主动暂停状态，暂停期间不回调 end
    public volatile boolean paused = false;
    // 标记是否收到 pause 指令
    public boolean pauseRequested = false;
    // 记录当前设置的 src，相同 src 不重复加载
    public String currentSrc = "";

    // 弱引用持有当前属性的动画监听器
    public final IPagAnimationListener animationListener =
        new WeakAnimationListener(this);

    public PagProperty(@NonNull Ajx3Pag view, @NonNull IAjxContext context) {
        super(view, context);
        mView.setDrawingCacheEnabled(true);
    }

    /**
     * The static helpers below are what the nested listener and the download callback use to reach
     * this property's events, loaders and pause state.
     */
    public static void sendAnimationEvent(PagProperty owner, String eventName, String contentName, String contentValue) {
        owner.sendEvent(eventName, contentName, contentValue);
    }

    public static void invokeReportError(PagProperty owner, String pagState, String content) {
        owner.reportError(pagState, content);
    }

    public static String getSourceFileName() {
        return sourceFileName;
    }

    public static String getPagCacheDir() {
        return pagCacheDir;
    }

    public static void invokeLoadPath(PagProperty owner, String filePath) {
        owner.loadPagFile(filePath);
    }

    public static boolean isPaused(PagProperty owner) {
        return owner.paused;
    }

    /**
     * Keys not matched here go to BaseProperty. The literal key "default" is a no-op and never
     * reaches the base class, and neither do loadFinish and onError, whose handlers are empty.
     */
    @Override
    public void updateAttribute(final String key, final Object value) {
        // 属性赋值
        switch (key) {
            // 设置动画监听
            case "animation":
                // 注册动画监听器
                registerAnimationListener();
                break;
            // 设置动画文件
            case "src":
                // 加载动画资源
                applySrc(value);
                break;
            // 设置动画文件data
            case "data":
                // JSON格式
                // 加载动画数据
                loadFromJsonData(value);
                break;
            // 设置pag渲染尺寸刻度
            case "renderScale":
                applyRenderScale(value);
                break;
            // 加载完成
            case "loadFinish":
                handleLoadFinish(value);
                break;
            // 加载异常
            case "onError":
                handleOnError(value);
                break;
            // 是否开启循环
            case "loop":
                applyLoop(value);
                break;
            // 开始播放
            case "play":
                playAnimation();
                break;
            // 停止播放
            case "pause":
                pause();
                break;
            // 恢复播放
            case "resume":
                resume();
                break;
            // 取消播放
            case "cancel":
                cancel();
                break;
            // 默认不处理
            case "default":
                handleDefault();
                break;
            default:
                super.updateAttribute(key, value);
                break;
        }
    }

    // 设置loop属性
    public final void applyLoop(Object value) {
        // Non-string values are ignored. Only a value that parses to true changes the repeat
        // count, and parsing ignores case, so "TRUE" loops while "false" or "yes" leaves the
        // current count as it is.
        if (!(value instanceof String))
            return;

        final boolean looper = Boolean.parseBoolean((String) value);
        if (looper) {
            ((IPagService) ServiceLookup.getDefaultImpl(IPagService.class)).setRepeatCount(mView.getChildView(), -1);
        }
    }

    // 处理默认不处理情况
    public final void handleDefault() {

    }
    // 开始播放动画
    public final void playAnimation() {

        // 防重：避免重复触发播放逻辑
        if (mView.isPlaying()) {
            return;
        }

        // 一旦收到播放指令，清除暂停状态
        paused = false;

        // 开始主动播放动画
        mView.playAnimation();
    }
    // 暂停当前播放的动画
    public final void pause() {
        // The flag is set before pausing the view, so any end callback arriving while paused sends
        // no pagEnd. playAnimation, resume, cancel and onPageDestroy are the only places that
        // clear it.
        paused = true;
        pauseRequested = true;

        // 主动暂停动画，标志paused=true
        mView.pauseAnimation();
    }
    // 恢复暂停的动画
    public final void resume() {
        // 防重：已经在播放时直接返回
        if (mView.isPlaying()) {
            return;
        }

        // 一旦收到恢复指令，清除暂停状态
        paused = false;
        pauseRequested = false;

        // 恢复动画
        mView.resumeAnimation();
    }
    // 取消当前动画
    public final void cancel() {
        // Flags are cleared before cancelling, so an end callback that follows the cancel is not
        // suppressed and sends pagEnd.
        paused = false;
        pauseRequested = false;
        mView.cancelAnimation();
    }

    // 处理加载完成属性
    public final void handleLoadFinish(Object value) {

    }

    // 处理加载异常属性
    public final void handleOnError(Object value) {

    }

    // 渲染尺寸刻度
    public final void applyRenderScale(Object value) {
        if (!(value instanceof String)) {
            return;
        }
        final String scale = (String) value;
        if (TextUtils.isEmpty(scale)) {
            return;
        }

        // This default applies only when parsing fails: "abc" gives 0.5 while "2" gives 2.0. An
        // empty or non-string value returns earlier and sets no scale at all.
        float scaleValue = 0.5F;
        try {
            scaleValue = Float.parseFloat(scale);
        } catch (NumberFormatException e) {
            // ignore, use default 0.5f
        }
        ((IPagService) ServiceLookup.getDefaultImpl(IPagService.class)).setRenderScale(mView.getChildView(),scaleValue);
    }
    // 从JSON的filePath加载assets中的动画文件
    public final void loadFromJsonData(Object value) {
        if (!(value instanceof String)) {
            return;
        }

        final String data = (String) value;
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // Expects an object such as {"filePath":"anim/a.pag"}, whose path goes to the service as
        // an assets path. A missing or empty filePath is ignored, and malformed JSON is only
        // logged, so neither case sends onError. Success here sends no loadFinish.
        try {
            final JSONObject root = new JSONObject(data);
            final String url = root.optString("filePath", "");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            ((IPagService) ServiceLookup.getDefaultImpl(IPagService.class)).setAssetsPath(mView.getChildView(),url,0);
        } catch (JSONException e) {
            Logger7.logException(e);
        }
    }
    // 设置自定义动画监听回调
    public final void registerAnimationListener() {
        // 避免重复注册动画监听器
        if (listenerAdded) {
            return;
        }
        // The flag is set before the call so repeated "animation" attributes register the listener
        // only once; onPageDestroy resets it so a later attribute can register again.
        listenerAdded = true;

        // 注册动画监听器
        // 只监听“结束”事件用于 end 回调
        ((IPagService) ServiceLookup.getDefaultImpl(IPagService.class)).addAnimationListener(mView.getChildView(), animationListener);
    }

    /**
     * Holds the property only through a weak reference, so the listener registered with the
     * service does not by itself keep the property reachable. Once the property is collected,
     * every callback does nothing.
     */
    public static class WeakAnimationListener implements IPagAnimationListener {

        public final WeakReference<PagProperty> ownerRef;

        public WeakAnimationListener(PagProperty owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onAnimationStart() {
            // PAG 不处理 start 事件
        }

        @Override
        public void onAnimationEnd() {
            PagProperty owner = ownerRef.get();
            if (owner == null) {
                return;
            }

            // 主动暂停期间不回调 end
            if (!isPaused(owner)) {
                // Reached only when no pause is in effect; sends an "animation" event whose single
                // content entry is state=pagEnd.
                sendAnimationEvent(owner, "animation", "state", "pagEnd");
            }
        }

        @Override
        public void onAnimationCancel() {
            // PAG 不使用 cancel 回调
        }

        @Override
        public void onAnimationRepeat() {
            // PAG 不使用 repeat 回调
        }

        @Override
        public void onAnimationUpdate() {
            // PAG 不使用 update 回调
        }
    }

    /**
     * Clears pause state, cancels through the service and removes the listener, then resets
     * listenerAdded so the same listener can be registered again. currentSrc is kept, so setting
     * the same src afterwards does not reload.
     */
    public void onPageDestroy() {
        // 主动清除暂停标记
        pauseRequested = false;
        paused = false;

        // 清理动画资源
        ((IPagService) ServiceLookup.getDefaultImpl(IPagService.class)).cancelAnimation(mView.getChildView(),0);

        // 移除动画监听器
        ((IPagService) ServiceLookup.getDefaultImpl(IPagService.class)).removeAnimationListener(mView.getChildView());
        // 重置动画注册标志
        listenerAdded = false;
    }


    // 加载PAG动画二进制数据
    public final void loadFromBytes(byte[] fileData) {

        // A null array reports onError with state "2", and so does setData returning false. Only a
        // true result sends loadFinish.
        if (fileData == null) {
            // error
            reportError("2", "加载PAG二进制数据为空");
            return;
        }

        // 调用引擎接口
        if (!((IPagService) ServiceLookup.getDefaultImpl(IPagService.class)).setData(mView.getChildView(),fileData, 0)) {
            reportError("2", "加载PAG二进制数据异常");
            return;
        }

        notifyLoadFinish();
    }

    // 加载PAG动画文件
    public final void loadPagFile(String filePath) {
        // 传递文件路径
        if (TextUtils.isEmpty(filePath)) {
            //error
            reportError("2", "加载PAG文件路径为空");
            return;
        }

        // 调用引擎接口
        if (!((IPagService) ServiceLookup.getDefaultImpl(IPagService.class)).setPath(mView.getChildView(), filePath, 0)) {
            // The only failure check is setPath returning false. Callers pass either a file
            // returned by the service's lookup or one confirmed to exist after download.
            reportError("2", "加载PAG文件异常");
            return;
        }

        // 通知加载完成
        notifyLoadFinish();
    }

    // 加载PAG动画data
    public final void loadFromPathUrl(String url) {
        // path://bundleName/dirPath/fileName

        // 从url解析出bundleName和三段式url
        if (url.length() < "path://".length()) {
            // error
            reportError("1", "PAG url 长度小于7");
            return;
        }

        // path://bundleName/dirPath/fileName
        final String dirPath = url.substring("path://".length()); // bundleName/dirPath/fileName
        final String bundleName = AjxFileInfo.getBundleName(dirPath);

        if (TextUtils.isEmpty(bundleName)) {
            reportError("1", String.format("PAG url = %s, url不包含bundleName", url));
            return;
        }

        final int patchIdx = AjxFileInfo.getLatestPatchIndex(bundleName);

        // Reads from the bundle's latest patch index. Any Throwable from the read, errors
        // included, is reported as state "2", while a null result is left for loadFromBytes to
        // report.
        try {
            // 通过三段式url和最新patch读取PAG数据
            byte[] fileData = AjxFileInfo.getFileDataByPath(dirPath,
                    patchIdx
            );
            loadFromBytes(fileData);
        } catch (Throwable e) {
            // error
            reportError("2", "引擎读取PAG动画data异常");
        }
    }

    // 主入口：加载远程或 path 模式动画
    public final void applySrc(@Nullable Object url) {

        // 校验 url 不是字符串，异常直接返回
        if (!(url instanceof String)) {
            reportError("1", "PAG url 非字符串");
            return;
        }

        // 获取url并转换成string，空直接返回
        String cleanUrl = (String) url;

        if (TextUtils.isEmpty(cleanUrl)) {
            reportError("1", "PAG url 为空");
            return;
        }

        // 与当前 src 相同则不重复加载
        if (TextUtils.equals(currentSrc, cleanUrl)) {
            return;
        }
        // Updated before any loading starts, so if this load fails, setting the same URL again
        // returns at the check above without retrying; a different URL always proceeds.
        currentSrc = cleanUrl;


        // The MD5 of the whole URL string names the cache subdirectory, so each distinct URL gets
        // its own directory under pagCacheDir.
        String fileName = MD5Util.getStringMD5(cleanUrl);
        File newPagDir = new File(pagCacheDir, fileName);

        // 若url以path://开头，走此逻辑
        if (cleanUrl.startsWith("path://")) {
            loadFromPathUrl(cleanUrl);
            return;
        }

        // 根据 url 命中本地缓存结果进行加载
        if (loadFromLocalFile(newPagDir)) {
            return;
        }

        // 下载地址中的动画
        downloadAndLoad(cleanUrl, fileName);
    }

    /**
     * 从本地缓存目录加载pag文件，成功返回true
     */
    public final boolean loadFromLocalFile(@NonNull File file) {
        // 判断本地文件是否存在
        if (file.exists()) {
            File pagFile = getPagFile(file.getAbsolutePath());
            if (pagFile != null) {
                loadPagFile(pagFile.getAbsolutePath());
                return true;
            }
        }
        return false;
    }

    /**
     * 通过PAG服务在指定路径下查找pag文件
     */
    @Nullable
    public final File getPagFile(String parentDir) {
        return ((IPagService) ServiceLookup.getDefaultImpl(IPagService.class)).getPagFile(parentDir);
    }

    // 下载url中的动画并缓存到本地后加载
    // network flow
    public final void downloadAndLoad(final String url, final String fileName) {
        String encodedUrl = encodeUrl(url);
        // The target is pagCacheDir/<md5>/source.pag. onFinish rebuilds the expected path from the
        // same three parts and loads the file only if it exists.
        String targetPath = PathUtil.joinPaths(pagCacheDir + "/", "/" + fileName + sourceFileName);
        ((IPagService) ServiceLookup.getDefaultImpl(IPagService.class)).startDownloadPag(encodedUrl, targetPath, new IPagDownloadCallback() {
            @Override
            public void onFinish() {
                // check realFilePath
                File pagFile = new File(PagProperty.getPagCacheDir() + File.separator + fileName + PagProperty.getSourceFileName());

                if (!pagFile.exists()) {
                    invokeReportError(PagProperty.this, "2", "网络下载PAG动画成功, 文件发生异常");
                    return;
                }

                invokeLoadPath(PagProperty.this, pagFile.getAbsolutePath());
            }

            @Override
            public void onError() {
                // Download failure reports state "3", distinct from the "2" used when the download
                // finishes but the file is absent.
                invokeReportError(PagProperty.this, "3", "网络下载PAG动画失败");
            }
        });

    }

    /**
     * A null event name becomes "", and the view's node id is looked up in the DOM tree on every
     * send. Content is attached only when contentName is non-empty, so notifyLoadFinish sends an
     * event with no payload.
     */
    public final void sendEvent(String eventName, String contentName, String contentValue) {
        // 向 JS 发送事件
        String realEventName = TextUtils.isEmpty(eventName) ? "" : eventName;

        EventInfo.Builder builder = new EventInfo.Builder()
                .setEventName(realEventName) // 事件名
                .setNodeId(mAjxContext.getDomTree().getNodeId(mView)); // 设置nodeId

        if (!TextUtils.isEmpty(contentName)) {
            builder.addContent(contentName, contentValue); // 事件载荷
        }

        mAjxContext.invokeJsEvent(builder.build());
    }


    /**
     * Always sends onError carrying pagState, even when content is empty; content goes only to the
     * native log and never to JS.
     */
    public final void reportError(String pagState, String content) {
        sendEvent("onError", "pagState", pagState);
        if (!TextUtils.isEmpty(content)) {
            // 记录错误原因
            AlcLogger.reportLogString("native", "pagAnimationSate", content);
        }
    }

    public final void notifyLoadFinish() {
        sendEvent("loadFinish", null, null);
    }

    // 过滤UTF-8 BOM
    public final String encodeUrl(String url) {
        String result = url;
        // Only one leading U+FEFF character is removed before percent-encoding; any later ones
        // stay in the string.
        if (!TextUtils.isEmpty(url) && url.charAt(0) == '\uFEFF') {
            result = url.substring(1);
        }
        return percentEncode(result);
    }

    /**
     * 获取指定字符串的URL编码格式的结果。
     *
     * <p> 字符与字符的转换对应关系如下：
     * <ul>
     * <li> 取值范围在U+0000到U+00FF(包含)的字符无需转换，保持原样。
     * <li> 取值范围在U+0100到U+FFFF(包含)的字符需转换成UTF-8格式，再将每个字节转换成%HH的格式，字母大写。
     * <li> 规则变换后的字符不参与第二次变换。
     * </ul>
     *
     * @param input 输入字符串，该字符串只包含unicode编码的字符子集。
     * @return 输入字符串的URL编码格式。
     */
     public static String percentEncode(String input) {
        StringBuilder newString = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char code = input.charAt(i);
            // Characters up to U+00FF pass through unchanged, spaces and characters such as '?'
            // included, so only text outside Latin-1 is escaped.
            if (code < 0 || code > 255) {
                byte[] bytes = new byte[0];
                try {
                    // If encoding throws, bytes stays empty, so after logging the character
                    // contributes nothing to the output.
                    bytes = String.valueOf(code).getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    Logger7.logException(e);
                }
                // Java bytes are signed, so negative values get 256 added. For example, '中'
                // (U+4E2D) encodes to bytes -28, -72, -83, which become 228, 184, 173 and produce
                // "%E4%B8%AD". For non-surrogate characters above U+00FF every byte is at least
                // 0x80, so each hex string has two digits.
                for (int byteCode : bytes) {
                    if (byteCode < 0) {
                        byteCode += 256;
                    }
                    newString.append("%");
                    newString.append(Integer.toHexString(byteCode).toUpperCase());
                }
            } else {
                newString.append(code);
            }
        }
        return newString.toString();
    }
}
