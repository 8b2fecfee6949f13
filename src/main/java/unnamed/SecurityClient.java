package unnamed;

import java.io.File;

/**
 * 安全客户端接口
 */
public interface SecurityClient {
    /**
     * 上传文件
     * @param url 上传标识
     * @param file 要上传的文件
     * @param listener 上传监听器
     */
    void uploadFile(String url, File file, FileUploadListener listener);

    /**
     * 发送安全事件报告
     * @param orderInfo 订单安全信息
     * @param listener 完成监听器
     */
    void sendEvent(OrderInfo3 orderInfo, OnFinishListener listener);

    /**
     * 发送请求
     * @param listener 完成监听器
     */
    void sendRequest(String url, String method, String body, OnFinishListener listener);
}
