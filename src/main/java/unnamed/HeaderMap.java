/*
 * StringListMap that creates ValueList lists, so each key's list carries an extra value.
 */
package unnamed;

import java.util.List;

public class HeaderMap extends StringListMap {
    @Override
    public final List<String> newList() {
        return new ValueList<>();
    }
}
