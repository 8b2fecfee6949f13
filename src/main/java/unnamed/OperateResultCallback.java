package unnamed;

/**
 * Receives an operation type and data, plus poi and mapType strings.
 */
public interface OperateResultCallback {

    /**
     * 操作结果回调
     *
     * @param operateType 操作类型
     * @param data        回调结果
     */
    void onResult(int operateType, String data,String poi,String mapType);
}
