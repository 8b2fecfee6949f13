/*
 * Holds a model name and four integer settings, and can only be created through the nested Builder
 * because the constructor is private. Only the name has a getter, which Model reads. The whole
 * object is passed to InferHelper.build.
 */
package com.autonavi.jni.infer;

public class InferInitConfig {
    private String modelName;
    private int forwardType;
    private int batchSize;
    private int threadNum;
    private int type;
    private InferInitConfig(){

    }

    public String getModelName(){
        return modelName;
    }
    public static class Builder{
        private  String modelName;
        private  int forwardType;
        private  int batchSize;
        private  int threadNum;
        private  int type;
        /**
         * Unset fields keep Java defaults: a null name and zero for each int.
         */
        public Builder(){

        }

        public Builder setBatchSize(int batchSize) {
            this.batchSize = batchSize;
            return this;
        }

        public Builder setForwardType(int forwardType) {
            this.forwardType = forwardType;
            return this;
        }

        public Builder setModelName(String modelName) {
            this.modelName = modelName;
            return this;
        }

        public Builder setThreadNum(int threadNum) {
            this.threadNum = threadNum;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Copies the values into a new config on each call, so later setter calls on this builder
         * don't alter configs already built.
         */
        public InferInitConfig build(){
            InferInitConfig config = new InferInitConfig();
            config.batchSize = batchSize;
            config.forwardType = forwardType;
            config.threadNum = threadNum;
            config.modelName = modelName;
            config.type = type;
            return config;
        }
    };
}
