/*
 * Describes a media entry by numeric code, text label and duration.
 */
package unnamed;

public interface MediaItem {

    int getCode();

    String getLabel();

    long getDuration();
}
