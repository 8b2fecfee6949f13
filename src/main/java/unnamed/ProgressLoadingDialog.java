package unnamed;

/**
 * Progress dialog that can be shown, updated and dismissed.
 */
public interface LoadingDialog2 {

    void setProgress(int progress);

    void show();

    void dismiss();
}
