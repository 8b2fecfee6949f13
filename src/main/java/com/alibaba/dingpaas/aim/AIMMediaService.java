package com.alibaba.dingpaas.aim;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * media service
 */
abstract public class AIMMediaService {

    /**
     * transfer mediaId to url
     *
     * @param mediaId media id
     * @return url
     */
    abstract public String transferMediaIdToUrl(String mediaId);

    /**
     * transfer mediaId to url with business
     *
     * @param mediaId, media id
     * @param business, business
     * @return url
     */
    abstract public String transferMediaIdToUrlWithBizType(String mediaId, String business);

    /**
     * transfer mediaId to image url by size
     *
     * @param mediaId, media id
     * @param sizeType, image size type
     * @return url
     */
    abstract public String transferMediaIdToImageUrl(String mediaId, AIMImageSizeType sizeType);

    /**
     * transfer mediaId to image url by size with business
     *
     * @param mediaId, media id
     * @param sizeType, image size type
     * @param business, business
     * @return url
     */
    abstract public String transferMediaIdToImageUrlWithBizType(String mediaId, AIMImageSizeType sizeType, String business);

    /**
     * get url constant part;
     *
     * @param url, url
     * @return url constant part
     */
    abstract public String getUrlConstantPart(String url);
    
    /**
    * Get url of auth resource.
    *
    * @param mediaId, media id.
    * @param mediaAuthInfo, auth info for the resource.
    * @return url of auth resource.
    */
    abstract public String transferMediaIdToAuthUrl(String mediaId, AIMMediaAuthInfo mediaAuthInfo);

    /**
    * Get url of auth resource with business.
    *
    * @param mediaId, media id.
    * @param mediaAuthInfo, auth info for the resource.
    * @param business, biz info of this resource.
    * @return url of auth resource.
    */
    abstract public String transferMediaIdToAuthUrlBizType(String mediaId, AIMMediaAuthInfo mediaAuthInfo, String business);

    /**
    * Get url of auth file resource by size.
    *
    * @param mediaId, media id.
    * @param sizeType, image size type
    * @param mediaAuthInfo, auth info for the resource.
    * @return url of auth file resource.
    */
    abstract public String transferMediaIdToAuthImageUrl(String mediaId, AIMImageSizeType sizeType, AIMMediaAuthInfo mediaAuthInfo);

    /**
    * Get url of auth file resource by size.
    *
    * @param mediaId, media id.
    * @param sizeType, image size type
    * @param mediaAuthInfo, auth info for the resource.
    * @param business, biz info of this resource.
    * @return url of auth file resource.
    */
    abstract public String transferMediaIdToAuthImageUrlBizType(String mediaId, AIMImageSizeType sizeType, AIMMediaAuthInfo mediaAuthInfo, String business);

    /**
     * Upload file.
     *
     * @param param, upload file parameter.
     * @param listener, listener of upload.
     */
    public abstract void uploadFile(AIMUploadFileParam param, AIMUploadFileListener listener);

    /**
     * Cancel file task.
     *
     * @param taskId, file task id.
     */
    public abstract void cancelFileTask(String taskId);

    /**
     * Download file.
     *
     * @param param, download file parameter.
     * @param listener, listener of download.
     */
    public abstract void downloadFile(AIMDownloadFileParam param, AIMDownloadFileListener listener);

    /**
    * Get url of thumbnail for file of certain type.
    *
    * @param mediaId, media id.
    * @param mediaAuthInfo, auth info for the resource.
    * @param business, biz info of this resource.
    * @param thumbnailFileType, thumbnail file type.
    * @return url of thumbnail.
    */
    abstract public String transferMediaIdToAuthThumbnailUrlWithFileType(String mediaId,  AIMMediaAuthInfo mediaAuthInfo,  String business,  AIMMediaThumbnailFileType thumbnailFileType);

    /**
    * Get url of thumbnail for file of certain type.
    *
    * @param mediaId, media id.
    * @param business, biz info of this resource.
    * @param thumbnailFileType, thumbnail file type.
    * @return url of thumbnail.
    */
    abstract public String transferMediaIdToThumbnailUrlWithFileType(String mediaId,  String business,  AIMMediaThumbnailFileType thumbnailFileType);

    /**
     * transfer mediaId to image dimensions
     *
     * @param mediaId, media id
     * @return image dimensions
     */
    abstract public AIMImageDimensions transferMediaIdToImageDimensions(String mediaId);

