/*
 * Builds WeChat share requests from a ShareData.WechatParam and sends them through wxApi, picking
 * a text, image, local-image, scaled-image, mini-program or webpage message by shareSubType. Each
 * shareX method returns a small result code. share or shareUrl turn that code into a user message
 * through dispatchEvent and a log through sendLog, which also reports the result to ShareTracker.
 * Requests that are sent carry shareCallback, whose onFinish records WeChat's answer in
 * ShareTracker and ShareReporter. A timeline flag inside the transaction id lets that callback
 * report timeline shares as 4 and chat shares as 3.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.valdevia.android.share.api.callback.IWxShareCallBack;
import com.valdevia.android.share.api.entity.ShareData;
import com.valdevia.share.core.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;

public class WechatShare extends BaseController {

    /**
     * The share request. share, shareUrl and getLogCategory read their choices from it.
     */
    public final ShareData.WechatParam param;
    /**
     * Created once per instance. Every send and every capability check goes through it.
     */
    public final WxApiWrapper wxApi;
    /**
     * Passed with every request in sendRequest, so WeChat's answer for each share is handled here.
     */
    public final IWxShareCallBack shareCallback = new IWxShareCallBack() {
        @Override
        public void onFinish(int what, String msg, String transaction) {
            ShareTracker tracker = ShareTracker.getInstance();
            tracker.recordResult(what, msg);
            tracker.report();

            // 解析微信事务ID
            AtomicReference<Boolean> isFriendCircle = new AtomicReference<>(false);
            // Only the timeline flag is needed, so the other outputs are null. If the id is not in
            // three-part form, the flag stays false and the result counts as a chat share.
            parseTransactionId(transaction, null, null, isFriendCircle);
            
            // 上报成功结果
            if (what == 0) {
                // For example, transaction "1000_img_1" sets the flag to true, so resultCode is 4.
                // "1000_img_0" gives 3.
                int resultCode = !isFriendCircle.get() ? 3 : 4;
                ShareReporter.getInstance().reportResult(resultCode, 0, msg);
            } 
            // 用户取消时不上报
            else if (what != -2) {
                int resultCode = !isFriendCircle.get() ? 3 : 4;
                // Any non-zero answer other than -2 is reported as a failure with status -1.
                ShareReporter.getInstance().reportResult(resultCode, -1, msg);
            }
            
            // Runs after either branch, including the cancel case where nothing new was reported.
            ShareReporter.getInstance().flush();
        }
    };

    public WechatShare(ShareData.WechatParam param) {
        this.param = param;
        this.wxApi = ShareFactory.getInstance().createWxApi();
    }

    public void share() {
        Context context = getContext();
        // Without WeChat no request is built. The user is told, and the attempt is logged with
        // code 2.
        if (!isWechatInstalled()) {
            String message = context.getString(R.string.share_pls_install_wechat);
            dispatchEvent(message);
            sendLog(message, 2);
            return;
        }

        // Each sub-type maps its result code to a message. Code 0 means the request was handed to
        // wxApi, and code 3 is only logged, without a user message.
        if (param.shareSubType == 1) {
            int result = shareText(param.content, param.getSendType());
            switch (result) {
                case 0:
                    break;
                case 1:
                    String message = context.getString(R.string.share_image_too_large);
                    dispatchEvent(message);
                    sendLog(message, 1);
                    break;
                case 2:
                    message = context.getString(R.string.share_check_wechat_version);
                    dispatchEvent(message);
                    sendLog(message, 2);
                    break;
                case 3:
                    sendLog("result fail", 3);
                    break;
                case 4:
                    message = "发送失败";
                    dispatchEvent(message);
                    sendLog(message, 4);
            }
        } else if (param.shareSubType == 2) {
            // shareImage never returns 4, so this switch has no case for it.
            int result = shareImage(param.imgBitmap, param.getSendType());
            switch (result) {
                case 0:
                    break;
                case 1:
                    String message = context.getString(R.string.share_image_too_large);
                    dispatchEvent(message);
                    sendLog(message, 1);
                    break;
                case 2:
                    message = context.getString(R.string.share_check_wechat_version);
                    dispatchEvent(message);
                    sendLog(message, 2);
                    break;
                case 3:
                    sendLog("result fail", 3);
            }
        } else if (param.shareSubType == 3) {
            // shareLocalImage also has no code 4 path.
            int result = shareLocalImage(param.bigBitmapPath, param.imgBitmap, param.getSendType());
            switch (result) {
                case 0:
                    break;
                case 1:
                    String message = context.getString(R.string.share_image_too_large);
                    dispatchEvent(message);
                    sendLog(message, 1);
                    break;
                case 2:
                    message = context.getString(R.string.share_check_wechat_version);
                    dispatchEvent(message);
                    sendLog(message, 2);
                    break;
                case 3:
                    sendLog("result fail", 3);
            }
        } else if (param.shareSubType == 4) {
            int result = shareScaledImage(param.imgBitmap, param.getSendType());
            switch (result) {
                case 0:
                    break;
                case 1:
                    String message = context.getString(R.string.share_image_too_large);
                    dispatchEvent(message);
                    sendLog(message, 1);
                    break;
                case 2:
                    message = context.getString(R.string.share_check_wechat_version);
                    dispatchEvent(message);
                    sendLog(message, 2);
                    break;
                case 3:
                    sendLog("result fail", 3);
                    break;
                case 4:
                    message = "发送失败";
                    dispatchEvent(message);
                    sendLog(message, 4);
            }
        } else if (param.shareSubType == 5) {
            int result = shareMiniProgram(param);
            switch (result) {
                case 0:
                    break;
                case 1:
                    String message = context.getString(R.string.share_image_too_large);
                    dispatchEvent(message);
                    sendLog(message, 1);
                    break;
                case 2:
                    message = context.getString(R.string.share_check_wechat_version);
                    dispatchEvent(message);
                    sendLog(message, 2);
                    break;
                case 3:
                    sendLog("result fail", 3);
                    break;
                case 4:
                    message = "发送失败";
                    dispatchEvent(message);
                    sendLog(message, 4);
            }
        } else {
            // Every other sub-type, including 0, goes down the URL path. Only sub-type 0 actually
            // builds a webpage in shareUrl.
            String url = param.url;
            if (TextUtils.isEmpty(url)) {
                showMessage("微信分享链接不能为空");
                sendLog("url is null", 4);
            } else {
                shareUrl(param.url);
            }
        }
    }

    @Override
    public int getLogCategory() {
        // A sendType of 1 means timeline and gives category 4. Anything else gives 3, the same
        // split the callback uses.
        return param.getSendType() == 1 ? 4 : 3;
    }

    /**
     * Each log of this share is a failed check or send, after which WeChat answers nothing, so the
     * tracker reports it as the share's result.
     */
    @Override
    public void sendLog(String message, int err) {
        super.sendLog(message, err);
        ShareTracker tracker = ShareTracker.getInstance();
        // err is the same result code the callers pass in (1 to 4, or 2 when WeChat is missing).
        tracker.recordResult(err, message);
        tracker.report();
    }

    // Result codes: 0 sent, 1 thumbnail too large, 2 timeline not supported, 3 send failed, 4 nothing to send
    public final int shareText(String content, int scene) {
        // The timeline check comes first, so empty text sent to an unsupported timeline returns 2,
        // not 4.
        if (1 == scene && !isCircleShareSupported()) {
            return 2;
        }
        if (TextUtils.isEmpty(content)) {
            return 4;
        }
        WXTextObject textObject = new WXTextObject(content);
        WXMediaMessage msg = new WXMediaMessage();
        msg.description = content;
        msg.mediaObject = textObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A null type becomes "default" in the id.
        req.transaction = buildTransactionId(null , 1 == scene);
        req.message = msg;
        // Only scene 1 targets the timeline. Any other value, 0 included, goes to a chat session.
        if (1 == scene) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        return sendRequest(req) ? 0 : 3;
    }

    /**
     * Returns null for a missing or recycled bitmap. Otherwise it returns the JPEG bytes at the
     * given quality, from 0 to 100.
     */
    public final byte[] compressJpeg(Bitmap bitmap, int quality) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        byte[] result = bos.toByteArray();
        try {
            bos.close();
        } catch (Exception ignore) {
        }
        return result;
    }

    public final int shareScaledImage(Bitmap bitmap, int scene) {
        if (1 == scene && !isCircleShareSupported()) {
            return 2;
        }
        if (bitmap == null) {
            return 4;
        }
        // The thumbnail is forced to 150x150 whatever the source's aspect ratio.
        int width = 150;
        int height = 150;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // createScaledBitmap can return the source itself when the size already matches. The copy
        // is recycled only when it is a separate bitmap, because the source is still needed for
        // imgObj.
        byte[] thumb = compressBitmap(scaled, scaled != bitmap);
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        if (null != thumb) {
            // A thumbnail of 32768 bytes (32 KB) or more aborts with code 1 before anything is
            // sent.
            if (thumb.length >= 32768) {
                return 1;
            }
            msg.thumbData = thumb;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img", 1 == scene);
        req.message = msg;
        if (1 == scene) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        return sendRequest(req) ? 0 : 3;
    }

    /**
     * Tries quality 100, then once at 90 if the result is over 32768 bytes. There is no further
     * step, so callers still check the size. For example, 40000 bytes at 100 leads to a retry at
     * 90, and 35000 bytes at 90 is returned as is, so the caller returns 1.
     */
    public final byte[] compressBitmap(Bitmap bitmap, boolean doRecycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        byte[] bytes = compressJpeg(bitmap, 100);
        // bytes cannot be null here, because the null and recycled cases returned above.
        if (bytes.length > 32768) {
            bytes = compressJpeg(bitmap, 90);
        }

        if (doRecycle) {
            // Recycling happens only after compressing, so the bitmap's pixels are still valid
            // while they are read.
            bitmap.recycle();
        }
        return bytes;
    }

    public final int shareMiniProgram(ShareData.WechatParam param) {

        // Reads sendType directly rather than through getSendType.
        int scene = param.sendType;
        if (1 == scene && !isCircleShareSupported()) {
            return 2;
        }
        byte[] thumb;
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = param.url;
        miniProgram.miniprogramType = param.wxMiniprogramType;
        miniProgram.userName = param.wxMiniprogramUserName;
        miniProgram.path = param.wxMiniprogramPath;
        miniProgram.withShareTicket = true;

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = param.title;
        msg.description = param.content;
        if (null != param.imgBitmap) {
            // doRecycle is true, so param.imgBitmap is recycled here and cannot be reused by the
            // caller.
            thumb = compressBitmap(param.imgBitmap, true);
            // Unlike shareScaledImage, a null thumbnail also aborts with 1.
            if (null == thumb || thumb.length >= 32768) {
                return 1;
            }
            msg.thumbData = thumb;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timeline flag follows sendType, so the callback reports code 4 when sendType is 1.
        req.transaction = buildTransactionId("miniProgram",  1 == param.sendType);
        req.message = msg;
        // Mini-program messages always go to a chat session, whatever sendType is.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        return sendRequest(req) ? 0 : 3;

    }

    public final int shareImage(Bitmap bitmap, int scene) {
        if (1 == scene && !isCircleShareSupported()) {
            return 2;
        }
        // A null bitmap still yields an image object, just with no thumbnail.
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        if (bitmap != null) {
            // The thumbnail is a 150x150 scaled copy, as in shareScaledImage. The caller's bitmap
            // is recycled after the image object has been built from it, so this must come after
            // imgObj.
            byte[] thumb = compressBitmap(Bitmap.createScaledBitmap(bitmap, 150, 150, true), true);
            bitmap.recycle();
            // A null or oversized thumbnail returns 1. By then the caller's bitmap has already
            // been recycled.
            if (null == thumb || thumb.length >= 32768) {
                return 1;
            }
            msg.thumbData = thumb;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId(null, 1 == scene);
        req.message = msg;
        if (1 == scene) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        return sendRequest(req) ? 0 : 3;
    }


    public final int shareWebpage(String url, String title, String content, Bitmap bitmap, int scene) {
        // scene is the send type here. For scene 3, empty content is replaced by a placeholder
        // string before any check.
        if (scene == 3 && TextUtils.isEmpty(content)) {
            content = getContext().getString(R.string.share_wx_nocontent);
        }

        if (1 == scene && !isCircleShareSupported()) {
            return 2;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = content;
        // compressBitmap recycles the caller's bitmap.
        if (null != bitmap) {
            byte[] thumb = compressBitmap(bitmap, true);
            // A null thumbnail is tolerated and the page is sent without one. Only an oversized
            // one aborts.
            if (null != thumb) {
                if (thumb.length >= 32768) {
                    return 1;
                }
                msg.thumbData = thumb;
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId(null, 1 == scene);
        req.message = msg;
        if (1 == scene) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        return sendRequest(req) ? 0 : 3;
    }

    /**
     * The full image is sent by file path. The thumbnail comes from the separate bitmap, which is
     * recycled, and a null bitmap means no thumbnail.
     */
    public final int shareLocalImage(String path, Bitmap bitmap, int scene) {
        if (1 == scene && !isCircleShareSupported()) {
            return 2;
        }
        byte[] thumb = compressBitmap(bitmap, true);

        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(path);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        if (null != thumb) {
            if (thumb.length >= 32768) {
                return 1;
            }
            msg.thumbData = thumb;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img", 1 == scene);
        req.message = msg;
        if (1 == scene) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        return sendRequest(req) ? 0 : 3;
    }

    public final void shareUrl(String url) {
        // -123 matches no case below and stands for "no webpage attempted". A successful send
        // returns 0, which also matches no case.
        int code = -123;
        if (TextUtils.isEmpty(url)) {
            showMessage(getContext().getString(R.string.email_share_get_content_failed));
            // Logged with code 3 here, unlike share's empty-URL path, which uses 4.
            sendLog("url is null", 3);
            return;
        }
        // Any other sub-type leaves code at -123, so nothing is shown or logged.
        if (this.param.shareSubType == 0) {
            code = shareWebpage(url, this.param.title, this.param.content, this.param.imgBitmap, this.param.getSendType());
        }

        switch (code) {
            case 1:
                String message = getContext().getString(R.string.share_image_too_large);
                dispatchEvent(message);
                sendLog(message, 1);
                break;
            case 2:
                // WeChat version does not support timeline sharing
                message = getContext().getString(R.string.share_check_wechat_version);
                dispatchEvent(message);
                sendLog(message, 2);
                break;
            case 3:
                // request could not be sent
                sendLog("result fail", 3);
        }
    }

    public static String buildTransactionId(String typeIn, boolean isFriendCircle) {
        String type = typeIn;
        if(TextUtils.isEmpty(type)){
            type = "default";
        }
        long ts = System.currentTimeMillis();
        
        //将是否朋友圈分享的标记放入事务ID中，用于之后上报
        String successFriendCircleFlag;
        if(isFriendCircle){
            successFriendCircleFlag = "1";
        } else {
            successFriendCircleFlag = "0";
        }
        // For example, time 1000 with type "img" on the timeline gives "1000_img_1", and a null
        // type in chat gives "1000_default_0". A type containing "_" would not parse back into
        // three parts.
        return String.format("%s_%s_%s", ts, type, successFriendCircleFlag);

    }

    // 微信事务ID解析  
    public static void parseTransactionId(String transactionId, AtomicReference<String> tsOut, AtomicReference<String> typeOut, AtomicReference<Boolean> isFriendCircleOut) {
        // Fills only the non-null outputs, and only when splitting on "_" gives exactly three
        // parts. Otherwise every output keeps its previous value. For example, "1000_img_1" yields
        // "1000", "img" and true, while "1000_my_type_1" has four parts and sets nothing.
        if (!TextUtils.isEmpty(transactionId)) {
            String[] arr = transactionId.split("_");
            if (arr.length == 3) {
                if (tsOut != null) {
                    tsOut.set(arr[0]);
                }
                if (typeOut != null) {
                    typeOut.set(arr[1]);
                }
                if (isFriendCircleOut != null) {
                    isFriendCircleOut.set("1".equals(arr[2]));
                }
            }
        }
    }

    public final boolean sendRequest(BaseReq req) {
        // true means wxApi accepted the request, which callers map to code 0, and false maps to 3.
        // WeChat's own answer comes through shareCallback.
        return wxApi.send(req, shareCallback);
    }

    public final boolean isCircleShareSupported() {
        // Decides whether scene 1 requests may be built at all. If not, the share methods return
        // 2.
        return wxApi.isSupportCircleShare();
    }

    public final boolean isWechatInstalled() {
        return wxApi.isWxAppInstalled();
    }
}
