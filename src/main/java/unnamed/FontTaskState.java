/*
 * Mutable holder for one font task's state, with public fields left at their Java defaults except
 * priority, which starts at -1.
 */
package unnamed;

public class FontTaskState {
    public String fontFamily;
    public String localPath;
    public int status;

    public String message;
    public String filePath;
    public String fontUrl;
    public String fileMd5;
    public int downloadedSize;
    public int totalSize;
    public boolean isFinished;
    public int errorCode;
    public int retryCount;
    public int priority = -1;  //默认 -1
}
