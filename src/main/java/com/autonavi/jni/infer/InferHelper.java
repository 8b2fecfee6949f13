/*
 * Java front for a native inference engine. Static helpers load the libraries and create an ML
 * module rooted in the app's files directory. A lazily created singleton builds a model from init
 * and build configs into a long handle, runs inference on it, reads outputs and releases it. Model
 * wraps these handle calls for one model.
 */
package com.autonavi.jni.infer;

import android.content.Context;

import com.amap.AppInterfaces;

import java.io.File;

public class InferHelper {

	private InferHelper() {
		AppInterfaces.getModuleService().require(13, 53);
	}

	/**
	 * volatile makes the fully constructed instance visible to other threads in the double-checked
	 * locking of getInstance.
	 */
	private static volatile InferHelper sInstance = null;

	public static InferHelper getInstance() {
		if (sInstance == null) {
			synchronized (InferHelper.class) {
				// The second check inside the lock stops two threads that both saw null from each
				// creating an instance and running the constructor twice.
				if (sInstance == null) {
					sInstance = new InferHelper();
				}
			}
		}
		return sInstance;
	}
	public static void loadAmapMLSO() {
		AppInterfaces.getSoLoader().loadLibrary("MNN");
		AppInterfaces.getSoLoader().loadLibrary("MNN_Express");
		AppInterfaces.getSoLoader().loadLibrary("amapml");
	}

	public static long createMLModule(Context context) {
		File path = new File(context.getFilesDir(), "amapml");
		// The amapml folder under getFilesDir is created, along with any missing parents, before
		// its absolute path goes to nativeInit.
		if (!path.exists()) {
			path.mkdirs();
		}
		return nativeInit(path.getAbsolutePath(), new MLFeatureFactory());
	}
	public long build(InferInitConfig initConfig, InferBuildConfig buildConfig) {
		return nativeBuild(initConfig, buildConfig);
	}
	private static native long nativeBuild(InferInitConfig initConfig, InferBuildConfig buildConfig);
	
	public int infer(long modelPtr, ModelBlob[] input) {
		return nativeInfer(modelPtr, input);
	}
	private static native int nativeInfer(long modelPtr, ModelBlob[] input);
	
	public ModelBlob[] getOutput(long modelPtr) {
		return nativeGetOutput(modelPtr);
	}
	private static native ModelBlob[] nativeGetOutput(long modelPtr);
	
	public long init(String modelPath, MLFeatureFactory factory) {
		return nativeInit(modelPath, factory);
	}
	private static native long nativeInit(String modelPath, MLFeatureFactory factory);
	
	public int releaseModel(long modelPtr) {
		return nativeReleaseModel(modelPtr);
	}
	private static native int nativeReleaseModel(long modelPtr);

	public void setInferCloudSwitch(boolean isInferCloudUsed) {
		nativeSetInferCloudSwitch(isInferCloudUsed);
	}
	private static native void nativeSetInferCloudSwitch(boolean isInferCloudUsed);

	public boolean isMNNDowngrade(){
		return nativeIsMNNDowngrade();
	}
	private static native boolean nativeIsMNNDowngrade();

	/**
	 * Runs a model through build, infer with null input, getOutput, and then release.
	 */
	public static void test(){
		// No setters are called, so the model name is null, every int setting is zero and the
		// build arrays are null.
		InferInitConfig initConfig = new InferInitConfig.Builder().build();
		InferBuildConfig buildConfig = new InferBuildConfig.Builder().build();
		Model model = new Model(initConfig, buildConfig);
		model.infer(null);
		model.getOutput();
		model.release();
	}

}
