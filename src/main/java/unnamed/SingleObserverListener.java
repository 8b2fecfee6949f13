package unnamed;

/**
 * Callback pair for a single-result subscription.
 */
public interface SingleObserverListener {
    void onSubscribe(SubscribeEvent disposable);

    void onSuccess(SuccessEvent o);
}
