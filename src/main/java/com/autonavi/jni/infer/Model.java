/*
 * Wraps one native model handle. The constructor builds it through the InferHelper singleton and
 * keeps it in ptr, and infer, getOutput and release pass that handle back. The name comes from the
 * init config, so it is null when never set.
 */
package com.autonavi.jni.infer;

public class Model {
    private String name;
    public long ptr;
    public Model(InferInitConfig initConfig, InferBuildConfig buildConfig) {
        this.name = initConfig.getModelName();
        this.ptr = InferHelper.getInstance().build(initConfig, buildConfig);
    }
    public String getName() {
        return name;
    }
    public ModelBlob[] getOutput() {
        return InferHelper.getInstance().getOutput(ptr);
    }
    public long getPtr(){
        return ptr;
    }
    public int infer(ModelBlob[] input) {
        return InferHelper.getInstance().infer(ptr, input);
    }
    public int release(){
        return InferHelper.getInstance().releaseModel(ptr);
    }
}
