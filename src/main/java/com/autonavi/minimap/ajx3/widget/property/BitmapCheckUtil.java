/*
 * Broadcasts image details to registered listeners through a java.util Observable. The checkBitmap
 * overloads build an ImageData and push it through the single static observable. Each registered
 * listener receives it synchronously on the calling thread.
 */
package com.autonavi.minimap.ajx3.widget.property;

import android.graphics.Bitmap;

import java.util.Observable;
import java.util.Observer;

public class BitmapCheckUtil {

    /**
     * The one shared channel; every notify and register goes through it.
     */
    private static final BitmapObservable OBSERVABLE = new BitmapObservable();

    public static void checkBitmap(Bitmap bitmap, String url, String info) {
        ImageData data = new ImageData();
        data.jsPath = info;
        data.url = url;
        // Needs a non-null bitmap, since its width and height fill size, for example {1080.0,
        // 720.0}.
        data.size = new float[]{bitmap.getWidth(), bitmap.getHeight()};
        OBSERVABLE.notifyDataChanged(data);
    }

    public static void checkBitmap(Bitmap bitmap, String url, String info, int largeImgSizes, String content, String lottieType) {
        ImageData data = new ImageData();
        data.jsPath = info;
        data.url = url;
        // This overload leaves size at {0, 0} and fills the large-image fields instead.
        data.size = new float[]{0, 0};
        data.largeImgSizes = largeImgSizes;
        data.content = content;
        data.lottieType = lottieType;
        OBSERVABLE.notifyDataChanged(data);
    }

    public static void notifyDataChanged(ImageData data) {
        OBSERVABLE.notifyDataChanged(data);
    }

    /**
     * Each call adds a new wrapper observer. A null listener is accepted and simply receives
     * nothing, and non-ImageData payloads are skipped.
     */
    public static void register(final OnUploadListener listener) {
        OBSERVABLE.registerObserver(new Observer() {
            @Override
            public void update(Observable o, Object data) {
                if (data instanceof ImageData) {
                    ImageData imageData = (ImageData)data;
                    if (listener != null) {
                        listener.upload(imageData);
                    }
                }
            }
        });
    }

    public interface OnUploadListener {
        void upload(ImageData data);
    }

    /**
     * 图片数据类
     */
    public static class ImageData {

        //[0] width  [1] height
        public float[] size;

        public String jsPath;


        public String url;

        public int largeImgSizes;
        public String content;
        public String lottieType;

        /**
         * Reads size[0] and size[1], so size must be set to a two-element array first.
         */
        @Override
        public String toString() {
            return "ImageData{" +
                    "url = " + url +
                    ", jsPath='" + jsPath + "'" +
                    ",size = (" + size[0] + "*" + size[1] + ")" +
                    "}";
        }
    }

    public static class BitmapObservable extends Observable {

        private BitmapObservable() { }

        public void notifyDataChanged(ImageData data) {
            // Observable ignores notifyObservers unless the changed flag is set. The call clears
            // the flag again, so it must be set before every notify.
            setChanged();
            notifyObservers(data);
        }

        public void registerObserver(Observer observer) {
            addObserver(observer);
        }

        public void unregisterObserver(Observer observer) {
            deleteObserver(observer);
        }
    }


}
