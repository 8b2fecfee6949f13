/*
 * Abstract share listener: subclasses must supply the ShareParam for a requested share type, while
 * the entry-selected and finish hooks do nothing unless overridden.
 */
package com.valdevia.android.share.api.callback;

import com.valdevia.android.share.api.entity.ShareParam;

public abstract class ShareStatusCallback {

    public void onEntrySelected(int id) {

    }

    public void onFinish(int type, int chooserType, String extra) {

    }

    public abstract ShareParam getShareDataByType(int type);
}
