package unnamed;

/**
 * Opens an H5 page for a config item, from a page (for a result) or from wherever the app is.
 */
public interface SequenceListener extends BaseInterface {
    void onStatus(PageView activity, WebPageConfigItem configItem, int requestCode);

    void onStatusChanged(PageView activity, WebPageConfigItem configItem);
}
