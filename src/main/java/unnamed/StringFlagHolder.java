/*
 * Holds a title and a tri-state flag where null means unset. hasFlag tells set from unset, while
 * getFlag reads unset as false. matchesTitle never matches an empty or null argument, even against
 * a null title.
 */
package unnamed;

import android.text.TextUtils;

public class StringFlagHolder {
    public String title;
    public Boolean flag = null;

    public boolean matchesTitle(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return TextUtils.equals(this.title, str);
    }

    public boolean hasFlag() {
        return this.flag != null;
    }

    public void setFlag(boolean value) {
        this.flag = Boolean.valueOf(value);
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public boolean getFlag() {
        Boolean bool = this.flag;
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }
}
