// Stand-in for the face-verification SDK's ToygerPortActivity, the face capture screen (its native engine is not to be had here): it hosts the capture page's presenter on a plain page fragment whose camera container is the screen; the engine's start fails, so the page ends the flow as it does for a failed start.
package com.dtf.face.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dtf.face.api.IDTFragment;

import unnamed.FaceVerifyPresenter;

public class ToygerPortActivity extends Activity {
    private FaceVerifyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout cameraContainer = new FrameLayout(this);
        setContentView(cameraContainer);
        IDTFragment fragment = new IDTFragment() {
            @Override
            public FrameLayout getCameraContainer() {
                return cameraContainer;
            }
        };
        presenter = new FaceVerifyPresenter();
        presenter.onCreate(fragment, this);
        presenter.onViewAttach(fragment, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!presenter.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
