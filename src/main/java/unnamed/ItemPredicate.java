/*
 * Three boolean checks on a Disposable item: accept it, reject it, and whether it can be handled
 * at all.
 */
package unnamed;

public interface ItemPredicate {
    boolean acceptItem(Disposable item);

    boolean rejectItem(Disposable item);

    boolean canHandleItem(Disposable item);
}
