package com.amap.api.services.support;

import com.autonavi.a.a.a.mapper.Message2;
import com.autonavi.a.a.a.mapper.Model;

/**
 * The response codec of protocol V57 (ProtocolRegistry). A V57 answer carries the same protobuf
 * body as a V56 one, so reading and converting it are JsCheckAction's.
 */
public final class FormCodec extends BaseRendererAdapter {

    public static final class SingletonHolder {
        public static final FormCodec instance = new FormCodec();
    }

    private static BaseRendererAdapter v56() {
        return JsCheckAction.SingletonHolder.instance;
    }

    @Override
    public final Model toModel(Message2 message) {
        return v56().toModel(message);
    }

    @Override
    public final Message2 toMessage(Model model) {
        return v56().toMessage(model);
    }

    @Override
    public final RenderCommand convertResponse(LayerView response) {
        return v56().convertResponse(response);
    }
}
