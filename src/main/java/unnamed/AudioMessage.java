/*
 * Holds an audio message's local path, media type, remote URL, duration and audio type. The fields
 * are filled either one by one through the setters or copied from an AIMMsgAudioContent, and
 * toJson writes part of them into a JSON payload.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMMsgAudioContent;
import com.alibaba.dingpaas.aim.AIMMsgAudioType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音频消息类
 *
 */
public class AudioMessage extends MessageContent {
    /**
     * local path
     */
    public String localPath;
    /**
     * 音频文件的媒体类型。
     */
    public String mimeType;
    /**
     * 音频资源的 url
     */
    public String url;
    public long duration;

    /**
     * 音频类型
     */
    public AudioType audioType = AudioType.AUDIO_TYPE_UNKNOWN;

    /**
     * Leaves contentType unset and audioType at AUDIO_TYPE_UNKNOWN; only the AIMMsgAudioContent
     * constructor marks the content as audio.
     */
    public AudioMessage() {
    }

    public long getDuration() {
        return duration;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * Writes only localPath, url and duration, never mimeType or audioType. The url key is added
     * only when url is non-empty and then carries an "im_" prefix, so url "a.mp3" is written as
     * "im_a.mp3".
     */
    @Override
    public void toJson(JSONObject payload) throws JSONException {
        payload.put("localPath", localPath);
        if (!TextUtils.isEmpty(url)) {
            payload.put("url", "im_" + url);
        }
        payload.put("duration", duration);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public AudioType getAudioType() {
        return this.audioType;
    }

    /**
     * constructor AudioMessage from AIMMsgAudioContent
     */
    public AudioMessage(AIMMsgAudioContent content) {
        contentType = ContentType.CONTENT_TYPE_AUDIO;
        // A null content leaves every field except contentType at its default.
        if (content != null) {
            localPath = content.localPath;
            mimeType = content.mimeType;
            url = content.url;
            String mediaId = content.mediaId;
            AIMMsgAudioType type = content.audioType;
            // When the source has no type, audioType stays AUDIO_TYPE_UNKNOWN; otherwise it is
            // mapped through the type's numeric value.
            if (type != null) {
                audioType = AudioType.fromValue(type.getValue());
            }
            duration = content.duration;
        }
    }
}
