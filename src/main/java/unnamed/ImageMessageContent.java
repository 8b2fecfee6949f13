/*
 * Holds an image message's metadata, built either from just a domain or by copying an
 * AIMMsgImageContent, and writes it out as JSON. On output, remote URLs gain an imdomain query
 * parameter and an "im_" prefix, blurred preview bytes become Base64 text, and the enum fields are
 * written as their numeric values. Unset sizes stay -1 and unset enums stay UNKNOWN.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMMsgImageContent;
import com.autonavi.utils.encrypt.Base64Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMessageContent extends MessageContent {
    /**
     * Value appended to remote URLs as the imdomain query parameter.
     */
    public final String imDomain;
    public String localPath;
    /**
     * -1 marks an unknown dimension or size, and toJson writes it unchanged.
     */
    public int width = -1;
    public int height = -1;
    public int size = -1;
    public ImageCompressType compressType = ImageCompressType.IMAGE_COMPRESS_TYPE_UNKNOWN;
    public ImageFileType fileType = ImageFileType.IMAGE_FILE_TYPE_UNKNOWN;
    public ImageOrientation orientation = ImageOrientation.ORIENTATION_UNKNOWN;
    public String mimeType;
    public String originalUrl;
    public String thumbnailUrl;
    public byte[] blurredData;

    public ImageMessageContent(String imDomain) {
        this.imDomain = imDomain;
    }

    public final String appendImDomain(String url) {
        // Null or empty URLs are returned as they are.
        if (TextUtils.isEmpty(url)) return url;
        // Any existing imdomain= anywhere in the URL stops a second append. With domain d, "a.jpg"
        // becomes "a.jpg?imdomain=d" and "a.jpg?s=1" becomes "a.jpg?s=1&imdomain=d".
        if (url.contains("imdomain=")) return url;
        String imDomainKey = "imdomain=";
        if (url.contains("?")) {
            return url + "&" + imDomainKey + imDomain;
        }
        return url + "?" + imDomainKey + imDomain;
    }

    public void setCompressType(ImageCompressType compressType) {
        this.compressType = compressType;
    }

    public ImageOrientation getOrientation() {
        return orientation;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void toJson(JSONObject json) throws JSONException {
        // These three keys are always put; a null localPath makes JSONObject drop that key.
        json.put("localPath", localPath);
        json.put("width", width);
        json.put("height", height);
        if (!TextUtils.isEmpty(originalUrl)) {
            // The prefix goes in front of the already extended URL, e.g. "im_a.jpg?imdomain=d".
            json.put("originalUrl", "im_" + appendImDomain(originalUrl));
        }
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            json.put("thumbnailUrl", "im_" + appendImDomain(thumbnailUrl));
        }
        // Only non-empty blurred data is written, so readers must treat the key as optional.
        if (blurredData != null && blurredData.length > 0) {
            String base64BlurredData = Base64Util.encodeBytes(blurredData);
            json.put("blurredData", base64BlurredData);
        }
        json.put("compressType", compressType.getValue());
        json.put("fileType", fileType.getValue());
        json.put("orientation", orientation.getValue());
    }

    public String getLocalPath() {
        return localPath;
    }

    public ImageFileType getFileType() {
        return fileType;
    }

    public int getSize() {
        return size;
    }

    public ImageCompressType getCompressType() {
        return compressType;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getWidth() {
        return width;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public ImageMessageContent(String imDomain, AIMMsgImageContent imageContent) {
        this.imDomain = imDomain;
        // Only this constructor marks the content as an image; a null source then leaves every
        // other field at its default.
        this.contentType = ContentType.CONTENT_TYPE_IMAGE;
        if (imageContent == null) {
            return;
        }

        this.localPath = imageContent.localPath;
        this.mimeType = imageContent.mimeType;
        this.originalUrl = imageContent.originalUrl;
        this.thumbnailUrl = imageContent.thumbnailUrl;
        // The array is shared with the source object, not copied.
        this.blurredData = imageContent.blurredData;
        String mediaId = imageContent.mediaId;//TODO 忽略
        this.width = imageContent.width;
        this.height = imageContent.height;
        this.size = imageContent.size;
        // Null source enums keep the UNKNOWN defaults; the others are mapped through their numeric
        // values.
        if (imageContent.type != null) {
            this.compressType = ImageCompressType.fromValue(imageContent.type.getValue());
        }
        if (imageContent.fileType != null) {
            this.fileType = ImageFileType.fromValue(imageContent.fileType.getValue());
        }
        if (imageContent.orientation != null) {
            this.orientation = ImageOrientation.fromValue(imageContent.orientation.getValue());
        }
    }
}
