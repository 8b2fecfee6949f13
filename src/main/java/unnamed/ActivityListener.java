package unnamed;

/**
 * A page's listener for the lifecycle of the activity that hosts it.
 */
public interface ActivityListener {
    void onActivityStart();

    void onActivityResume();

    void onActivityPause();

    void onActivityStop();
}
