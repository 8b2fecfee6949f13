/*
 * Immutable holder for a width, height and rotation in degrees, with a mutable builder that fills
 * the same three ints.
 */
package unnamed;

public class Triple {
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public Triple(int width, int height, int rotationDegrees) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    /**
     * Unset builder fields stay 0; build copies the current values, so one builder can yield
     * several Triples, and later setter calls leave those already built unchanged.
     */
    public static class TripleBuilder {
        public int width;
        public int height;
        public int rotationDegrees;

        public TripleBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public TripleBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public TripleBuilder setRotationDegrees(int rotationDegrees) {
            this.rotationDegrees = rotationDegrees;
            return this;
        }

        public Triple build() {
            return new Triple(width, height, rotationDegrees);
        }
    }
}
