// Stand-in for the face-verification SDK's FaceDataHolder (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package faceverify;

public class FaceDataHolder {
    public android.graphics.Bitmap bitmap;
    public java.util.List<byte[]> byteChunks;
    public byte[] encryptedImage;
    public byte[] extraBytes;
    public com.dtf.toyger.base.algorithm.TGFaceAttr faceAttr;
    public java.lang.Object faceDetail;
    public byte[] faceImage;
    public com.dtf.face.network.model.FaceInfo faceInfo;
    public com.dtf.face.network.model.OCRInfo ocrInfo;
    public java.util.Map<String, String> properties;
    public byte[] secondaryBytes;
    public java.lang.Object supplementData;
    public java.lang.Object supplementExtra;
    public java.lang.Object supplementInfo;
    public String videoPath;
    public FaceDataHolder() {
    }
}
