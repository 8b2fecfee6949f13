package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page on the page stack, as the stack drives it: created with its navigator, bound to the data
 * it was started with, asked for its view, taken through start, resume, pause, stop and destroy,
 * and given the results of the pages it started.
 */
public interface PageEntry {
    void onCreate(PageStackNavigator navigator, Context context, LayoutInflater inflater, Object payload);

    void bind(ItemData data);

    View createView(ViewGroup container);

    /** Gets back the state saved when the page was last taken down. */
    void restoreState(ItemData state);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onResult(int resultCode, int requestCode, ItemData data);

    void onBackPressed();
}
