package unnamed;

/**
 * Only the declared signature is shown; implementations decide what acceptance means.
 */
public interface Matcher2 {
    boolean accepts(String serviceIntentAction, PageView activityContext);
}
