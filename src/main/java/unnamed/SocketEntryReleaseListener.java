/*
 * When its operation completes, with or without an exception, removes its SocketPool entry from
 * the registry and releases its tag, both while holding the owner pool's monitor so code locking
 * that pool sees both changes together.
 */
package unnamed;

public final class SocketEntryReleaseListener
implements BaseListener {
    public final SocketPool owner;
    public final EntryList registry;
    public final SocketPool.Entry entry;
    public final String tag;

    public SocketEntryReleaseListener(SocketPool owner, EntryList registry, SocketPool.Entry entry, String tag) {
        this.owner = owner;
        this.registry = registry;
        this.entry = entry;
        this.tag = tag;
    }

    @Override
    public final void onCompleted(Exception exception) {
        SocketPool lock = this.owner;
        synchronized (lock) {
            EntryList entries = this.registry;
            SocketPool.Entry current = this.entry;
            entries.remove(current);
            this.owner.releaseTag(this.tag);
            return;
        }
    }
}
