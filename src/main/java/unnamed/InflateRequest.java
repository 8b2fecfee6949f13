package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * One layout that AsyncViewInflater inflates: what to inflate, for whom, and the result.
 */
public class InflateRequest {
    public AsyncViewInflater host;
    public int resid;
    public ViewGroup parent;
    public View view;
    public InflateCallback callback;
}
