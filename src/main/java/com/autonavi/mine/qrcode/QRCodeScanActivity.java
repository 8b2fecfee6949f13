package com.autonavi.mine.qrcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.a.QRScanCloseListener;
import com.amap.api.services.support.BarcodeFormats;
import com.amap.api.services.support.CameraManager;
import com.amap.api.services.support.DialogWrapper;
import com.amap.api.services.support.QRCodeDecodeHandler;
import com.amap.api.services.support.QRCodeDecodeThread;
import com.amap.api.services.support.QrFinderStateHandler;
import com.amap.api.services.support.RestartPreviewListener;
import com.autonavi.minimap.qrcode.IQRCodeSanContext;
import com.cynetia.solution.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The QR code scan screen: the camera preview, whose frames a decode thread (QRCodeDecodeHandler)
 * reads one after the other until a code is found, and a tip below the scan frame. Started with a
 * picture (the "data" bitmap, a cut photo path or a content uri), it decodes that picture instead
 * (QRCodeDecodeThread). A found code ends the screen with RESULT_OK and its text as "result"; a
 * picture without a code asks whether to scan with the camera (RestartPreviewListener).
 */
public class QRCodeScanActivity extends Activity implements IQRCodeSanContext, SurfaceHolder.Callback {
    public static final String EXTRA_RESULT = "result";

    public View tipView;
    public ScanHandler handler;
    private CameraManager cameraManager;
    private SurfaceView surfaceView;
    private Thread decodeThread;
    private volatile QRCodeDecodeHandler decodeHandler;
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new ScanHandler(this);
        cameraManager = new CameraManager((Application) getApplicationContext());

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tip = new TextView(this);
        tip.setText("Scan a QR code");
        tip.setTextColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER_HORIZONTAL);
        tip.setVisibility(View.INVISIBLE);
        root.addView(tip, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tipView = tip;
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new QRScanCloseListener(this));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        root.addView(close, closeParams);
        setContentView(root);

        Intent intent = getIntent();
        if (intent != null && (intent.getExtras() != null || intent.getData() != null)) {
            new QRCodeDecodeThread(this, handler, intent).start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            startScan(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        stopScan();
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startScan(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /** Opens the camera on the surface, starts the decode thread and asks for the first frame. */
    private void startScan(SurfaceHolder holder) {
        try {
            cameraManager.openCamera(holder);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "Camera unavailable", Toast.LENGTH_LONG).show();
            return;
        }
        cameraManager.startPreview();
        if (cameraManager.getFramingRect() != null) {
            new QrFinderStateHandler(this).onFrameRectChanged(cameraManager.getFramingRect());
        }
        List<BarcodeFormat> formats = new ArrayList<>();
        BarcodeFormats.addDefaults(formats);
        final EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
        final CountDownLatch ready = new CountDownLatch(1);
        // The decode handler belongs to a thread of its own; R.id.quit ends that thread's loop.
        decodeThread = new Thread("QRCodeDecode") {
            @Override
            public void run() {
                Looper.prepare();
                decodeHandler = new QRCodeDecodeHandler(QRCodeScanActivity.this, hints);
                ready.countDown();
                Looper.loop();
            }
        };
        decodeThread.start();
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        requestFrame();
    }

    private void requestFrame() {
        if (decodeHandler != null && cameraManager.previewing) {
            cameraManager.requestPreviewFrame(R.id.decode, decodeHandler);
        }
    }

    private void stopScan() {
        if (decodeHandler != null) {
            Message.obtain(decodeHandler, R.id.quit).sendToTarget();
            decodeHandler = null;
            decodeThread = null;
        }
        if (cameraManager.previewHelper != null) {
            cameraManager.previewHelper.stop();
            cameraManager.previewHelper = null;
        }
        if (cameraManager.camera != null) {
            cameraManager.camera.stopPreview();
            cameraManager.camera.release();
            cameraManager.camera = null;
        }
        cameraManager.previewing = false;
    }

    private void finishWith(Result result) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result.getText()));
        finish();
    }

    /** The picture had no code: offer to scan with the camera instead. */
    private void onPictureFailed() {
        final RestartPreviewListener restart = new RestartPreviewListener(this);
        final AlertDialog dialog = new AlertDialog.Builder(this).setMessage("No QR code").create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                restart.onClick(new DialogWrapper(dialog), which);
            }
        });
        dialog.show();
    }

    @Override
    public Handler getScanHandler() {
        return handler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** Results of the decoders, on the main thread. */
    public static final class ScanHandler extends Handler {
        private final QRCodeScanActivity activity;

        ScanHandler(QRCodeScanActivity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.decode_succeeded || msg.what == R.id.return_scan_result) {
                activity.finishWith((Result) msg.obj);
            } else if (msg.what == R.id.decode_failed) {
                if (activity.cameraManager.previewing) {
                    activity.requestFrame();
                } else {
                    activity.onPictureFailed();
                }
            } else if (msg.what == R.id.restart_preview) {
                activity.requestFrame();
            }
        }
    }
}
