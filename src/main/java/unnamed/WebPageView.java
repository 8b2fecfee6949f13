/*
 * Web page contract: loading state, the tabbed web view, opening tabs, refresh, back handling,
 * pause and resume.
 */
package unnamed;

import com.valdevia.widget.webview.MultiTabWebView;

public interface WebPageView extends ModeAwarePage, PageView {
    boolean isLoading();

    MultiTabWebView getWebView();

    void openTab(int tabType, PageCallbacks.DialogResult dialogResult, ValueStore valueStore);

    void refresh();

    PageCallbacks.BackPressResult onBack();

    void pause();

    void resume();
}
