/*
 * Bridges an Ajx3DialogPage into the AjxPageBase lifecycle. Each override runs the base behaviour
 * first and then the matching page method, so the page resumes, pauses on stop and releases after
 * the base has finished.
 */
package unnamed;

import com.valdevia.ajx3.Ajx3DialogPage;

public class DialogPageDelegate extends AjxPageBase<Ajx3DialogPage> {
    public DialogPageDelegate(Ajx3DialogPage page) {
        super(page);
    }

    @Override
    public void onPageEvent(int eventType, PagePresenter.DialogResult closeInfo, ValueStore input) {
        super.onPageEvent(eventType, closeInfo, input);
        page.handlePageEvent(eventType, closeInfo, input);
    }

    @Override
    public PagePresenter.BackPressResult onBackPressed() {
        // When the page blocks back, the press is reported as ignored and never reaches the base
        // handling.
        return !page.isBackBlocked() ? super.onBackPressed() : PagePresenter.BackPressResult.TYPE_IGNORE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        page.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        page.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        page.pause();
    }
}
