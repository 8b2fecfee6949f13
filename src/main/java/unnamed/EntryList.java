package unnamed;

import java.util.ArrayDeque;

/**
 * The idle sockets of one lookup in a {@link SocketPool}, the most recently idle last.
 */
public class EntryList extends ArrayDeque<SocketPool.Entry> {
}
