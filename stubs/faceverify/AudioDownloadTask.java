// Stand-in for the face-verification SDK's AudioDownloadTask (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package faceverify;

public class AudioDownloadTask {
    public AudioDownloadTask(java.lang.String a0, java.lang.String a1) {
    }
}
