package unnamed;

/**
 * One business flow (an order, a login ...) whose log lines the log service keeps together.
 */
public class BizFlow {
}
