package com.amap.media;

import androidx.annotation.NonNull;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

import unnamed.AlbumProvider;
import unnamed.ImageViewLoader;

/**
 * media Service
 */
@Keep
@KeepClassMembers
public interface IMediaService {

    /**
     * Get the ImageLoader instance
     *
     * @return Return an implementation of the ImageLoader interface
     */
    @NonNull
    ImageViewLoader getImageLoader();

    /**
     * Setting the ImageLoader instance
     *
     * @param imageLoader Instance of ImageLoader interface
     */
    void setImageLoader(@NonNull ImageViewLoader imageLoader);

    /**
     * Return implementation of AlbumProvider
     *
     * @return Return an implementation of the AlbumProvider interface
     */
    @NonNull
    AlbumProvider getAlbumProvider();
}
