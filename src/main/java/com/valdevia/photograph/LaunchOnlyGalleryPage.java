/*
 * Opens the gallery from a transparent page. startGallery reads the arguments, with source set to
 * 0, and then calls openGallery. openGallery calls launchGallery unless the view is null, in which
 * case nothing happens. GalleryPresenter is created as the presenter, and the layout is
 * launch_gallery_fragment.
 */
package com.valdevia.photograph;

import android.content.Context;

import com.autonavi.minimap.common.R;
import com.valdevia.pages.fragmentcontainer.page.PageTheme;

import unnamed.GalleryPresenter;
import unnamed.PageView;

/**
 * @desc : 相册页
 */
public class LaunchOnlyGalleryPage extends LaunchBasePage<GalleryPresenter> implements PageTheme.Transparent {

    public void openGallery(PageView view) {

        if (view == null) {
            return;
        }

        launchGallery();
    }

    @Override
    public void initArguments() {
        super.initArguments();
        source = 0;
        arguments.getString("permissionDesc");
    }

    @Override
    public boolean shouldWriteExif() {
        return false;
    }

    @Override
    public void setupLayout(Context context) {
        super.setupLayout(context);
        setLayoutRes(R.layout.launch_gallery_fragment);
    }

    public void startGallery() {
        initArguments();
        openGallery(this);
    }

    @Override
    public GalleryPresenter createPresenter() {
        return new GalleryPresenter(this);
    }

}
