/*
 * Builds a lookup from numeric resource ids to lowercase file names, read once from a JSON asset
 * when the singleton is first requested through its holder class. The loaders use getPathByResId
 * to turn an engine id into a name, getting null for ids not in the file.
 */
package com.cynetia.navisdk.assembly.business;

import android.util.SparseArray;

import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.CynetiaNetOverseaHelper;

import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONObject;

public class TextureManager {

    /**
     * Shared static map filled only by the constructor; it stays empty if the JSON cannot be read.
     */
    public final static SparseArray<String> M_ICON_RES_MAP = new SparseArray<>();

    private TextureManager() {
        try {
            JSONObject object = getJsonFromAssets();
            if (object == null) {
                return;
            }

            for (Iterator<String> iterator = object.keys(); iterator.hasNext();) {

                String key = iterator.next();
                // A non-numeric key makes parseInt throw, which ends the loop and keeps only the
                // entries added before it.
                M_ICON_RES_MAP.put(Integer.parseInt(key),
                        object.getString(key).toLowerCase());
            }


        } catch (Throwable e) {
        	e.printStackTrace();
        }
    }


    public JSONObject getJsonFromAssets() {

        InputStream is;

        try {
            String resIdFileName = "image_resourceId.json";
            // The oversea flag is read only at construction, so later changes do not switch the
            // file.
            if (CynetiaNetOverseaHelper.isIsOversea()){
                resIdFileName = "image_resourceId_int.json";
            }

            is = AdapterEnv.getApplication().getAssets().open(resIdFileName);


            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String result = new String(buffer, "UTF-8");

            JSONObject json = new JSONObject(result);

            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getPathByResId(int key) {

        return M_ICON_RES_MAP.get(key);
    }

    public static TextureManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Class initialization runs the constructor, and so the JSON load, once on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public static final TextureManager INSTANCE = new TextureManager();

        private InstanceHolder() {}
    }
}
