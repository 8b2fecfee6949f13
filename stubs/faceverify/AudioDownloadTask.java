// Stand-in for the face-verification SDK's AudioDownloadTask (its prompt-audio store is not to be had here): only the members the project calls; nothing is fetched.
package faceverify;

public class AudioDownloadTask implements Runnable {
    public final String name;
    public final String url;

    public AudioDownloadTask(String name, String url) {
        this.name = name;
        this.url = url;
    }
    @Override
    public void run() {
    }
}
