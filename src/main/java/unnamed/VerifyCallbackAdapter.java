/*
 * Adapts verification callbacks to a single sendErrorCode outlet that subclasses implement. Upload
 * callbacks pass straight to the parent, while error, server-error, next-verify, success and
 * validation outcomes are each turned into a code string.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.dtf.face.log.RecordService;

import java.util.List;

public abstract class VerifyCallbackAdapter extends VerifyTask.VerifyCallbackAdapter {
  public abstract void sendErrorCode(String code, String msg);

  @Override
  public boolean onContentUploadFailed(VerifyTask task, List<Pair<Integer, String>> infos) {
    return super.onContentUploadFailed(task, infos);
  }

  @Override
  public void onContentUploadSuccess() {
    super.onContentUploadSuccess();
  }

  @Override
  public void onError(String code, String msg) {
    // Only Z1028 and Z6003 keep their own code; any other code, including null, is sent as Z1027.
    if ("Z1028".equals(code)) {
      sendErrorCode("Z1028", msg);
    } else if ("Z6003".equals(code)) {
      sendErrorCode("Z6003", msg);
    } else {
      sendErrorCode("Z1027", msg);
    }
  }

  @Override
  public boolean onExtraContentUploadFailed() {
    return super.onExtraContentUploadFailed();
  }

  @Override
  public void onExtraContentUploadSuccess() {
    super.onExtraContentUploadSuccess();
  }

  @Override
  public void onNextVerify(int type, String msg) {
    // The numeric type becomes its decimal text, e.g. 3 is sent as "3".
    sendErrorCode(type + "", msg);
  }

  @Override
  public void onServerError(String code, String msg) {
    sendErrorCode(code, msg);
  }

  @Override
  public void onSuccess() {
    // Success is reported with a fixed code and a null message.
    sendErrorCode("Z5120", null);
  }

  @Override
  public void onValidateFail(String type, String evidence, String msg) {
    // Records the certify id, or the text "NULL" when it is empty, before sending a code made of
    // "VerifyError|" followed by the type.
    String previewTraceId = FaceVerifyManager.getInstance().getCertifyId();
    RecordService.getInstance().recordEvent(
            2,
            "previewTrace",
            "msg",
            TextUtils.isEmpty(previewTraceId) ? "NULL" : previewTraceId);
    sendErrorCode("VerifyError|" + type, msg);
  }
}
