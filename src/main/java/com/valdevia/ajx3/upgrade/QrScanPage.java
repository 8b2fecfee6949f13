package com.valdevia.ajx3.upgrade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.camera.view.PreviewView;

import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

import java.util.List;

import unnamed.BarcodeCallback;
import unnamed.BarcodeCameraController;
import unnamed.QrScanResultHandler;
import unnamed.ScannerSettings;

/**
 * The debug code scanner: scans a code with the camera, or from a picture picked from the
 * gallery (request 666), and opens the app link it holds; then the page closes.
 */
public class QrScanPage extends AbstractBasePage<QrScanResultHandler> {
    public ScanController scanController;

    @Override
    public QrScanResultHandler createPresenter() {
        return new QrScanResultHandler(this);
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        PreviewView previewView = new PreviewView(context);
        setContentView(previewView);
        scanController = new ScanController(context, previewView);
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        scanController.start();
    }

    @Override
    public void onPageStop() {
        super.onPageStop();
        scanController.stop();
    }

    /** Picks a picture to scan from the gallery. */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startIntentForResult(intent, 666);
    }

    /** The code's text: an app link is opened, and the page closes. */
    public void onScanned(String text) {
        if (!TextUtils.isEmpty(text)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
            intent.setPackage(getContext().getPackageName());
            try {
                getActivity().startActivity(intent);
            } catch (Exception ignored) {
            }
        }
        finish();
    }

    @Override
    public String getPageName() {
        return "QrScanPage";
    }

    /** Runs the camera scan, and scans picture files. */
    public class ScanController implements BarcodeCallback {
        public final Context context;
        public final BarcodeCameraController camera;
        public boolean done;

        public ScanController(Context context, PreviewView previewView) {
            this.context = context;
            this.camera = new BarcodeCameraController(context, previewView, new ScannerSettings.Builder().build());
            camera.setResultCallback(this);
        }

        public void start() {
            camera.bindCamera();
            camera.start();
        }

        public void stop() {
            camera.stop();
        }

        /** Back from the picker: scanning with the camera goes on. */
        public void onActivityReturned() {
            camera.setAnalysisEnabled(!done);
        }

        public void scanImageFile(String path) {
            try {
                BarcodeScanning.getClient().process(InputImage.fromFilePath(context, Uri.fromFile(new java.io.File(path))))
                        .addOnSuccessListener(barcodes -> onBarcodesDetected(null, barcodes));
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onBarcodesDetected(Bitmap bitmap, List<Barcode> barcodes) {
            if (done || barcodes == null || barcodes.isEmpty()) {
                return;
            }
            done = true;
            camera.setAnalysisEnabled(false);
            onScanned(barcodes.get(0).getRawValue());
        }
    }
}
