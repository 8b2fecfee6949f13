/*
 * Callbacks that mirror an activity's lifecycle, result and back-press events, handed the hosting
 * fragment and activity at creation and at view attachment.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dtf.face.api.IDTFragment;

public interface ActivityPresenter {
    void onActivityResult(int i, int i2, Intent intent);

    boolean onBackPressed();

    void onCreate(IDTFragment iDTFragment, Activity activity);

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onViewAttach(IDTFragment iDTFragment, Activity activity);
}
