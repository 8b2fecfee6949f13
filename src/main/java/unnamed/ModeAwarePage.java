package unnamed;

import android.content.Context;

/**
 * A page with the lifecycle of a fragment whose status bar and navigation bar style can be set
 * while it is on top.
 */
public interface ModeAwarePage {

    void onAttach(Context context);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void setStatusBarMode(BarStyle style);

    void setNavigatorBarMode(BarStyle style);
}
