/*
 * Holds model bytes and input and output names, and can only be created through the nested Builder
 * because the constructor is private. build copies the builder's current references into a new
 * instance, so the arrays are shared rather than copied: changing one after build changes the
 * config too. Fields that are never set stay null.
 */
package com.autonavi.jni.infer;

public class InferBuildConfig{
    private byte[] modelBytes;
    private String[] inputNames;
    private String[] outputNames;

    private InferBuildConfig(){

    }

    public static class Builder{
        private byte[] modelBytes;
        private String[] inputNames;
        private String[] outputNames;

        public Builder setInputNames(String[] inputNames) {
            this.inputNames = inputNames;
            return this;
        }

        public Builder setModelBytes(byte[] modelBytes) {
            this.modelBytes = modelBytes;
            return this;
        }

        public Builder setOutputNames(String[] outputNames) {
            this.outputNames = outputNames;
            return this;
        }

        public InferBuildConfig build() {
            InferBuildConfig config = new InferBuildConfig();
            config.inputNames = inputNames;
            config.outputNames = outputNames;
            config.modelBytes = modelBytes;
            return config;
        }
    }
}
