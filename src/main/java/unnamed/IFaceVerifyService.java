/*
 * Declares a service that starts face verification for a task ID and returns meta information.
 */
package unnamed;

import android.content.Context;

public interface IFaceVerifyService {

    void startFaceVerify(Context context, String taskId, ResultCallback10 listener);

    String getMetaInfo(Context context);
}
