/*
 * Receives messages in batches when they are added, changed or removed, plus progress updates
 * while a message is sent.
 */
package unnamed;

import java.util.List;

public interface MessageListener {
  void onAdded(List<ImMessage> messages);
  void onChanged(List<ImMessage> messages);
  void onRemoved(List<ImMessage> messages);
  void onSendProgress(MessageSendProgress progress);
}
