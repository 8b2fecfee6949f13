package unnamed;

public final class CompletionCallback2
implements BaseListener {
    public final RequestManager owner;
    public final EntryList registry;
    public final RequestManager.Entry entry;
    public final String tag;

    public CompletionCallback2(RequestManager owner, EntryList registry, RequestManager.Entry entry, String tag) {
        this.owner = owner;
        this.registry = registry;
        this.entry = entry;
        this.tag = tag;
    }

    @Override
    public final void onCompleted(Exception exception) {
        RequestManager lock = this.owner;
        synchronized (lock) {
            EntryList entries = this.registry;
            RequestManager.Entry current = this.entry;
            entries.remove(current);
            this.owner.releaseTag(this.tag);
            return;
        }
    }
}
