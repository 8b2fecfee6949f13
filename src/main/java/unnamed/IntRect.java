/*
 * Mutable rectangle stored as origin plus width and height, not as right and bottom edges.
 */
package unnamed;

public class IntRect {
    public int left;
    public int top;
    public int width;
    public int height;

    public IntRect() {
    }
}
