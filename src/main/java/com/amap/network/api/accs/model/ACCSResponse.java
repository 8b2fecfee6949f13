package com.amap.network.api.accs.model;

import java.util.Arrays;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * Response passed to listeners. EVENT_TYPE values pick the callback kind; CODE values give the
 * outcome. Code values are not in order: 200 is success, 300 and 400 are errors.
 */
@Keep
@KeepClassMembers
public class ACCSResponse {
    /**
     * Event type：ACCS registration
     */
    public static final int EVENT_TYPE_REGISTER = 1;
    /**
     * Event type: ACCS un-registration
     */
    public static final int EVENT_TYPE_UN_REGISTER = 2;
    /**
     * Event type：ACCS uplink information
     */
    public static final int EVENT_TYPE_UPLINK_DATA = 3;
    /**
     * Event type: ACCS uplink request
     */
    public static final int EVENT_TYPE_UPLINK_REQUEST = 4;
    /**
     * Event type：ACCS downlink information
     */
    public static final int EVENT_TYPE_DOWNLINK = 5;
    /**
     * Event type：ACCS link established
     */
    public static final int EVENT_TYPE_ONCONNECTED = 6;
    /**
     * Event type：ACCS disconnected
     */
    public static final int EVENT_TYPE_DISCONNECTED = 7;
    /**
     * Response code：Unknown error
     */
    public static final int CODE_UNKNOWN_ERROR = 0;
    /**
     * Response code：Parameter error
     */
    public static final int CODE_PARAMS_ERROR = 100;
    /**
     * Response code：Bind application error
     */
    public static final int CODE_BIND_APP_ERROR = 300;
    /**
     * Response code: Transmission data successful
     */
    public static final int CODE_SUCCESS = 200;
    /**
     * Response code: ACCS disconnection error
     */
    public static final int CODE_DISCONNECTED = 400;
    /**
     * Response code: Other Errors
     */
    public static final int CODE_OTHER_ERROR = 500;
    /**
     * Main type
     */
    private String mainType;
    /**
     * Subtype
     */
    private String subType;
    /**
     * Business code
     */
    private String dataID;
    /**
     * Business information
     */
    private byte[] data;
    /**
     * Response code
     */
    private int errorCode;

    private String userId;

    /**
     * No payload; data stays null and userId stays null.
     */
    public ACCSResponse(String mainType, String subType, String dataID, int errorCode) {
        this(mainType, subType, dataID, null, errorCode);
    }

    /**
     * userId stays null.
     */
    public ACCSResponse(String mainType, String subType, String dataID, byte[] data, int errorCode) {
        this(mainType, subType, null, dataID, data, errorCode);
    }

    /**
     * Used for data carrying a user; errorCode is set to 0, which equals CODE_UNKNOWN_ERROR, not
     * CODE_SUCCESS.
     */
    public ACCSResponse(String mainType, String subType, String userId, String dataID, byte[] data) {
        this(mainType, subType, userId, dataID, data, 0);
    }

    /**
     * All public constructors end here; any field not passed in is null or 0.
     */
    private ACCSResponse(String mainType, String subType, String userId, String dataID, byte[] data, int errorCode) {
        this.mainType = mainType;
        this.subType = subType;
        this.dataID = dataID;
        this.data = data;
        this.errorCode = errorCode;
        this.userId = userId;
    }

    /**
     * Get the business data.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Get the business code.
     */
    public String getDataID() {
        return dataID;
    }

    /**
     * Get response code, please refer to {@link #CODE_SUCCESS}, {@link #CODE_PARAMS_ERROR}, {@link #CODE_UNKNOWN_ERROR}, {@link #CODE_BIND_APP_ERROR}
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Get main type
     */
    public String getMainType() {
        return mainType;
    }

    /**
     * Get sub type
     */
    public String getSubType() {
        return subType;
    }

    /**
     * Get user ID
     */
    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ACCSResponse{");
        builder.append("mainType='").append(mainType).append('\'');
        builder.append(", subType='").append(subType).append('\'');
        builder.append(", dataID='").append(dataID).append('\'');
        builder.append(", data=").append(Arrays.toString(data));
        builder.append(", errorCode=").append(errorCode);
        builder.append(", userId='").append(userId).append('\'');
        builder.append('}');
        return builder.toString();
    }
}
