/*
 * Three priority levels from low to high, each declared with a weight.
 */
package unnamed;

public enum  Priority2 {
    LOW(0.5F),
    NORMAL(1.0F),
    HIGH(1.5F);

    Priority2(float weight) {

    }
}
