/*
 * Parses a JSON answer for log control settings and keeps the raw text. The constructor reads the
 * SCTXDriverSLogConfig object, parses its value string as JSON to get slogRules, and also reads
 * version and status. Only the raw text crosses a Parcel, and the Parcel constructor does not
 * parse it. An unparceled result therefore reports null config, null version and status 0 until it
 * is rebuilt from getJsonData.
 */
package com.cynetia.solution.alc.upload;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amap.api.services.support.StringBuilderFinish;

import org.json.JSONException;
import org.json.JSONObject;

public class ALCUploadResult implements Parcelable {
    private String mLogCouldControlConfig;

    private String mLogCouldControlConfigVersion;

    private int mLogCouldControlConfigStatus;

    private final String jsonData;

    /**
     * Throws if the text is not a JSON object; if the config key is missing, the three fields stay
     * null, null and 0.
     */
    public ALCUploadResult(String jsonData) throws Throwable {
        this.jsonData = jsonData;
        parseJsonData(this.jsonData);
    }

    public ALCUploadResult(Parcel in) {
        jsonData = in.readString();
    }

    private void parseJsonData(final String jsonDataUnCompress) throws JSONException {
        // optJSONObject returns null when the key is absent or not an object, which skips all
        // parsing below.
        final JSONObject logCouldControlObject = new JSONObject(jsonDataUnCompress).optJSONObject("SCTXDriverSLogConfig");
        if (logCouldControlObject != null) {
            final String jsonValue = logCouldControlObject.optString("value");
            // An empty value leaves the rules null, but version and status are still read.
            if (!TextUtils.isEmpty(jsonValue)) {
                final JSONObject value = new JSONObject(jsonValue);
                mLogCouldControlConfig = value.optString("slogRules");
            }
            // optString yields an empty string and optInt yields 0 when these keys are missing.
            mLogCouldControlConfigVersion = logCouldControlObject.optString("version");
            mLogCouldControlConfigStatus = logCouldControlObject.optInt("status");
        }
    }

    public String getJsonData() {
        return jsonData;
    }


    public String getLogCouldControlConfig() {
        return mLogCouldControlConfig;
    }

    public int getLogCouldControlConfigStatus() {
        return mLogCouldControlConfigStatus;
    }

    public String getLogCouldControlConfigVersion() {
        return mLogCouldControlConfigVersion;
    }

    @Override
    public String toString() {
        // The status is printed inside quotes even though it is an int.
        return StringBuilderFinish.finish(new StringBuilder("ALCUploadResult{" +
                "mLogCouldControlConfig='" + mLogCouldControlConfig + '\'' +
                ", mLogCouldControlConfigVersion='" + mLogCouldControlConfigVersion + '\'' +
                ", mLogCouldControlConfigStatus='"), mLogCouldControlConfigStatus,
                "'}");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonData);
    }

    public static final Creator<ALCUploadResult> CREATOR = new Creator<ALCUploadResult>() {
        @Override
        public ALCUploadResult createFromParcel(Parcel in) {
            return new ALCUploadResult(in);
        }

        @Override
        public ALCUploadResult[] newArray(int size) {
            return new ALCUploadResult[size];
        }
    };
}
