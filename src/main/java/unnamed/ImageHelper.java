/*
 * Loads an image from a base64 data URL or an http address on a pool thread and tries to read a QR
 * code from it. It then shows a bottom sheet offering to save the image and, when a code was
 * found, to return the code's text. Shared mutable fields carry state between these steps:
 * loadImageAsync stores the context, the worker fills bitmap, qrResult and qrFound, and the
 * main-thread handler reads them to build the dialog. Saving goes through a storage permission
 * check before Android 10 and through ImageSaver from Android 10 on. Save and QR outcomes are
 * reported to JavaScript by sendJsResult, which only acts after setJsContext has supplied both the
 * bridge and the request pair.
 */
package unnamed;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.autonavi.minimap.common.R;
import com.autonavi.utils.os.ThreadPool;
import com.valdevia.android.alert.api.IAlertService;
import com.valdevia.android.alert.api.IAlertViewClickListener;
import com.valdevia.android.alert.api.IDismissCallback;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.permission.api.PermissionResult;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.jsaction.JavaScriptMethods;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存图片到相册操作
 */
public class ImageHelper {

    /**
     * Decoded image shared between the loading thread and the dialog: written by loadAndDecode and
     * read by the handler.
     */
    public Bitmap bitmap;
    public Context context;
    /**
     * Both this and requestInfo must be set through setJsContext, otherwise sendJsResult returns
     * without calling JavaScript.
     */
    public JavaScriptMethods jsMethods;
    public TextPair requestInfo;
    /**
     * Set by loadAndDecode; qrFound is true only when qrResult is non-empty, and it decides
     * whether the dialog gets a second row.
     */
    public String qrResult = null;
    public boolean qrFound = false;
    /**
     * Recreated for every dialog by createOptionsAdapter; its row positions map to the cases in
     * the item click switch of showSaveDialog.
     */
    public ArrayAdapter<String> optionsAdapter;
    /**
     * Created lazily by getInstance on first use and reused afterwards.
     */
    public static ImageHelper instance;
    /**
     * Target name for saveToGallery, taken from the last five base64 characters or the last URL
     * path segment, whichever source was loaded most recently.
     */
    public String fileName;

