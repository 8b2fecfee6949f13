/*
 * Immutable width-and-height pair whose equality and hash use both fields, while its ordering
 * compares only area (width times height). toString renders it as "WxH", for example "640x480".
 */
package unnamed;

import androidx.annotation.NonNull;

public class Dimensions implements Comparable<Dimensions> {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (this == o) {
            return true;
        } else if (o instanceof Dimensions) {
            Dimensions other = (Dimensions) o;
            return this.width == other.width && this.height == other.height;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Swaps the two 16-bit halves of width before the XOR with height, so width 1 and height 2
        // give 65536 ^ 2 = 65538.
        return this.height ^ (this.width >>> 16 | this.width << 16);
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int compareTo(@NonNull Dimensions other) {
        // Equal areas compare as 0 even for different shapes, so 4x3 and 2x6 tie.
        return width * height - other.width * other.height;
    }

    public String toString() {
        return "" + this.width + "x" + this.height;
    }
}
