/*
 * Receives a login-success notice and the non-null result of a face verification.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.valdevia.android.face.tencent.api.bean.VerifyResult;

public interface FaceVerifyCallback {
    void onLoginSuccess();
    void onVerifyResult(@NonNull VerifyResult result);
}
