package com.autonavi.map.fragmentcontainer.page.split;

/**
 * Insets of the four edges of a screen area, in pixels.
 */
public class EdgeInsert {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public EdgeInsert() {
    }

    public EdgeInsert(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public EdgeInsert(EdgeInsert other) {
        set(other);
    }

    public void set(EdgeInsert other) {
        if (other == null) {
            left = top = right = bottom = 0;
        } else {
            left = other.left;
            top = other.top;
            right = other.right;
            bottom = other.bottom;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EdgeInsert)) {
            return false;
        }
        EdgeInsert e = (EdgeInsert) o;
        return left == e.left && top == e.top && right == e.right && bottom == e.bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public String toString() {
        return "EdgeInsert(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
