/*
 * Holds a mutable pair of a long timestamp and an int count, with plain getters and setters that
 * do no checks.
 */
package unnamed;

// 记录某个时候的value
public class Counter {
    public long timestamp;

    public int count;

    public Counter(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }
}