    /**
     * Java face of a native object. Every call passes nativeRef to the matching native method, so
     * the proxy must stay alive until the native work it starts has been handed off.
     */
    public static final class CppProxy extends AIMMediaService
    {
        /**
         * Handle of the native object; never zero, and fixed for the life of the proxy.
         */
        private final long nativeRef;
        /**
         * Guards against a double release, which would free the native object twice.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private constructor, so instances come only from native code handing back a handle.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle would make every later native call act on nothing, so it is refused at
            // once.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * Releases the native object at most once, even if called from several threads or again
         * from finalize.
         */
        public void djinniPrivateDestroy()
        {
            // getAndSet flips the flag and reads the old value in one step, so only the first
            // caller reaches nativeDestroy.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        /**
         * Last-chance release when the proxy is collected without an explicit destroy call.
         */
        @Override
        public void finalize() throws java.lang.Throwable
        {
            // Safe to repeat because the destroyed flag makes a second release a no-op.
            djinniPrivateDestroy();
            super.finalize();
        }

        /**
         * Each override below forwards its arguments unchanged to the native method of the same
         * name plus "Native".
         */
        @Override
        public String transferMediaIdToUrl(String mediaId)
        {
            return transferMediaIdToUrlNative(this.nativeRef, mediaId);
        }
        private native String transferMediaIdToUrlNative(long _nativeRef, String mediaId);

        @Override
        public String transferMediaIdToUrlWithBizType(String mediaId, String business)
        {
            return transferMediaIdToUrlWithBizTypeNative(this.nativeRef, mediaId, business);
        }
        private native String transferMediaIdToUrlWithBizTypeNative(long _nativeRef, String mediaId, String business);

        @Override
        public String transferMediaIdToImageUrl(String mediaId, AIMImageSizeType sizeType)
        {
            return transferMediaIdToImageUrlNative(this.nativeRef, mediaId, sizeType);
        }
        private native String transferMediaIdToImageUrlNative(long _nativeRef, String mediaId, AIMImageSizeType sizeType);

        @Override
        public String transferMediaIdToImageUrlWithBizType(String mediaId, AIMImageSizeType sizeType, String business)
        {
            return transferMediaIdToImageUrlWithBizTypeNative(this.nativeRef, mediaId, sizeType, business);
        }
        private native String transferMediaIdToImageUrlWithBizTypeNative(long _nativeRef, String mediaId, AIMImageSizeType sizeType, String business);

        @Override
        public String getUrlConstantPart(String url)
        {
            return getUrlConstantPartNative(this.nativeRef, url);
        }
        private native String getUrlConstantPartNative(long _nativeRef, String url);
        
        @Override
        public String transferMediaIdToAuthUrl(String mediaId, AIMMediaAuthInfo mediaAuthInfo)
        {
            return transferMediaIdToAuthUrlNative(this.nativeRef, mediaId, mediaAuthInfo);
        }
        private native String transferMediaIdToAuthUrlNative(long _nativeRef, String mediaId, AIMMediaAuthInfo mediaAuthInfo);

        @Override
        public String transferMediaIdToAuthUrlBizType(String mediaId, AIMMediaAuthInfo mediaAuthInfo, String business)
        {
            return transferMediaIdToAuthUrlBizTypeNative(this.nativeRef, mediaId, mediaAuthInfo, business);
        }
        private native String transferMediaIdToAuthUrlBizTypeNative(long _nativeRef, String mediaId, AIMMediaAuthInfo mediaAuthInfo, String business);

        @Override
        public String transferMediaIdToAuthImageUrl(String mediaId, AIMImageSizeType sizeType, AIMMediaAuthInfo mediaAuthInfo)
        {
            return transferMediaIdToAuthImageUrlNative(this.nativeRef, mediaId, sizeType, mediaAuthInfo);
        }
        private native String transferMediaIdToAuthImageUrlNative(long _nativeRef, String mediaId, AIMImageSizeType sizeType, AIMMediaAuthInfo mediaAuthInfo);

        @Override
        public String transferMediaIdToAuthImageUrlBizType(String mediaId, AIMImageSizeType sizeType, AIMMediaAuthInfo mediaAuthInfo, String business)
        {
            return transferMediaIdToAuthImageUrlBizTypeNative(this.nativeRef, mediaId, sizeType, mediaAuthInfo, business);
        }
        private native String transferMediaIdToAuthImageUrlBizTypeNative(long _nativeRef, String mediaId, AIMImageSizeType sizeType, AIMMediaAuthInfo mediaAuthInfo, String business);

        /**
         * Starts an upload; progress and the outcome are reported through the listener rather than
         * a return value.
         */
        @Override
        public void uploadFile(AIMUploadFileParam param, AIMUploadFileListener listener)
        {
            uploadFileNative(this.nativeRef, param, listener);
        }
        private native void uploadFileNative(long _nativeRef, AIMUploadFileParam param, AIMUploadFileListener listener);

        /**
         * Cancels an upload or download started earlier, by the task id it carries.
         */
        @Override
        public void cancelFileTask(String taskId)
        {
            cancelFileTaskNative(this.nativeRef, taskId);
        }
        private native void cancelFileTaskNative(long _nativeRef, String taskId);

        /**
         * Starts a download; the listener receives the result.
         */
        @Override
        public void downloadFile(AIMDownloadFileParam param, AIMDownloadFileListener listener)
        {
            downloadFileNative(this.nativeRef, param, listener);
        }
        private native void downloadFileNative(long _nativeRef, AIMDownloadFileParam param, AIMDownloadFileListener listener);

        @Override
        public String transferMediaIdToAuthThumbnailUrlWithFileType(String mediaId,  AIMMediaAuthInfo mediaAuthInfo,  String business,  AIMMediaThumbnailFileType thumbnailFileType)
        {
            return transferMediaIdToAuthThumbnailUrlWithFileTypeNative(this.nativeRef, mediaId, mediaAuthInfo, business, thumbnailFileType);
        }
        private native String transferMediaIdToAuthThumbnailUrlWithFileTypeNative(long _nativeRef, String mediaId,  AIMMediaAuthInfo mediaAuthInfo,  String business,  AIMMediaThumbnailFileType thumbnailFileType);

        @Override
        public String transferMediaIdToThumbnailUrlWithFileType(String mediaId,  String business,  AIMMediaThumbnailFileType thumbnailFileType)
        {
            return transferMediaIdToThumbnailUrlWithFileTypeNative(this.nativeRef, mediaId, business, thumbnailFileType);
        }
        private native String transferMediaIdToThumbnailUrlWithFileTypeNative(long _nativeRef, String mediaId,  String business,  AIMMediaThumbnailFileType thumbnailFileType);

        @Override
        public AIMImageDimensions transferMediaIdToImageDimensions(String mediaId)
        {
            return transferMediaIdToImageDimensionsNative(this.nativeRef, mediaId);
        }
        private native AIMImageDimensions transferMediaIdToImageDimensionsNative(long _nativeRef, String mediaId);
    }
}