    /**
     * Bound to the main looper so the dialog is built on the UI thread, even though the message is
     * sent from a pool thread.
     */
    public Handler uiHandler =  new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            if(msg.what == 0){
                // showSaveDialog must run first because it replaces optionsAdapter, so the QR row
                // is appended to the new adapter that the list already shows.
                showSaveDialog(context,bitmap);
                if(qrFound){
                    optionsAdapter.add("识别图中二维码");
                }
                optionsAdapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Creates the shared instance on the first call and returns the same object afterwards.
     */
    public static ImageHelper getInstance() {
        if (instance == null) {
            instance = new ImageHelper();
        }
        return instance;
    }

    /**
     * 显示保存图片的选项对话框
     *
     * @param bitmap 要保存的图片
     */
    public final void showSaveDialog(final Context context,final Bitmap bitmap) {
        createOptionsAdapter(context);
        final Dialog dialog = new Dialog(context, R.style.custom_dlg);
        View rooView = View.inflate(context, R.layout.dialog_custom_layout, null);
        ListView optionsLv = (ListView) rooView.findViewById(R.id.lv_cutom_dialog);
        optionsLv.setAdapter(optionsAdapter);
        optionsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is always the save row; position 1 exists only when a QR code was
                // found, because the handler adds it after the dialog is created.
                switch (position) {
                    case 0: // 保存图片到相册
                        dialog.dismiss();
                        saveImage(bitmap);
                        break;
                    case 1: // 识别图中二维码
                        // A non-empty result is reported as type 2, status 1 with its text;
                        // otherwise status 0 is sent with the same empty or null value.
                        if(!TextUtils.isEmpty(qrResult)){
                            sendJsResult(2, 1,qrResult);
                        }else {
                            sendJsResult(2, 0,qrResult);
                        }
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.setContentView(rooView);
        Window dialogWindow = dialog.getWindow();
        // Anchors the sheet to the bottom of the screen at full width, with a height that fits its
        // rows.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Looked up through the dialog once its content is set; tapping it dismisses without any
        // report to JavaScript.
        View cancelButton = dialog.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 创建对话框选项列表的Adapter
     */
    public final void createOptionsAdapter(Context context) {
        // Each row uses dialog_custom_item with its text placed in title1Tv; a fresh adapter
        // starts with only the save option.
        optionsAdapter = new ArrayAdapter<String>(context, R.layout.dialog_custom_item, R.id.title1Tv);
        optionsAdapter.add("保存图片到相册");
    }

    /**
     * 保存图片到本地相册
     */
    public final void saveToGallery(Bitmap saveBitmap) {
        Application application = AMapAppGlobal.getApplication();
        if (saveBitmap == null) {
            return;
        }
        try {
            // 创建本地存储路径
            File hameTalkDirecotry = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM);
            if (!hameTalkDirecotry.exists()) {
                //相册目录不存在时
                hameTalkDirecotry.mkdir();
            }
            File imageFile = new File(hameTalkDirecotry.getPath() + File.separator + fileName);
            // When the name is already taken, prefixing the current time in milliseconds and an
            // underscore gives a new name.
            if (imageFile.exists()) {
                imageFile = new File(hameTalkDirecotry.getPath() + File.separator + System.currentTimeMillis() + "_" + fileName);
            }
            // Canonical paths resolve any ../ inside fileName, so a name that would land outside
            // DCIM raises IOException and is reported as a failed save.
            String galleryPath = hameTalkDirecotry.getCanonicalPath() + File.separator;
            if (!imageFile.getCanonicalPath().startsWith(galleryPath)) {
                throw new IOException("Invalid image file name: " + fileName);
            }

            // Writes JPEG at quality 100, and the success toast comes from notifyMediaScanner. If
            // even the timestamped file exists, nothing is written but success is still shown.
            if(!imageFile.exists()){
                FileOutputStream fos = new FileOutputStream(imageFile);
                saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                notifyMediaScanner(application,hameTalkDirecotry);
            }else{
                ServiceLookup.getDefaultImpl(IToastService.class).showToast("保存成功");
            }
            // Reached from both branches above, so JavaScript receives type 1, status 1 whenever
            // no IOException occurred.
            sendJsResult(1, 1,"");
        } catch (IOException e) {
            sendJsResult(1, 0,"");
            ServiceLookup.getDefaultImpl(IToastService.class).showToast("保存失败！");
        }
    }

    /**
     * 请求存储权限
     */
    public final void checkPermissionAndSave(final Bitmap saveBitmap) {
        // There are three outcomes. If the permission is held, the image is saved at once. If the
        // user has not yet denied it, it is requested (only when the map activity exists) and the
        // save happens on acceptance. Otherwise an alert points to the system settings.
        if(ServiceLookup.getDefaultImpl(IPermissionService.class).hasSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            saveToGallery(saveBitmap);
            return;
        }
        if(!ServiceLookup.getDefaultImpl(IPermissionService.class).isPermissionDeniedByUser(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            if(AMapAppGlobal.getNewMapActivity()==null){
                return;
            }
            ServiceLookup.getDefaultImpl(IPermissionService.class).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,result->onSavePermissionResult(saveBitmap,result));
        }else{
            // The non-cancelable alert names the current page URL and has two buttons. Either
            // button dismisses it, and index 1 also opens the permission settings, while back does
            // nothing.
            String title = "【"+AppConfigs.getPageUrl()+"】无法使用相册功能，请在设置中开启存储权限";
            JSONObject object = new JSONObject();
            try {
                object.put("title",title);
                object.put("cancelAble",false);
                object.put("interruptBackEvent",true);
                JSONArray array = new JSONArray();
                array.put("取消");array.put("去设置");
                object.put("buttons",array);
            } catch (JSONException e) {
                Logger7.logException(e);
            }
            ServiceLookup.getDefaultImpl(IAlertService.class).showAlert(object.toString(),new IAlertViewClickListener() {
                @Override
                public void onItemClick(IDismissCallback iDismissCallback, int i) {
                    iDismissCallback.dismiss();
                    if(i == 1){
                        ServiceLookup.getDefaultImpl(IPermissionService.class).gotoPermissionSetting();
                    }
                }

                @Override
                public void onBackClick(IDismissCallback iDismissCallback, int i) {}
            });
        }
    }

    /**
     * Saves only if every requested permission was granted; a refusal produces no JavaScript
     * callback.
     */
    private void onSavePermissionResult(Bitmap saveBitmap,PermissionResult result){
        if(result.isAllAccept()){
            saveToGallery(saveBitmap);
        }
    }

    /**
     * 通过 callJs 把结果回调给js
     *
     * @param type         1 代表保存结果返回， 2 代表识别二维码结果返回
     * @param status       1 成功，0 失败
     * @param identifyInfo 图片中二维码识别信息
     */
    public void sendJsResult(int type, int status,String identifyInfo) {
        // Skips reporting until setJsContext has supplied both values.
        if(jsMethods==null||requestInfo==null){
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // The request pair's first value is echoed as _action. Its second value is handed to
            // callJs with the JSON text holding type, status and content.
            json.put("_action",requestInfo.first);
            json.put("type",type);
            json.put("status",status);
            json.put("content",identifyInfo);
            jsMethods.callJs(requestInfo.second,json.toString());
        } catch (JSONException e) {
            Logger7.logException(e);
        }

    }

    /**
     * Sets fileName before decoding, with slashes turned into underscores. For example, input
     * longer than five characters that ends in "/ab/c" gives "_ab_c.jpg". Returns null when the
     * data is not valid base64 or not a decodable image.
     */
    public final Bitmap decodeBase64(String base64Data) {
        if (base64Data.length() > 5) {
            fileName = base64Data.substring(base64Data.length() - 5).replace('/', '_') + ".jpg";
        }else{
            fileName = base64Data.replace('/', '_') + ".jpg";
        }
        try {
            byte[] bitmapArray = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            Logger7.logException(e);
            return null;
        }
    }

    public Bitmap downloadBitmap(String url) {
        // fileName is replaced by the text after the last slash only when the URL contains a
        // slash; for example, a URL ending in /a/pic.png gives pic.png.
        String fileNames[] = url.split("/");
        if(fileNames.length>1){
            fileName = fileNames[fileNames.length-1];
        }
        HttpURLConnection con = null;
        try {
            URL imageUrl = new URL(url);
            con = (HttpURLConnection) imageUrl.openConnection();
            // Waits at most five seconds to connect; any status other than 200, or any exception,
            // yields null.
            con.setConnectTimeout(5000);
            con.setRequestMethod("GET");
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return BitmapFactory.decodeStream(con.getInputStream());
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return null;
    }

    /**
     * Copies every pixel into an ARGB int array of width*height, binarizes it with HybridBinarizer
     * and lets MultiFormatReader try its default formats, reading text as UTF-8. Returns the text,
     * or null when no code is found; reset() runs in every case.
     */
    public String decodeQrCode(Bitmap bitmap) {
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>(); // 创建一个映射对象
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置解码类型为utf-8

        MultiFormatReader reader = new MultiFormatReader(); // 创建一个读图对象
        reader.setHints(hints); // 设置解码的一些映射

        // 读取bitmap的像素
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        RGBLuminanceSource source = new RGBLuminanceSource(width,height, pixels);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));

        // 解码图片

        Result result = null;
        try {
            result = reader.decodeWithState(bitmap1);
        } catch (ReaderException re) {
            Logger7.logException(re);
        } finally {
            reader.reset();
        }

        // 返回解码得到的文本
        return result != null ? result.getText() : null;
    }

    /**
     * 在后台线程加载图片
     */
    public void loadImageAsync(Context context,String url) {
        // The context is kept for the dialog that the handler shows later; the loading work runs
        // on the shared default pool.
        this.context = context;
        ThreadPool.defaultPool().execute(()-> loadAndDecode(url));
    }

    /**
     * 下载图片且解码
     */
    private void loadAndDecode(String url) {
        if (!TextUtils.isEmpty(url)) {
            // A data URL such as data:image/png;base64,AAAA is cut just after "base64," (index 15
            // plus 7 = 22), leaving only the encoded payload.
            if (url.contains("base64")) {
                String content = url.substring(url.indexOf("base64,") + 7);
                bitmap = decodeBase64(content);
            } else if (url.startsWith("http")) {
                bitmap = downloadBitmap(url);
            }
            // QR decoding stays on the worker thread, and only a non-null bitmap sends message 0,
            // so a failed load shows no dialog.
            if (bitmap != null) {
                qrResult = decodeQrCode(bitmap);
                qrFound = !TextUtils.isEmpty(qrResult);
                uiHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * 安卓10及以上通过 ImageSaver 保存，之前的版本先检查存储权限
     */
    public final void saveImage(Bitmap bitmap){
        // A null image returns without any JavaScript report.
        if (bitmap == null) {
            return;
        }
        // Below Android 10 (API 29), writing to shared storage needs WRITE_EXTERNAL_STORAGE, so
        // that path goes through the permission check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            checkPermissionAndSave(bitmap);
        } else {
            ImageSaver.saveBitmapToGallery(bitmap, new ImageSaver.SaveResultCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                    // This path shows the toast itself and reports type 1 with status 1 or 0,
                    // taken from ImageSaver's outcome.
                    ServiceLookup.getDefaultImpl(IToastService.class).showToast(isSuccess ?"保存成功":"保存失败！");
                    sendJsResult(1, isSuccess?1:0,"");
                }
            });
        }
    }

    public void setJsContext(JavaScriptMethods jsm, TextPair js) {
        jsMethods = jsm;
        requestInfo = js;
    }

    /**
     * Posts to the main looper so the broadcast and toast run on the UI thread; the scan request
     * names the DCIM directory rather than the single file.
     */
    public final void notifyMediaScanner(Context context,File hameTalkDirecotry) {
        AMapAppGlobal.getMainLooper().post(()-> {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(hameTalkDirecotry)));
            ServiceLookup.getDefaultImpl(IToastService.class).showToast("保存成功");
        });
    }
}
