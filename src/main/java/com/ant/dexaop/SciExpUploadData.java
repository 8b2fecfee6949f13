/*
 * The upload sink handed to SciExp during init; sendClientRequestAsync has an empty body, so no
 * data is sent.
 */
package com.ant.dexaop;

import android.content.Context;

import com.amap.sciexp.SciExp;

import java.util.Map;

public final class SciExpUploadData implements SciExp.UploadDataInterface {

    @Override
    public void sendClientRequestAsync(Context context, String spm, Map<String, String> data, boolean isUploadNow) {
    }
}
