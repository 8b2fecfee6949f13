/*
 * Holds a location message: a preview image (local path, remote URL, size and file type) plus
 * latitude, longitude and a place name. The content can be filled from an AIMMsgGeoContent through
 * the constructor or set field by field, and toJson writes it out as flat JSON keys.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMMsgGeoContent;
import com.alibaba.dingpaas.aim.AIMMsgImageFileType;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoMessageBuilder extends MessageContent {
    public String imageLocalPath;
    public String imageUrl;
    /**
     * Width and height stay at -1 until filled from content.
     */
    public int imageWidth = -1;
    public int imageHeight = -1;
    /**
     * Stays UNKNOWN unless the source content carries a file type.
     */
    public ImageFileType imageFileType = ImageFileType.IMAGE_FILE_TYPE_UNKNOWN;
    public double latitude = 0;
    public double longitude = 0;
    public String locationName;

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public ImageFileType getImageFileType() {
        return imageFileType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    @Override
    public void toJson(JSONObject json) throws JSONException {
        json.put("imageLocalPath", imageLocalPath);
        json.put("imageFileType", imageFileType.getValue());
        json.put("imageWidth", imageWidth);
        json.put("imageHeight", imageHeight);
        // An empty or null URL is left out of the JSON entirely; a present one is written with the
        // "im_" prefix added, so a URL "a/b" becomes "im_a/b".
        if (!TextUtils.isEmpty(this.imageUrl)) {
            json.put("imageUrl", "im_" + this.imageUrl);
        }
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        json.put("locationName", locationName);
    }

    public GeoMessageBuilder() {

    }

    public GeoMessageBuilder(AIMMsgGeoContent content) {
        // Only this constructor sets the geo content type; with null content the fields keep their
        // defaults.
        contentType = ContentType.CONTENT_TYPE_GEO;
        if (content != null) {
            this.imageLocalPath = content.picLocalPath;
            String mimeType = content.mimeType;
            this.imageUrl = content.picUrl;
            String picMediaId = content.picMediaId;
            this.imageWidth = content.picWidth;
            this.imageHeight = content.picHeight;
            AIMMsgImageFileType picFileType = content.picFileType;
            // A null picture type keeps IMAGE_FILE_TYPE_UNKNOWN; otherwise its integer value is
            // mapped through ImageFileType.fromValue.
            if (picFileType != null) {
                this.imageFileType = ImageFileType.fromValue(picFileType.getValue());
            }

            this.latitude = content.latitude;
            this.longitude = content.longitude;
            this.locationName = content.locationName;
        }
    }
}
