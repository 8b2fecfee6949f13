/*
 * Declares a loading dialog that can be shown, given a progress value, and dismissed.
 */
package unnamed;

public interface ProgressLoadingDialog {

    void setProgress(int progress);

    void show();

    void dismiss();
}
