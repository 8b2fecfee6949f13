package unnamed;

/**
 * Steps of a verification flow; ordinal() follows declaration order.
 */
public enum FaceVerifyStep {
    INIT,               // 初始状态
    FACE_CAPTURING,     // 检测到人脸
    PAUSE,              // 暂停
    FACE_CAPTURING_DARK,      // 检测到人脸-环境太暗
    FACE_CAPTURED,      // 抓拍完成
    FACE_COMPLETED,     // 检测完成
    UPLOADING,          // 上传中
    UPLOADED,           // 上传完成
    FAILED,             // 失败
    PHOTINUS,
    RET
}
