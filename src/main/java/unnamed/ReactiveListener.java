package unnamed;

public interface ReactiveListener {
    /**
     * Receives an item delivered by this listener's source.
     */
    void onNext(ShortSink retiresink);

    void onSubscribe(RecordLifecycleListener query);
}
