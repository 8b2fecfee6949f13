/*
 * Shares a web link to DingTalk through a DD share API wrapper built from the share factory's
 * configured activity. share() checks its preconditions and, only when all of them pass, calls
 * shareUrl. shareUrl has shareWebpage build a webpage media message from the stored parameters and
 * send it through sendRequest with the current callback. Failures are shown to the user and logged
 * through the BaseController helpers. convertParam copies a ShareParam.DingDingParam into the
 * ShareData form the constructor takes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.valdevia.android.share.api.callback.IDDShareCallback;
import com.valdevia.android.share.api.entity.ShareData;
import com.valdevia.android.share.api.entity.ShareParam;
import com.valdevia.share.core.R;

public class DingDingShareHandler extends BaseController {

	public final ShareData.DingDingParam param;
	public final DDShareApiWrapper shareHelper;
	/**
	 * The constructor does not set this field. share() calls it without a null check on every
	 * failure path, so it must be assigned before share runs.
	 */
	public IDDShareCallback callback;

	public DingDingShareHandler(ShareData.DingDingParam dingDingParam) {
		param = dingDingParam;
		ShareFactory shareFactory = ShareFactory.getInstance();
		shareHelper = shareFactory.createDDShareApi(shareFactory.getShareConfig().getActivity());
	}

	public static boolean isDebug2() {
		return ShareFactory.getInstance().getShareConfig().isDebug();
	}

	public static void debugLog(String fmt, Object... args) {
		if (!isDebug2()) {
			return;
		}
		try {
			String.format(fmt, args);
		} catch (Exception e) {
		}
	}

	/**
	 * Copies field by field into a new object; the bitmap is copied by reference, so both objects
	 * hold the same Bitmap instance.
	 */
	public static ShareData.DingDingParam convertParam(ShareParam.DingDingParam param) {
		ShareData.DingDingParam dingDingParam = new ShareData.DingDingParam();
		dingDingParam.needToShortUrl = param.needToShortUrl;
		dingDingParam.content = param.content;
		dingDingParam.url = param.url;
		dingDingParam.title = param.title;
		dingDingParam.imgUrl = param.imgUrl;
		dingDingParam.imgBitmap = param.imgBitmap;
		dingDingParam.imgPath = param.imgPath;
		dingDingParam.sendType = param.sendType;
		return dingDingParam;
	}

	public boolean shareWebpage(String mUrl, String mTitle, String mContent, String mThumbUrl, Bitmap mThumbBitmap) {
		DDWebpageMessage webPage = new DDWebpageMessage();
		// An empty or null URL leaves mUrl unassigned instead of setting it to the empty value;
		// the thumbnail URL and bitmap below follow the same rule.
		if (!TextUtils.isEmpty(mUrl)) {
			webPage.mUrl = mUrl;
		}
		DDMediaMessage mediaMessage = new DDMediaMessage();
		mediaMessage.mMediaObject = webPage;
		mediaMessage.mTitle = mTitle;
		mediaMessage.mContent = mContent;
		if (!TextUtils.isEmpty(mThumbUrl)) {
			mediaMessage.mThumbUrl = mThumbUrl;
		}
		if (mThumbBitmap != null) {
			mediaMessage.setThumbImage(mThumbBitmap);
		}

		SendMessageToDD.Req req = new SendMessageToDD.Req();
		req.mMediaMessage = mediaMessage;
		return sendRequest(req);
	}

	/**
	 * Both share paths end here, and the boolean comes straight from the wrapper's sendReq.
	 */
	public final boolean sendRequest(BaseReq baseReq) {
		return shareHelper.sendReq(baseReq, callback);
	}

	@Override
	public int getLogCategory() {
		return 11;
	}

	/**
	 * The order is install, then API support, then URL. The first two use dispatchEvent and the
	 * URL check uses showMessage. All three log with -2 and answer the callback with it.
	 */
	public void share() {
		if (!shareHelper.isDDInstalled()) {
			String error = getContext().getString(R.string.share_pls_install_dingding);
			dispatchEvent(error);
			sendLog(error, -2);
			callback.onFinish(-2, error);
			return;
		}
		if (!shareHelper.isSupportAPI()) {
			String error = getContext().getString(R.string.share_check_dingding_version);
			dispatchEvent(error);
			sendLog(error, -2);
			callback.onFinish(-2, error);
			return;
		}
		// Only an empty URL is rejected here; title, content and images may be empty or null.
		if (TextUtils.isEmpty(param.url)) {
			showMessage("钉钉分享链接不能为空");
			sendLog("share url is null", -2);
			callback.onFinish(-2, "share url is null");
			return;
		}
		shareUrl(param.url);
	}

	public final void shareUrl(String url) {
		Context context = getContext();

		// Failures in this method log code -1 and, unlike share(), do not answer the callback.
		if (TextUtils.isEmpty(url)) {
			showMessage(context.getString(R.string.email_share_get_content_failed));
			sendLog("url is null", -1);
			return;
		}

		// The message is built from param.url rather than the url argument, so the argument only
		// decides whether sharing goes ahead.
		if (!shareWebpage(param.url, param.title, param.content, param.imgUrl, param.imgBitmap)) {
			String error = context.getString(R.string.puberr);
			showMessage(error);
			sendLog(error, -1);
		}
	}

}
