/*
 * Supplies the native turn-by-turn engine with texture and resource bytes on request by overriding
 * the TextureLoader callbacks. Each request first asks CynetiaInitTextureManager whether the id is
 * an init texture and, if so, uses its bitmap or file data. Otherwise the id is turned into a name
 * through the TextureManager map and read from the app's assets or resources. Results are written
 * into the wrapper objects the engine passes in, and the boolean return tells it whether they were
 * filled.
 */
package com.cynetia.navisdk.assembly.business;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.amap.api.services.support.LabelValueConcat;
import com.amap.api.services.support.TaxiSlog;
import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.StringBuilderStart;
import com.autonavi.ae.svg.SVG;
import com.autonavi.ae.svg.SVGParser;
import com.autonavi.jni.eyrie.amap.tbt.CustomTextureObserver;
import com.autonavi.jni.eyrie.amap.tbt.ResourceWrapper;
import com.autonavi.jni.eyrie.amap.tbt.TextureLoader;
import com.autonavi.jni.eyrie.amap.tbt.TextureParam;
import com.autonavi.jni.eyrie.amap.tbt.TextureWrapper;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.utils.FileUtils;
import com.cynetia.navisdk.utils.ResourcesConfig;
import com.cynetia.navisdk.utils.ResourcesUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class CynetiaTextureLoader extends TextureLoader {

	private final static String TAG = "CynetiaTextureLoader";
	/**
	 * Used for assets, resources and display metrics; every load below depends on it.
	 */
	private final Context mContext;

	public CynetiaTextureLoader(Context context) {
		mContext = context;
	}

	@Override
	public boolean loadCustomTextureData(int type, TextureParam param, CustomTextureObserver observer) {
		// Only logs the request; it reports success without touching the observer, so no texture
		// is delivered through this path.
		String msg = StringBuilderStart.of("sceneType:",type," iconResID:").append(param.resId).toString();
		BusinessLog.debug(TAG,"loadCustomTextureData",msg);
		return true;
	}

	@Override
	public boolean loadResourceData(int sceneType, int resId, ResourceWrapper resourceWrapper) {
		BusinessLog.debug(TAG,"loadResourceData",LabelValueConcat.concat("sceneType:", sceneType, " resId:", resId));
		// Init textures take priority; when their path or data is empty the method falls through
		// to the asset lookup below instead of failing.
		if (CynetiaInitTextureManager.getInstance().isInitTextureId(sceneType, resId)){
			String path = CynetiaInitTextureManager.getInstance().getInitTexturePath(sceneType, resId);
			if(!TextUtils.isEmpty(path)){
				BusinessLog.debug(TAG,"loadResourceData","ajxBitmap",resId + " | path:" + path);
				byte[] datas = CynetiaInitTextureManager.getInstance().getAjxFile(path);
				if (datas != null && datas.length > 0){
					resourceWrapper.setData(datas);
					return true;
				} else {
					BusinessLog.debug(TAG,"loadResourceData","ajxBitmap",resId + " | bitmap is null");
				}
			} else {
				BusinessLog.debug(TAG,"loadResourceData","ajxBitmap",resId + " | path is null");
			}
		}
		try {
			byte[] datas = null;
			// A few ids map directly to zipped assets in the eyrie folder; 220002 and 220009 share
			// one file, as do 220008 and 220010. Every other id is resolved through the
			// TextureManager name map to a .dat asset.
			if (220001 == resId) {
				datas = FileUtils.readAssets(mContext, "eyrie/lottie_overspeed_pulse.zip");
			} else if (220002 == resId) {
				datas = FileUtils.readAssets(mContext, "eyrie/lottie_navispeed.zip");
			} else if (220008 == resId) {
				datas = FileUtils.readAssets(mContext, "eyrie/lottie_navispeed_night.zip");
			} else if (220009 == resId) {
				datas = FileUtils.readAssets(mContext, "eyrie/lottie_navispeed.zip");
			} else if (220010 == resId) {
				datas = FileUtils.readAssets(mContext, "eyrie/lottie_navispeed_night.zip");
            }else if (171034 == resId) {
                datas = FileUtils.readAssets(mContext, "eyrie/lottie_traffic_light_dy_con.zip");
            }
            else if (220006 == resId) {
                datas = FileUtils.readAssets(mContext, "eyrie/lottie_green_wave_road.zip");
            }
            else {
				String fileName = TextureManager.getInstance().getPathByResId(
						resId);
				datas = FileUtils.readAssets(mContext, "eyrie" + File.separator + fileName + ".dat");
			}
			if (datas != null) {
				resourceWrapper.setData(datas);
				return true;
			} else {
				BusinessLog.debug(TAG,"loadResourceData"," resId:" + resId + "| data is null");
			}
		} catch (Exception e) {
		}
		// Reached when no data was found or when any exception above was swallowed, so the caller
		// only sees false.
		return false;
	}

	@Override
	public boolean loadResourceDataByKey(int sceneType, String key, ResourceWrapper resourceWrapper) {
		BusinessLog.debug(TAG,"loadResourceDataByKey","sceneType:" + sceneType + " key:" + key);
		// No key-based resources are served; every call only logs and reports failure.
		return false;
	}

	@Override
	public boolean loadResouceInfo(int sceneType, int resId) {
		BusinessLog.debug(TAG,"loadResouceInfo",LabelValueConcat.concat("sceneType:",sceneType," resId:",resId));
		// Checks only the TextureManager map, so ids served by the init manager or by the fixed
		// asset cases in loadResourceData count only if the map also names them.
		return !TextUtils.isEmpty(TextureManager.getInstance().getPathByResId(resId));
	}


	/**
	 * This copies the data, type, size and scale from the loaded texture.
	 */
	@Override
	public boolean loadTextureData(int type, TextureParam param, TextureWrapper textureWrapper) {
		TextureWrapper wrapper = loadTextureData(type, param.resId);
		// A null from the private overload leaves the caller's wrapper unchanged.
		if (wrapper == null) {
			return false;
		}
		textureWrapper.setData(wrapper.mImgType, wrapper.mData);
		textureWrapper.width = wrapper.width;
		textureWrapper.height = wrapper.height;
		textureWrapper.scale = wrapper.scale;
		return true;
	}




	/**
	 * Encodes the bitmap as lossless PNG and sets the scale to device dpi over the bitmap's own
	 * density, e.g. a 160-dpi bitmap on a 480-dpi screen gives 3.0. Scale stays 1.0 when either
	 * density is unknown. Returns null only if closing the stream throws.
	 */
	private TextureWrapper bitmapToTextureWarapper(Bitmap bitmap){
		try (
				ByteArrayOutputStream bos = new ByteArrayOutputStream()
		) {
			bitmap.compress(Bitmap.CompressFormat.PNG,100,bos);

			byte[] datas = bos.toByteArray();

			int density = bitmap.getDensity();
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
			int densityDpi = dm == null ? 0 : dm.densityDpi;
			float scale = 1.0f;
			if(densityDpi > 0 && density > 0){
				scale = densityDpi/(float)density;
			}

			TextureWrapper tmpWrapper =  new TextureWrapper();
			tmpWrapper.width = bitmap.getWidth();
			tmpWrapper.height = bitmap.getHeight();
			tmpWrapper.mData = datas;
			tmpWrapper.scale = scale;
			tmpWrapper.mImgType = 2;
			return tmpWrapper;
		}catch (IOException e){
			SExceptionLog.e(TAG,"bitmapToTextureWarapper",e);
		}
		return null;
	}

	/**
	 * Tries three sources in order: the init manager bitmap, a drawable resource found by the
	 * mapped name, then an SVG asset of that name under svg/. Returns null when none yields a
	 * bitmap or when any throwable occurs.
	 */
	private TextureWrapper loadTextureData(int sceneType, int iconResID) {
		String msg = LabelValueConcat.concat("sceneType:",sceneType," iconResID:",iconResID);
		BusinessLog.debug(TAG,"loadTextureData",msg);

		// 判断是否为初始化图片
		if (CynetiaInitTextureManager.getInstance().isInitTextureId(sceneType, iconResID)){
			String path = CynetiaInitTextureManager.getInstance().getInitTexturePath(sceneType, iconResID);
			if(!TextUtils.isEmpty(path)){
				TaxiSlog.business(ALCLogLevel.LOG_DEBUG,TAG,"loadTextureData","ajxBitmap",iconResID + " | path:" + path);
				Bitmap bitmap = CynetiaInitTextureManager.getInstance().getAjxBitmap(path);
				if (bitmap != null){
					return bitmapToTextureWarapper(bitmap);
				} else {
					TaxiSlog.business(ALCLogLevel.LOG_DEBUG,TAG,"loadTextureData","ajxBitmap",iconResID + " | bitmap is null");
				}
			} else {
				TaxiSlog.business(ALCLogLevel.LOG_DEBUG,TAG,"loadTextureData","ajxBitmap",iconResID + " | path is null");
			}
		}


		InputStream is = null;
		ByteArrayOutputStream bytestream = null;
		try
		{
			// Resource identifiers are looked up under a fixed package when external resources are
			// configured, otherwise under the app's own package.
			String packageName = ResourcesConfig.useExternalResources ? "com.amap.api.navi" : mContext.getPackageName();
			String fileName = TextureManager.getInstance().getPathByResId(
                    iconResID);
			BusinessLog.debug(TAG,"loadTextureData","fileName:" + fileName);
			if(TextUtils.isEmpty(fileName)){
				BusinessLog.debug(TAG,"loadTextureData","failed fileName not found, sceneType:" + sceneType + " iconResID:" + iconResID);
				return null;
			}

			// getIdentifier returns 0 when no drawable has this name, which selects the SVG
			// branch.
			int resid = ResourcesUtil.getResources(mContext).getIdentifier(fileName, "drawable", packageName);

			if (resid <= 0) {
				// No drawable resource: fall back to an SVG asset rendered into raw pixels
				AssetManager mgr = mContext.getAssets();
				String path = "svg/" + fileName + ".svg";
				SVGParser parser = new SVGParser();
				// A missing SVG asset throws here and is caught by the outer handler, so the
				// method returns null.
				InputStream svgIs = mgr.open(path);
				SVG svg = null;
				try {
					svg = parser.parse(svgIs);
				} finally {
					try {
						if (svgIs != null) {
							svgIs.close();
						}
					} catch (IOException ignore) {
						// intentionally left blank
					}
				}

				Bitmap bitmap = null;
				if (svg != null) {
					Picture picture = svg.renderToPicture();
					PictureDrawable pictureDrawable = new PictureDrawable(picture);
					// The bitmap takes the picture's intrinsic size, and the drawable is stretched
					// to the full canvas before drawing.
					bitmap = Bitmap.createBitmap(pictureDrawable.getIntrinsicWidth(),
							pictureDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bitmap);
					pictureDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
					pictureDrawable.draw(canvas);
				}
				BusinessLog.debug(TAG,"loadTextureData","resId <=0 svg:" + (svg != null) + " bitmap:" + (bitmap != null));

				if (bitmap != null) {
					// For ARGB_8888 the byte count is width times height times 4, e.g. a 24x24
					// icon gives 2304 bytes. Scale is fixed at 1.0 because an asset carries no
					// density.
					ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
					bitmap.copyPixelsToBuffer(buffer);
					byte[] data = buffer.array();

					TextureWrapper tmpWrapper = new TextureWrapper();

					tmpWrapper.width = bitmap.getWidth();
					tmpWrapper.height = bitmap.getHeight();
					tmpWrapper.mData = data;
					tmpWrapper.scale = 1.0f;
					tmpWrapper.mImgType = 4;

					// The pixels are already copied into the array, so the bitmap can be released
					// before returning.
					bitmap.recycle();
					buffer.clear();
					return tmpWrapper;
				} else {
					return null;
				}
			} else {
				TypedValue value = new TypedValue();
				is = ResourcesUtil.getResources(mContext).openRawResource(resid, value);
				Bitmap bitmap = BitmapFactory.decodeStream(is);

				bytestream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG,100,bytestream);

				byte[] datas = bytestream.toByteArray();

				int oldScale = value.density;
				// A density of 0 is treated as the 160-dpi baseline, and DENSITY_NONE as unknown
				// so scale stays 1.0. For example, a drawable from a 480-dpi folder on a 320-dpi
				// screen gives 320/480, about 0.67.
				int srcDensity = oldScale == 0 ? 160 : (oldScale == TypedValue.DENSITY_NONE ? 0 : oldScale);
				int densityDpi = mContext.getResources().getDisplayMetrics() == null ?
						0 : mContext.getResources().getDisplayMetrics().densityDpi;
				float scale = 1.0f;
				if(densityDpi > 0 && srcDensity > 0){
					scale = densityDpi/(float)srcDensity;
				}

				TextureWrapper tmpWrapper =  new TextureWrapper();
				tmpWrapper.width = bitmap.getWidth();
				tmpWrapper.height = bitmap.getHeight();
				tmpWrapper.mData = datas;
				tmpWrapper.scale = scale;
				tmpWrapper.mImgType = 2;

				bitmap.recycle();
				return tmpWrapper;
			}
		} catch (Throwable e) {
		} finally
		{
			// Streams are closed on every exit path, including the early returns; close failures
			// are ignored.
			try
			{
				if (is != null)
					is.close();
			} catch (IOException e1)
			{
			}

			try
			{
				if (bytestream != null)
					bytestream.close();
			} catch (IOException e1)
			{
			}
		}
		return null;
	}
}
