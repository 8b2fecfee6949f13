/*
 * Database entity holding a region, names, path and tags, of which only the Base64-encoded copies
 * and a version are annotated as stored columns. The Builder collects region, name and path, and
 * the Builder constructor derives the encoded fields from them. getRegion decodes the region back
 * when only the encoded column is filled, and equals compares the region and both names.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.amap.apis.utils.core.db.EntityClass;
import com.amap.apis.utils.core.db.EntityField;

@EntityClass(tableName = "a")
public final class EntityRecord {
    public String mapType;
    public String path;
    public String primaryName;
    public String region;
    @EntityField(fieldName = "a2", fieldType = 6)
    public String primaryNameEncoded;
    @EntityField(fieldName = "a1", fieldType = 6)
    public String regionEncoded;
    public String secondaryName;
    public String[] tags = null;
    @EntityField(fieldName = "a4", fieldType = 6)
    public String tagsEncoded;
    @EntityField(fieldName = "a5", fieldType = 6)
    public String mapTypeEncoded;
    /**
     * Set to 1 or 0 from the Builder's enabled flag, and left at 1 for a record made with the
     * no-argument constructor.
     */
    @EntityField(fieldName = "a6", fieldType = 2)
    public int version = 1;

    /**
     * Collects the constructor inputs; the given name becomes both the primary and the secondary
     * name, and a new builder starts enabled with no tags.
     */
    public static final class Builder {
        public boolean enabled = true;
        public final String path;
        public final String primaryName;
        public final String region;
        public String secondaryName;
        public String[] tags = null;

        public Builder(String region, String name, String path) {
            this.primaryName = name;
            this.secondaryName = name;
            this.path = path;
            this.region = region;
        }

        public static String getPrimaryName(Builder builder) {
            return builder.primaryName;
        }

        public static String getSecondaryName(Builder builder) {
            return builder.secondaryName;
        }

        public static String getRegion(Builder builder) {
            return builder.region;
        }

        public static String getPath(Builder builder) {
            return builder.path;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        /**
         * Calling getClass on the builder throws NullPointerException when it is null.
         */
        public static void checkNotNull(Builder builder) {
            builder.getClass();
        }

        public static String[] getTags(Builder builder) {
            return builder.tags;
        }
    }

    /**
     * Leaves the plain fields null, so getRegion falls back to decoding regionEncoded.
     */
    public EntityRecord() {
    }

    public final String getRegion() {
        // Decodes only when the plain region is null or empty and an encoded one exists, then
        // caches the result in region so later calls skip decoding.
        if (TextUtils.isEmpty(this.region) && !TextUtils.isEmpty(this.regionEncoded)) {
            this.region = Base64Codec.decode(this.regionEncoded);
        }
        return this.region;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal = false;
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (EntityRecord.class != o.getClass()) {
            return false;
        }
        // A null region or name on either side throws NullPointerException, which the catch
        // swallows, so such records compare unequal even to a copy with the same nulls.
        try {
            EntityRecord other = (EntityRecord) o;
            if (this.region.equals(other.region) && this.primaryName.equals(other.primaryName)
                    && this.secondaryName.equals(other.secondaryName)) {
                equal = true;
            }
        } catch (Throwable t) {
        }
        return equal;
    }

    public EntityRecord(Builder builder) {
        this.primaryName = Builder.getPrimaryName(builder);
        this.secondaryName = Builder.getSecondaryName(builder);
        this.region = Builder.getRegion(builder);
        this.path = Builder.getPath(builder);
        this.version = Builder.isEnabled(builder) ? 1 : 0;
        Builder.checkNotNull(builder);
        this.mapType = "standard";
        this.tags = Builder.getTags(builder);
        this.primaryNameEncoded = Base64Codec.encode(this.secondaryName);
        this.regionEncoded = Base64Codec.encode(this.region);
        Base64Codec.encode(this.path);
        // Tags are flattened to a semicolon-terminated string before encoding; null tags give a
        // null string to encode.
        this.tagsEncoded = Base64Codec.encode(joinTags(this.tags));
        this.mapTypeEncoded = Base64Codec.encode(this.mapType);
    }

    /**
     * Appends each tag followed by a semicolon, so {"a","b"} gives "a;b;" with a trailing
     * separator; a null array returns null and an empty array returns an empty string.
     */
    public static String joinTags(String[] tags) {
        String str = null;
        if (tags == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (String tag : tags) {
                sb.append(tag);
                sb.append(";");
            }
            str = sb.toString();
            return str;
        } catch (Throwable t) {
            t.printStackTrace();
            return str;
        }
    }
}
