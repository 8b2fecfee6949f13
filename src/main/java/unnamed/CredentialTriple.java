/*
 * Holds three immutable string values and reports whether all of them are present.
 */
package unnamed;

import android.text.TextUtils;

public class CredentialTriple {
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public CredentialTriple(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a null or empty value in any of the three
     * fields makes this false.
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(firstValue) && !TextUtils.isEmpty(secondValue) && !TextUtils.isEmpty(thirdValue);
    }
}
