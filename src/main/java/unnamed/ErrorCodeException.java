/*
 * Checked exception that carries an integer error code alongside either a message or a cause.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(int errorCode, String tip) {
        super(tip);
        this.errorCode = errorCode;
    }

    @Override
    public @Nullable
    String getMessage() {
        // When its own message is null or empty and a cause exists, the cause's message is used
        // instead, so toString still has text to report.
        String msg = super.getMessage();
        if (TextUtils.isEmpty(msg) && getCause() != null) {
            msg = getCause().getMessage();
        }

        return msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ErrorCodeException(int errorCode, Throwable throwable) {
        super(throwable);
        this.errorCode = errorCode;
    }

    @NonNull
    @Override
    public String toString() {
        // Example: code 404 with tip "not found" gives "errorCode: 404, errorMsg: not found".
        return "errorCode: " + getErrorCode() + ", errorMsg: " + getMessage();
    }
}
