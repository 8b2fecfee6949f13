/*
 * Holds the 17 form fields of one log upload. AlcHttpServiceImpl fills them through the setters,
 * and ALCUploadHandler reads them back through the getters to build the ampersand-joined body. As
 * a Parcelable, writeToParcel and the Parcel constructor move the fields in one fixed order with
 * matching read and write types. A field added to one method has to be added at the same position
 * in the other, or every later field is read from the wrong place. toString prints all fields,
 * including the full content.
 */
package com.cynetia.solution.alc.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.a.StringAppendHelper;

public class ALCUploadQuery implements Parcelable {

    // 用户唯一标识
    private String uid;

    //日志类型
    private int logType;

    //版本号
    private String version;

    //设备标识
    private String idfa;

    //渠道号，比如android，ios
    private String channel;

    //上传时间戳
    private long uploadTime;

    //二级diu
    private String diu;

    //时间戳
    private long timestamp;

    //小程序版本，这里和version保持一致
    private String miniProgramVersion;

    //设备id
    private String adiu;

    //来源标识
    private String mode;

    //这里传imei，当前为空
    private String imei;

    //h5的version,当前和version一致
    private String h5version;

    //执行环境
    private String env;

    //线程id
    private String tid;

    //内容md5
    private String md5;

    //上传内容
    private String content;

    /**
     * Used by AlcHttpServiceImpl, which then sets every field, some of them to empty strings.
     */
    public ALCUploadQuery() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, with readInt and readLong where it uses
     * writeInt and writeLong.
     */
    public ALCUploadQuery(Parcel in) {
        uid = in.readString();
        logType = in.readInt();
        version = in.readString();
        idfa = in.readString();
        channel = in.readString();
        uploadTime = in.readLong();
        diu = in.readString();
        timestamp = in.readLong();
        miniProgramVersion = in.readString();
        adiu = in.readString();
        mode = in.readString();
        imei = in.readString();
        h5version = in.readString();
        env = in.readString();
        tid = in.readString();
        md5 = in.readString();
        content = in.readString();
    }

    /**
     * Parcel uses this to rebuild a query from the bytes that writeToParcel produced.
     */
    public static final Creator<ALCUploadQuery> CREATOR = new Creator<ALCUploadQuery>() {
        @Override
        public ALCUploadQuery createFromParcel(Parcel in) {
            return new ALCUploadQuery(in);
        }

        @Override
        public ALCUploadQuery[] newArray(int size) {
            // The array is filled with nulls, as with any new object array.
            return new ALCUploadQuery[size];
        }
    };

    public String getAdiu() {
        return adiu;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent() {
        // Holds the entire log body being uploaded, so it can be large.
        return content;
    }

    public String getDiu() {
        return diu;
    }

    public String getEnv() {
        return env;
    }

    public String getH5version() {
        return h5version;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getImei() {
        return imei;
    }

    public int getLogType() {
        return logType;
    }

    public String getMd5() {
        // Hex MD5 of content; getALCUploadQuery sets both from the same string.
        return md5;
    }

    public String getMiniProgramVersion() {
        return miniProgramVersion;
    }

    public String getMode() {
        return mode;
    }

    public String getTid() {
        return tid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUid() {
        return uid;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public String getVersion() {
        return version;
    }

    public void setAdiu(String adiu) {
        this.adiu = adiu;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContent(String content) {
        // Changing content without also calling setMd5 leaves a hash that no longer matches the
        // body.
        this.content = content;
    }

    public void setDiu(String diu) {
        this.diu = diu;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setH5version(String h5version) {
        this.h5version = h5version;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMiniProgramVersion(String miniProgramVersion) {
        this.miniProgramVersion = miniProgramVersion;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * content is passed separately to StringAppendHelper.appendPair, and the closing "'}" comes last.
     */
    @Override
    public String toString() {
        // Every field except content is joined into one string, and string fields print as null
        // when unset.
        return StringAppendHelper.appendPair(new StringBuilder("ALCUploadQuery{" +
                "uid='" + uid + '\'' +
                ", logType=" + logType +
                ", version='" + version + '\'' +
                ", idfa='" + idfa + '\'' +
                ", channel='" + channel + '\'' +
                ", uploadTime=" + uploadTime +
                ", diu='" + diu + '\'' +
                ", timestamp=" + timestamp +
                ", miniProgramVersion='" + miniProgramVersion + '\'' +
                ", adiu='" + adiu + '\'' +
                ", mode='" + mode + '\'' +
                ", imei='" + imei + '\'' +
                ", h5version='" + h5version + '\'' +
                ", env='" + env + '\'' +
                ", tid='" + tid + '\'' +
                ", md5='" + md5 + '\''+
                ", content='"),
                content,"'}");
    }

    @Override
    public int describeContents() {
        // 0 because the query holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor above.
        dest.writeString(uid);
        dest.writeInt(logType);
        dest.writeString(version);
        dest.writeString(idfa);
        dest.writeString(channel);
        dest.writeLong(uploadTime);
        dest.writeString(diu);
        dest.writeLong(timestamp);
        dest.writeString(miniProgramVersion);
        dest.writeString(adiu);
        dest.writeString(mode);
        dest.writeString(imei);
        dest.writeString(h5version);
        dest.writeString(env);
        dest.writeString(tid);
        dest.writeString(md5);
        dest.writeString(content);
    }
}
