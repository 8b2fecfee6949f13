package unnamed;

/**
 * One part of a result that ResultHolder keeps; a part takes the slots of the kinds it implements.
 */
public interface ResultPart {
}
