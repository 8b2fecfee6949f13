/*
 * The same photo dialog as the plain pick page, plus two account-binding entries. initViews makes
 * this page the click listener for every button and sets the optional title. It then asks the
 * account bundle service which accounts are already bound and hides the panels of those accounts.
 * Clicks go to takePhoto, a gallery picker with request code 12321, bindAccount with one result
 * key per account type, or cancel. Presentation uses PickPhotoWithBindPresenter.
 */
package com.autonavi.minimap.photograph.page;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.services.support.PickPhotoPresenter;
import com.amap.api.services.support.PickPhotoWithBindPresenter;
import com.amap.api.services.support.BundleServiceManager;
import com.autonavi.bundle.account.api.IAccountService;
import com.autonavi.map.fragmentcontainer.page.IMultiStylePagePresenter;
import com.cynetia.solution.R;

public class PickPhotoWithBindPage extends PickPhotoBasePage {

    @Override
    public final int getLayoutId() {
        return R.layout.pick_photo_with_bind_activity;
    }

    @Override
    public final View findDialogRoot(View root) {
        return root.findViewById(R.id.dialog_root);
    }

    @Override
    public final void initViews(View root) {
        TextView photoDialog = (TextView) root.findViewById(R.id.photo_dialog);
        View take_photo = root.findViewById(R.id.take_photo);
        View from_files = root.findViewById(R.id.from_files);
        View bind_taobao = root.findViewById(R.id.bind_taobao);
        View bind_alipay = root.findViewById(R.id.bind_alipay);
        View bind_taobao_panel = root.findViewById(R.id.bind_taobao_panel);
        View bind_alipay_panel = root.findViewById(R.id.bind_alipay_panel);
        // The cast only checks that the view is a Button; after that it is used as a plain View.
        View photo_cancle = (Button) root.findViewById(R.id.photo_cancle);

        take_photo.setOnClickListener(this);
        from_files.setOnClickListener(this);
        bind_taobao.setOnClickListener(this);
        bind_alipay.setOnClickListener(this);
        photo_cancle.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            photoDialog.setText(title);
        }

        // The bind panels depend on live binding state, which is read from the account bundle
        // service each time the views are set up.
        IAccountService accountService = BundleServiceManager.getInstance().getBundleService(IAccountService.class);
        // Without the account service, the early return skips both checks, so each bind panel
        // keeps the visibility set in the layout.
        if(accountService  == null){
            return;
        }
        // A bound account hides its panel with GONE, so it takes no space; an unbound one shows
        // it.
        bind_taobao_panel.setVisibility(accountService.isBind(IAccountService.AccountType.Taobao)?View.GONE:View.VISIBLE);
        bind_alipay_panel.setVisibility(accountService.isBind(IAccountService.AccountType.Alipay)?View.GONE:View.VISIBLE);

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
                startActivityForResult(intentFromGallery, 12321);
            } catch (ActivityNotFoundException e) {
                // When no app can pick images, the error is logged and the dialog is cancelled
                // instead of left open.
                e.printStackTrace();
                cancel();
            }
        } else if (id == R.id.bind_taobao) {
            // Each bind button passes its own result key to the base page's bindAccount, which
            // tells the two bind actions apart.
            bindAccount("RESULT_BIND_TAOBAO");
        } else if (id == R.id.bind_alipay) {
            bindAccount("RESULT_BIND_ALIPAY");
        } else if (id == R.id.photo_cancle) {
            cancel();
        }
    }

    @Override
    public final PickPhotoPresenter createPickPresenter() {
        return new PickPhotoWithBindPresenter(this);
    }

    @Override
    public final IMultiStylePagePresenter createPresenter() {
        // Returns a fresh presenter on each call, not shared with createPickPresenter.
        return new PickPhotoWithBindPresenter(this);
    }
}
