/*
 * Full-screen dialog that pages through a list of picture paths or URIs with a ViewPager and can
 * delete the page shown. The constructor copies the list, builds the views and adapter in
 * initViews, then sets the title and start page from a 1-based index. The adapter loads each page
 * through its own Picasso instance, whose LRU memory cache is sized from the heap memory class; on
 * Android Q and later, an extra handler reads media content URIs through ContentResolver. A delete
 * removes the entry from the copied list, rebuilds the pages, calls the listener and dismisses
 * once the list is empty; dismiss shuts Picasso down.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.minimap.ajx3.image.PictureFactory;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.autonavi.minimap.ajx3.loader.picasso.Target;
import com.autonavi.minimap.ajx3.util.ViewUtils;
import com.autonavi.minimap.common.R;
import com.autonavi.widget.gif.GifImageView;
import com.valdevia.global.AMapAppGlobal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

public class ErrorPicDialog extends ObservableDialog implements View.OnClickListener {
    public TextView cancelButton;
    public ArrayList<String> pictureUrls;
    public LinearLayout footer;
    public TextView deleteButton;
    public PicturePagerAdapter picAdapter;
    public TextView titleText;
    public ImageView leftButton;
    public ImageButton rightButton;
    public ViewPager pager;
    public PictureActionListener actionListener;
    /**
     * Starts true because the footer starts hidden; onClick clears it when showing the footer and
     * sets it again when hiding it.
     */
    public boolean footerHidden = true;
    /**
     * Attached to the view with id touch: while the footer is shown it returns true, consuming
     * taps there so only the footer reacts.
     */
    public View.OnTouchListener touchBlocker = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // 当footer显示的时候,禁止点击除footer以外的其它区域
            return !footerHidden;
        }
    };

    public ErrorPicDialog(Activity activity, ArrayList<String> pictureList,
        PictureActionListener actionListener, int index) {
        super(activity, R.style.custom_declare_dlg);
        // The list is copied, so deletes here do not change the caller's list; the adapter and the
        // title both read this copy.
        pictureUrls = new ArrayList<String>(pictureList);
        initViews(activity);

        // Hiding both delete controls keeps the footer from being opened, and the footer's delete
        // button is what calls actionListener.
        if (actionListener == null) {
            // 如果不需要点击删除，那么隐藏删除图标
            rightButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        } else {
            this.actionListener = actionListener;
        }
        // index is 1-based: index 3 with 5 pictures shows "3/5" and selects page 2. initViews has
        // already set the adapter, so the pager has pages to select.
        titleText.setText(index + "/" + pictureUrls.size());
        pager.setCurrentItem(index - 1);
    }

    public static int getCacheSize() {
        return computeCacheSize();
    }

    /**
     * 配置LruCache大小
     */
    public static int computeCacheSize() {
        Application app = AMapAppGlobal.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The large memory class is used only when the app's manifest requests a large heap; if
        // ActivityManager is null, memoryClass stays 0 and the cache gets size 0.
        boolean largeHeap = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        int memoryClass = 0;
        if (am != null) {
            memoryClass = am.getMemoryClass();
            if (largeHeap) {
                memoryClass = am.getLargeMemoryClass();
            }
        }
        // 图片最多占用heap memory 1/10
        return 1024 * 1024 * memoryClass / 10;
    }

    @Override
    public void dismiss() {
        // After the window closes, release shuts down the adapter's Picasso and empties its memory
        // cache.
        super.dismiss();
        picAdapter.notifyDataSetChanged();
        picAdapter.release();
    }

    public final void applyButtonBackground() {
        // Styled only when delete is enabled; the colour comes from AppConfigs and the corner
        // radius is fixed at 2 px.
        if (actionListener != null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(2);
            bg.setColor(AppConfigs.getButtonColor());
            deleteButton.setBackground(bg);
        }
    }

    /**
     * 把String转为Uri,有可能是普通字符串,有可能是绝对路径
     */
    public final Uri parseUri(@NonNull String picturePath) {
        if (picturePath.startsWith("/")) {
            File imageFile = new File(picturePath);
            // 磁盘上有对应的文件时,使用file://scheme
            if (imageFile.exists()) {
                return Uri.fromFile(new File(picturePath));
            }
        }
        return Uri.parse(picturePath);
    }

    public final void initViews(Context context) {
        setContentView(R.layout.error_pic_viewpager_layout);
        final Window dlgWindow = getWindow();
        // Stretches the window over the whole screen; the view lookups below go through the window
        // because setContentView has just installed the layout.
        dlgWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        footer = (LinearLayout) dlgWindow.findViewById(R.id.delete_footer);
        titleText = (TextView) dlgWindow.findViewById(R.id.title_text_name);
        cancelButton = (TextView) dlgWindow.findViewById(R.id.footer_cancle_btn);
        deleteButton = (TextView) dlgWindow.findViewById(R.id.footer_delete_btn);
        titleText = (TextView) dlgWindow.findViewById(R.id.title_text_name);
        leftButton = (ImageView) dlgWindow.findViewById(R.id.title_btn_left);
        rightButton = (ImageButton) dlgWindow.findViewById(R.id.title_btn_right);
        pager = (ViewPager) dlgWindow.findViewById(R.id.error_pic_horizontal_pager);

        dlgWindow.findViewById(R.id.touch).setOnTouchListener(touchBlocker);
        titleText.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        picAdapter = new PicturePagerAdapter();
        pager.setAdapter(picAdapter);
        pager.setPageMargin(context.getResources().getDimensionPixelOffset(R.dimen.error_padding_low));
        // Keeps the "n/total" title in step with swipes; position is 0-based, so page 0 of 4 shows
        // "1/4".
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                titleText.setText((position + 1) + "/" + pictureUrls.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == rightButton) {
            // The footer is shown only if it is GONE, with a 100 ms slide-in, and footerHidden is
            // cleared so touchBlocker starts consuming taps outside it.
            if (footer.getVisibility() == View.GONE) {
                applyButtonBackground();
                footerHidden = false;
                footer.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.autonavi_bottom_in);
                anim.setDuration(100);
                footer.setAnimation(anim);
            }
        } else if (v == deleteButton) {
            // Taps within one second of the last handled delete are ignored entirely;
            // lastDeleteTime starts at 0, so the first tap passes.
            if (System.currentTimeMillis() - lastDeleteTime > 1000) {
                synchronized (pictureUrls) {
                    // 1秒内只处理一次删除
                    lastDeleteTime = System.currentTimeMillis();
                    int currentIndex = pager.getCurrentItem();
                    // Removal is skipped if the pager points past the end of the list.
                    if (currentIndex < pictureUrls.size()) {
                        String picPath = pictureUrls.get(currentIndex);
                        pictureUrls.remove(currentIndex);
                        picAdapter.notifyDataSetChanged();
                        // onDelete receives the removed path, then onDeleteAt its 0-based index;
                        // with pictures [a,b,c] on page 2, b is removed and onDeleteAt gets 1.
                        actionListener.onDelete(picPath);
                        actionListener.onDeleteAt(currentIndex);
                        // Removing the last picture closes the dialog at once, leaving the footer
                        // as it was.
                        if (pictureUrls.isEmpty()) {
                            dismiss();
                            return;
                        }
                        // The pager is read again because it may have moved after the list shrank:
                        // deleting the last of three on page 3 leaves two items, and the title
                        // then shows "2/2".
                        titleText.setText((pager.getCurrentItem() + 1) + "/" + pictureUrls.size());
                    }
                    // After each delete that keeps the dialog open, the footer slides out and
                    // touches outside it are let through again.
                    if (footer.getVisibility() == View.VISIBLE) {
                        footerHidden = true;
                        footer.setVisibility(View.GONE);
                        Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.autonavi_bottom_out);
                        anim.setDuration(100);
                        footer.setAnimation(anim);
                    }
                }
            }
        } else if (v == cancelButton) {
            // Cancel only hides the footer with a 100 ms slide-out; nothing is deleted.
            if (footer.getVisibility() == View.VISIBLE) {
                footerHidden = true;
                footer.setVisibility(View.GONE);
                Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.autonavi_bottom_out);
                anim.setDuration(100);
                footer.setAnimation(anim);
            }
        } else if (v == leftButton) {
            dismiss();
        }

    }

    /**
     * Both callbacks fire once per handled delete, onDelete first.
     */
    public interface PictureActionListener {

        /**
         * 点击图片上的delete之后的回调函数
         */
        void onDelete(String picturePath);

        /**
         * 点击图片上delete之后的回调函数
         * @param index 删除的图片的下标
         */
        void onDeleteAt(int index);
    }

    /**
     * Picasso target that writes loaded images into one ImageView; failures and placeholders leave
     * the view as it is.
     */
    public class PictureTarget implements Target {

        public ImageView imageView;

        public PictureTarget(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // A bitmap passes through PictureFactory.edit with default PictureParams; a null
            // result leaves the view unchanged.
            PictureParams params = new PictureParams();
            Drawable drawable = PictureFactory.edit(imageView.getContext(),bitmap, params);
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
        }

        @Override
        public void onGifDrawableLoaded(GifDrawable gifDrawable, Picasso.LoadedFrom from) {
            if (gifDrawable != null) {
                imageView.setImageDrawable(gifDrawable);
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }

    public static class MediaStoreThumbnailHandler extends RequestHandler {

        @Override
        public boolean canHandleRequest(Request request) {
            Uri uri = request.uri;
            return "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
        }

        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public Result load(Request request, int networkPolicy) {
            ContentResolver cr = AMapAppGlobal.getApplication().getContentResolver();
            Bitmap bitmap = null;
            // When the request has a target size, the MediaStore thumbnail is tried first; an
            // IOException or a null bitmap falls through to a full decode.
            if (request.hasSize()) {
                try {
                    bitmap = cr.loadThumbnail(request.uri, new Size(request.targetWidth, request.targetHeight), null);
                } catch (IOException e) {
                    ExceptionLogger.logException(e);
                }
                if (bitmap != null) {
                    return new Result(bitmap, Picasso.LoadedFrom.DISK);
                }
            }

            // Full decode with ImageDecoder; on IOException the error is logged and null is
            // returned.
            ImageDecoder.Source source = ImageDecoder.createSource(cr, request.uri);
            try {
                bitmap = ImageDecoder.decodeBitmap(source);
                return new RequestHandler.Result(bitmap, Picasso.LoadedFrom.DISK);
            } catch (IOException e) {
                ExceptionLogger.logException(e);
                return null;
            }
        }
    }

    /**
     * Pager page view that holds its URI and its own PictureTarget and keeps GIF playback in step
     * with its visibility.
     */
    public class GifPictureView extends GifImageView {
        public PictureTarget target;
        public Uri uri;
        /**
         * Set once a GifDrawable has been applied; from then on setVisibility plays it on VISIBLE
         * and pauses it otherwise.
         */
        public boolean hasGif = false;

        public GifPictureView(Context context, Uri uri) {
            super(context);
            setScaleType(ScaleType.FIT_CENTER);
            target = new PictureTarget(this);
            this.uri = uri;
        }

        public void loadInto(Picasso picasso) {
            picasso.load(uri).into(target);
        }

        @Override
        public void setBackground(Drawable background) {
            super.setBackground(background);
            if (background instanceof GifDrawable) {
                if (getVisibility() == View.VISIBLE) {
                    play();
                }
                hasGif = true;
            }
        }

        @Override
        public void setImageDrawable(@Nullable Drawable drawable) {
            super.setImageDrawable(drawable);
            if (drawable instanceof GifDrawable) {
                if (getVisibility() == View.VISIBLE) {
                    play();
                }
                hasGif = true;
            }
            ViewUtils.setBackground(this, null);
        }

        @Override
        public void setVisibility(int visibility) {
            super.setVisibility(visibility);
            if (hasGif) {
                if (visibility == View.VISIBLE) {
                    play();
                } else {
                    pause();
                }
            }

        }
    }

    public class PicturePagerAdapter extends PagerAdapter {
        public Picasso picasso;
        public LruCache memoryCache;

        public PicturePagerAdapter() {
            // Each adapter builds its own cache and Picasso instance, which release later shuts
            // down.
            memoryCache = new LruCache(getCacheSize());
            Picasso.Builder builder = new Picasso.Builder(AMapAppGlobal.getApplication());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                builder.addRequestHandler(new MediaStoreThumbnailHandler());
            }
            picasso = builder.memoryCache(memoryCache).build();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view so the container holds only the pages the pager keeps.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            if (pictureUrls != null) {
                return pictureUrls.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, which is how
            // a delete shows up on screen.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page builds a fresh view from the current list entry and starts an asynchronous
            // load into it.
            String pictureUrl = pictureUrls.get(position);
            GifPictureView v = new GifPictureView(getContext(), parseUri(pictureUrl));
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(v, 0);
            v.loadInto(picasso);
            return v;
        }

        public void release() {
            picasso.shutdown();
            memoryCache.clear();
        }
    }

    /**
     * Time of the last handled delete in milliseconds, as given by System.currentTimeMillis.
     */
    public long lastDeleteTime = 0;
}
