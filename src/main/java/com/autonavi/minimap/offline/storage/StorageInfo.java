/*
 * Holds a fixed snapshot of one storage location: its path, free and total bytes, and, for an
 * external card, its index.
 */
package com.autonavi.minimap.offline.storage;

/**
 * 存储信息
 *
 */
public class StorageInfo {
    /**
     * 存储路径
     */
    public final String path;
    /**
     * 可用存储空间(单位：byte)
     */
    public final long availableSize;
    /**
     * 总存储空间(单位：byte)
     */
    public final long totalSize;
    /**
     * 是否为外置SD卡
     */
    public final boolean isExternalCard;

    /**
     * 若果是外置SD卡，表示序号（0,1,2,...）
     */
    public final int externalCardIndex;

    /**
     * Values are stored as given, with no range checks.
     */
    public StorageInfo(String path, long availableSize, long totalSize, boolean isExternalCard, int externalCardIndex) {
        this.path = path;
        this.availableSize = availableSize;
        this.totalSize = totalSize;
        this.isExternalCard = isExternalCard;
        this.externalCardIndex = externalCardIndex;
    }
}
