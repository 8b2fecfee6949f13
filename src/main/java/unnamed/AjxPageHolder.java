/*
 * Tracks one page's visibility state and relays it to an AjxView. The constructor registers
 * cover/appear and activity listeners through PageRegistry; these set the covered and hidden flags
 * and, for an Ajx3Page whose view is non-null, report pageshow or pagehide events tagged "2" for
 * cover/appear and "1" for activity start/stop. show() and hide() read those flags when they call
 * the view. release() removes the page's session entry through PageRegistry and then calls addPage
 * for it.
 */
package unnamed;

import com.autonavi.minimap.ajx3.widget.AjxView;
import com.valdevia.ajx3.Ajx3Page;
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

public class AjxPageHolder {
    public AjxView ajxView;
    public Object pendingArgs;
    /**
     * Set true on activity pause and false on resume; hide() passes it to the view as its flag.
     */
    public boolean hidden = false;
    public boolean shown = false;
    public boolean covered = false;
    public AbstractBasePage page;
    public boolean firstShow = true;

    public AjxPageHolder(AbstractBasePage page) {
        this.page = page;
        PageRegistry.addCoverListener(page, new PageVisibilityListener() {
            @Override
            public void onCover() {
                covered = true;
                if (page instanceof Ajx3Page) {
                    Ajx3Page ajxPage = (Ajx3Page) page;
                    ajxPage.dispatchCover();
                    if (ajxPage.getAjxView() != null) {
                        ActiveEventReporter.reportActiveEvent("pagehide", "2");
                    }
                }
            }

            @Override
            public void onAppear() {
                if (page instanceof Ajx3Page) {
                    Ajx3Page ajxPage = (Ajx3Page) page;
                    ajxPage.dispatchAppear();
                    if (ajxPage.getAjxView() != null) {
                        ActiveEventReporter.reportActiveEvent("pageshow", "2");
                    }
                }
            }
        });

        PageRegistry.addActivityListener(page, new ActivityListener() {
            @Override
            public void onActivityResume() {
                hidden = false;
            }

            @Override
            public void onActivityPause() {
                hidden = true;
            }

            @Override
            public void onActivityStop() {
                if (page instanceof Ajx3Page && ((Ajx3Page) page).getAjxView() != null) {
                    ActiveEventReporter.reportActiveEvent("pagehide", "1");
                }
            }

            @Override
            public void onActivityStart() {
                if (page instanceof Ajx3Page && ((Ajx3Page) page).getAjxView() != null) {
                    ActiveEventReporter.reportActiveEvent("pageshow", "1");
                }
            }
        });
    }

    public AjxPageHolder(AbstractBasePage page, AjxView ajxView) {
        this(page);
        this.ajxView = ajxView;
    }

    public void setPendingArgs(Object tempArgs) {
        this.pendingArgs = tempArgs;
    }

    public void release() {
        PageRegistry.removePage(page);
        PageRegistry.addPage(page);
    }

    public void show() {
        // The view gets false on the first call and on the first call after a cover, and true
        // otherwise. For example, the first show passes false, the next passes true, and after
        // onCover the next passes false and clears covered. pendingArgs reach the view once and
        // are then cleared, but stay held while ajxView is null.
        if (firstShow) {
            firstShow = false;
            shown = false;
        } else if (covered) {
            covered = false;
            shown = false;
        } else {
            shown = true;
        }
        if (ajxView != null) {
            ajxView.pageShow(shown, pendingArgs);
            pendingArgs = null;
        }
    }

    public void hide() {
        boolean showCover = hidden;
        if (ajxView != null) {
            ajxView.pageHide(showCover);
        }
    }

}
