package com.autonavi.minimap.widget;

import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePresenter;

/**
 * The presenter of the confirm dialog page; the page itself lays out and answers the dialog.
 */
public class ConfirmDialogPresenter extends MultiStyleBasePresenter<ConfirmDlgPage> {

    public ConfirmDialogPresenter(ConfirmDlgPage page) {
        super(page);
    }
}
