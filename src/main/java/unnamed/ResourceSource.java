/*
 * Enumerates three constants, SOURCE, TRANSFORMED and NONE, with no fields or behavior.
 */
package unnamed;

public enum ResourceSource {
    SOURCE,
    TRANSFORMED,
    NONE
}
