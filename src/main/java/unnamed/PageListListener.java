/*
 * Notified with the ImMessage lists that were added or removed.
 */
package unnamed;

import java.util.List;

public interface PageListListener {
    void onPagesAdded(List<ImMessage> added);

    void onPagesRemoved(List<ImMessage> removed);
}
