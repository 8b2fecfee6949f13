/*
 * Handles callbacks from the security SDK service and turns them into uploads. Lifecycle callbacks
 * only log. ASR results and model events are copied into an OrderInfo3, filled from the audio
 * record sequence info that SecurityManager currently holds, and sent through
 * SecurityCacheUploader.sendEvent. The url field is set to ASR, EVENT or DATA to mark the kind of
 * record. Each upload callback checks the response and, on failure, reports the order or event
 * fields through a SecurityManager upload method. SDK errors become status reports or a generic
 * request.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.dalberen.securitydefence.bean.ModelResult;
import com.dalberen.securitydefence.bean.SecurityDefenceASRResult;
import com.dalberen.securitydefence.delegate.ISecurityServiceDelegate;
import com.dalberen.securitydefence.service.SecurityDefenceService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 安全SDK
 */
public class SecurityDefenceDelegate2 implements ISecurityServiceDelegate {

    @Override
    public void onLoad() {
        SecurityManager.getInstance().log("SecurityServiceDelegate#onLoad ");
    }

    @Override
    public void onStart() {
        SecurityManager.getInstance().log("SecurityServiceDelegate#onStart ");
    }

    @Override
    public void onStop() {
        SecurityManager.getInstance().log("SecurityServiceDelegate#onStop ");
    }

