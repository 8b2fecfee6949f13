/*
 * Tracks a parse position inside the range from lowerBound up to upperBound. The bounds are fixed
 * at construction, the position starts at the lower bound, and setPosition moves it anywhere
 * within the bounds, the upper bound included.
 */
package unnamed;

public class ParserCursor {
    
    public final int lowerBound;
    public final int upperBound;
    public int position;
    
    public ParserCursor(int lowerBound, int upperBound) {
        super();
        // Rejects a negative lower bound or a lower bound above the upper one; equal bounds are
        // allowed and give a cursor that is at the end from the start.
        if (lowerBound < 0) {
            throw new IndexOutOfBoundsException("Lower bound cannot be negative");
        }
        if (lowerBound > upperBound) {
            throw new IndexOutOfBoundsException("Lower bound cannot be greater then upper bound");
        }
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.position = lowerBound;
    }

    public int getUpperBound() {
        return this.upperBound;
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * setPosition accepts upperBound itself, so a cursor moved there reports true here.
     */
    public boolean isAtEnd() {
        return this.position >= this.upperBound;
    }

    public void setPosition(int pos) {
        if (pos < this.lowerBound) {
            throw new IndexOutOfBoundsException();
        }
        if (pos > this.upperBound) {
            throw new IndexOutOfBoundsException();
        }
        this.position = pos;
    }

    /**
     * Formats the cursor as lower>position>upper in brackets; for example, bounds 0 and 10 at
     * position 4 give [0>4>10].
     */
    @Override
    public String toString() {
        CharArrayBuffer buf = new CharArrayBuffer(16);
        buf.append('[');
        buf.append(Integer.toString(this.lowerBound));
        buf.append('>');
        buf.append(Integer.toString(this.position));
        buf.append('>');
        buf.append(Integer.toString(this.upperBound));
        buf.append(']');
        return buf.toString();
    }

}
