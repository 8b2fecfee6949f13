/*
 * Full-screen dialog page with three choices: take a photo, pick an image from the gallery, or
 * cancel. The page is the click listener for all three buttons. Clicks go to the base page's
 * takePhoto and cancel, or start a system content picker for images. Presentation logic comes from
 * PickPhotoController, which both presenter hooks create.
 */
package com.autonavi.minimap.photograph.page;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.services.support.PickPhotoPresenter;
import com.amap.api.services.support.PickPhotoController;
import com.autonavi.map.fragmentcontainer.page.IMultiStylePagePresenter;
import com.autonavi.map.fragmentcontainer.page.ScreenAdapter;
import com.cynetia.solution.R;

public class PickPhotoPage extends PickPhotoBasePage {

    @Override
    public final int getLayoutId() {
        return R.layout.pick_photo_activity;
    }

    @Override
    public final View findDialogRoot(View root) {
        return root.findViewById(R.id.dialog_root);
    }

    @Override
    public final void initViews(View root) {
        TextView photoDialog = (TextView) root.findViewById(R.id.photo_dialog);
        ImageButton take_photo = (ImageButton) root.findViewById(R.id.take_photo);
        ImageButton from_files = (ImageButton) root.findViewById(R.id.from_files);
        Button photo_cancle = (Button) root.findViewById(R.id.photo_cancle);

        take_photo.setOnClickListener(this);
        from_files.setOnClickListener(this);
        photo_cancle.setOnClickListener(this);

        // A null or empty title keeps the dialog text from the layout.
        if (!TextUtils.isEmpty(title)) {
            photoDialog.setText(title);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.take_photo) {
            takePhoto();
        } else if (id == R.id.from_files) {
            try {
                Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
                intentFromGallery.setType("image/*");
                // Gallery picks are requested with code 12321, so the result arrives under that
                // request code.
                startActivityForResult(intentFromGallery, 12321);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                cancel();
            }
        } else if (id == R.id.photo_cancle) {
            cancel();
        }
    }

    @Override
    public final ScreenAdapter.Style screenStyle() {
       return ScreenAdapter.Style.full;
    }

    @Override
    public final PickPhotoPresenter createPickPresenter() {
        // Each call builds a new controller, so this hook and createPresenter do not share an
        // instance.
        return new PickPhotoController(this);
    }

    @Override
    public final IMultiStylePagePresenter createPresenter() {
        return new PickPhotoController(this);
    }
}