    @Override
    public void onASRResult(SecurityDefenceASRResult securityDefenceASRResult) {
        // With no sequence info the order fields keep their defaults, and only the ASR data below
        // is filled in.
        OrderInfo2 audioRecordSequenceInfo = SecurityManager.getInstance().getAudioRecordSequenceInfo();
        OrderInfo3 model = new OrderInfo3();
        if (audioRecordSequenceInfo != null) {
            model.code = audioRecordSequenceInfo.orderId;
            model.name = audioRecordSequenceInfo.source;
            model.type = audioRecordSequenceInfo.orderType;
            model.count = audioRecordSequenceInfo.itinerarySign;
            model.title = audioRecordSequenceInfo.serviceType;
            model.description = audioRecordSequenceInfo.securityUrl;
            model.message = audioRecordSequenceInfo.standardSource;
            model.status = audioRecordSequenceInfo.scenesType;
        }
        // getData is called before any null check, so the result object must not be null.
        JSONObject data = securityDefenceASRResult.getData();
        model.merchantId = data.toString();

        // enabled, level 0 and the current time are set the same way for every ASR record.
        model.enabled = true;
        model.level = 0;
        model.timestamp = System.currentTimeMillis();
        model.url = "ASR";
        // The payload must carry a ccrcResults object; its dataId keys the result handed back to
        // SecurityDefenceService.
        JSONObject ccrcResults = data.getJSONObject("ccrcResults");
        String dataId = ccrcResults.getString("dataId");

        final String result = securityDefenceASRResult.getText();
        long ts = securityDefenceASRResult.getTimestamp();
        SecurityManager.getInstance().log(
                "SecurityServiceDelegate#安全SDK ASR识别结果发送给安全SDK result: " + result + ", ts: " + ts + " dataId: " + dataId
        );

        SecurityDefenceService.getInstance().putASRResult(dataId, result, ts);

        SecurityCacheUploader.sendEvent(model, new OnFinishListener() {
            @Override
            public void onFinish(int code, String response) {
                SecurityManager.getInstance().log("SecurityServiceDelegate#" + " 安全SDK上报ASR数据返回结果 : " + "sendModelEvent: code=" + code + ", response=" + response);
                try {
                    // On a failed upload the model is saved through SecurityCache and the failure is
                    // reported with the order id and type. Exceptions in this callback are
                    // swallowed, so a failed save or report leaves no trace.
                    if (!SecurityCacheUploader.isSuccessResponse(code, response)) {
                        SecurityCache.getInstance().save(model);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("isSuccessed", 0);
                        jsonObject.put("resultCode", code);
                        jsonObject.put("responseText", response);
                        jsonObject.put("orderType", model.type);
                        jsonObject.put("orderId", model.code);
                        SecurityManager.getInstance().uploadAsr(jsonObject.toString());
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onModelEvent(final ModelResult securityDefenceEvent) {
        // A null event cannot be uploaded, so it is logged and reported as a
        // service_onModelEvent_error request instead.
        if (securityDefenceEvent == null) {
            Map<String, String> param = new HashMap<>();
            param.put("action", "service_onModelEvent_error");
            param.put("msg", "modelResult is Null");
            SecurityManager.getInstance().sendRequest(param);
            SecurityManager.getInstance().log("SecurityServiceDelegate#" + " 安全SDK识别成功 返回事件报错了 modelResult is Null ");
            return;
        }

        String base64str = securityDefenceEvent.getAttachment();
        OrderInfo2 audioRecordSequenceInfo = SecurityManager.getInstance().getAudioRecordSequenceInfo();

        // Without sequence info these defaults are used: order type 0, status -1 and null strings.
        String code = null;
        String name = null;
        int type = 0;
        int status = -1;
        String standardSource = null;
        String description = null;
        if (audioRecordSequenceInfo != null) {
            code = audioRecordSequenceInfo.orderId;
            name = audioRecordSequenceInfo.source;
            type = audioRecordSequenceInfo.orderType;
            description = audioRecordSequenceInfo.securityUrl;
            standardSource = audioRecordSequenceInfo.standardSource;
            status = audioRecordSequenceInfo.scenesType;
        }

        //事件
        int event = securityDefenceEvent.getDataCode();

        // A fresh UUID per event lets the failure reports of the EVENT and DATA uploads carry the
        // same event id.
        String messageId = UUID.randomUUID().toString();

        final OrderInfo3 model = new OrderInfo3();
        model.code = code;
        model.name = name;
        model.type = type;
        model.timestamp = System.currentTimeMillis();
        model.token = messageId;
        model.quantity = event;
        model.description = description;
        model.message = standardSource;
        model.status = status;

        // Both uploads share the one model. sendEvent first sets url and imagePath, then sendData
        // sets url and subtitle.
        sendEvent(model, securityDefenceEvent);
        sendData(model, securityDefenceEvent);
    }

    /**
     * Uploads the event result. A failed response is reported through uploadSdkInfo with the
     * parsed result code, the event token and the data code.
     */
    public final void sendEvent(@NonNull final OrderInfo3 model, ModelResult securityDefenceEvent) {
        model.url = "EVENT";
        model.imagePath = securityDefenceEvent.getResult();
        SecurityCacheUploader.sendEvent(model, new OnFinishListener() {
            @Override
            public void onFinish(int code, String response) {
                SecurityManager.getInstance().log(" 安全SDK上报事件返回结果 : " + "sendModelEvent: code=" + code + ", response=" + response);
                try {
                    // Unlike the ASR path, resultCode here comes from parseResponseCode rather
                    // than the raw code, and nothing is saved to SecurityCache.
                    if (!SecurityCacheUploader.isSuccessResponse(code, response)) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("isSuccessed", 0);
                        jsonObject.put("resultCode", SecurityCacheUploader.parseResponseCode(code, response));
                        jsonObject.put("eventID", model.token);
                        jsonObject.put("eventType", model.quantity);
                        SecurityManager.getInstance().uploadSdkInfo(jsonObject.toString());
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Uploads the attachment path stored in subtitle. A failure is reported through uploadZipFile.
     */
    public final void sendData(@NonNull final OrderInfo3 model, ModelResult securityDefenceEvent) {
        model.url = "DATA";
        model.subtitle = securityDefenceEvent.getAttachment();
        SecurityCacheUploader.sendEvent(model, new OnFinishListener() {
            @Override
            public void onFinish(int code, String response) {
                SecurityManager.getInstance().log(" 安全SDK上报文件返回结果 sendModelData: " + "code=" + code + ", response=" + response);
                try {
                    if (!SecurityCacheUploader.isSuccessResponse(code, response)) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("isSuccessed", 0);
                        jsonObject.put("resultCode", SecurityCacheUploader.parseResponseCode(code, response));
                        jsonObject.put("eventID", model.token);
                        jsonObject.put("eventType", model.quantity);
                        SecurityManager.getInstance().uploadZipFile(jsonObject.toString());
                    }
                    // The attachment file is deleted once any response arrives, successful or not.
                    // An exception in the failure report skips the delete.
                    LoggingFileUtils.delete(new File(model.subtitle));
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

        // Codes 1001 and 1002 both report init status 5, and 2001 reports active state 2; none of
        // these is logged.
        switch (errorCode) {
            case 1001:
            case 1002:
                SecurityManager.getInstance().reportInitStatus(5);
                break;
            case 2001:
                SecurityManager.getInstance().reportActive(2);
                break;
            default:
                SecurityManager.getInstance().log("SecurityServiceDelegate#" + " onError code: " + errorCode + " msg: " + errorMsg);
                // Any other code is logged and sent as service_onError. String concatenation turns
                // a null message into "null", so errorCode 3005 with no message sends code "3005"
                // and msg "null".
                Map<String, String> param = new HashMap<>();
                param.put("action", "service_onError");
                param.put("code", errorCode + "");
                param.put("msg", errorMsg + "");
                SecurityManager.getInstance().sendRequest(param);
                break;
        }
    }

}
