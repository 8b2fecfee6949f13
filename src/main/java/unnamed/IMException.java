/*
 * Carries an integer error code alongside the message for IM operations. It is built either from a
 * DPSError or from an explicit code and text, and can render both as a JSON string with code and
 * msg fields.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingpaas.base.DPSError;

import org.json.JSONException;
import org.json.JSONObject;

public class IMException extends Exception {
    public final int errorCode;

    public IMException(DPSError dpsError) {
        // A null DPSError still produces an exception, with the message "dpsError is null." and
        // code -1.
        super(dpsError == null ? "dpsError is null." : dpsError.toString());
        this.errorCode = dpsError == null ? -1 : dpsError.code;
    }

    public IMException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    @Nullable
    @Override
    public String getMessage() {
        String msg = super.getMessage();
        // An empty message falls back to the cause's message, so toJsonString and toString report
        // that text as well.
        if(TextUtils.isEmpty(msg) && getCause() != null){
            msg = getCause().getMessage();
        }
        return msg;
    }

    public String toJsonString(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", errorCode);
            jsonObject.put("msg", getMessage());
        } catch (JSONException e) {
            ImLog.error("IMException", e.getMessage());
        }
        return jsonObject.toString();
    }

    public int getErrorCode() {
        return errorCode;
    }

    @NonNull
    @Override
    public String toString() {
        return "errorCode: " + getErrorCode() + ", errorMsg: " + getMessage();
    }
}
