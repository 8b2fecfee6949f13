/*
 * Implemented by anything that can hand out a non-null ThemeProxy subtype P.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ProxyProvider<P extends ThemeProxy> {

    /**
     * 返回主题对应proxy对象
     *
     * @return proxy
     */
    @NonNull
    P proxy();
}
