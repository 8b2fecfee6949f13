/*
 * Holds six service components, named parser, encoder, decoder, validator, handler and
 * interceptor, and exposes them through getters. Instances are normally made with the nested
 * Builder, which collects the components with chained with-calls and copies them into a new
 * ServiceConfig on build. No component is required, and any that was never set stays null. The
 * fields are public, so they can also be changed after building.
 */
package unnamed;

/**
 * Description 配置类
 */
public class ServiceConfig {

    /**
     * 解码器
     */
    public UserInfoProvider decoder;
    /**
     * 编码器
     */
    public Nameable encoder;
    /**
     * 解析器
     */
    public AppEnvironment parser;
    /**
     * 校验器
     */
    public FileTransferListener validator;
    /**
     * 处理类
     */
    public KeyValueStore handler;
    /**
     * 拦截器
     */
    public ResultCallback4 interceptor;

    /**
     * 获取校验器
     */
    public FileTransferListener getValidator() {
        return validator;
    }

    /**
     * 获取处理类
     */
    public KeyValueStore getHandler() {
        return handler;
    }

    /**
     * 获取解析类
     */
    public AppEnvironment getParser() {
        return parser;
    }

    /**
     * 获取拦截器
     */
    public ResultCallback4 getInterceptor() {
        return interceptor;
    }

    /**
     * 获取编码类
     */
    public Nameable getEncoder() {
        return encoder;
    }

    /**
     * 获取解码类
     */
    public UserInfoProvider getDecoder() {
        return decoder;
    }


    /**
     * Fluent builder: each with-method stores its argument and returns this, so calls chain, and a
     * later call for the same component replaces the earlier value.
     */
    public static class Builder {

        public UserInfoProvider decoder;

        public Nameable encoder;

        public AppEnvironment parser;

        public FileTransferListener validator;

        public KeyValueStore handler;

        public ResultCallback4 interceptor;

        public Builder() {
        }

        /**
         * 解析类
         */
        public Builder withParser(AppEnvironment parser) {
            this.parser = parser;
            return this;
        }

        /**
         * 处理类
         */
        public Builder withHandler(KeyValueStore handler) {
            this.handler = handler;
            return this;
        }

        /**
         * 拦截器
         */
        public Builder withInterceptor(ResultCallback4 interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        /**
         * 校验器
         */
        public Builder withValidator(FileTransferListener validator) {
            this.validator = validator;
            return this;
        }

        public Builder withDecoder(UserInfoProvider decoder) {
            this.decoder = decoder;
            return this;
        }

        public Builder withEncoder(Nameable encoder) {
            this.encoder = encoder;
            return this;
        }

        /**
         * Copies all six fields into a new config, so each build gives an independent snapshot
         * that later with-calls on this builder do not change.
         */
        public ServiceConfig build() {
            ServiceConfig config = new ServiceConfig();
            config.parser = parser;
            config.encoder = encoder;
            config.decoder = decoder;
            config.validator = validator;
            config.handler = handler;
            config.interceptor = interceptor;
            return config;
        }

    }
}
