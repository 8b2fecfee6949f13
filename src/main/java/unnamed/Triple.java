package unnamed;

public class Triple {
    public final int a;
    public final int b;
    public final int c;

    public Triple(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public int getA() {
        return a;
    }

    public int getB() {
        return b;
    }

    public int getC() {
        return c;
    }

    /**
     * The builder's fields start at 0, so any value that is never set is built as 0.
     */
    public static class TripleBuilder {
        public int a;
        public int b;
        public int c;

        public TripleBuilder setA(int a) {
            this.a = a;
            return this;
        }

        public TripleBuilder setB(int b) {
            this.b = b;
            return this;
        }

        public TripleBuilder setC(int c) {
            this.c = c;
            return this;
        }

        /**
         * Each call makes a new, separate Triple from the current field values.
         */
        public Triple build() {
            return new Triple(a, b, c);
        }
    }
}
