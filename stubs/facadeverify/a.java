// Stand-in for the face-verification SDK's request callback (facadeverify.a; its service is not to be had here): told how one server request ended.
package facadeverify;

public abstract class a {
    public a() {
    }
    public abstract void onError(int code, java.lang.String message, java.lang.Object data, java.lang.String extra);
    public abstract void onSuccess(int code, java.lang.String body, java.lang.Object data, java.lang.String extra);
}
