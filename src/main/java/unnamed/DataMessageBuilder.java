package unnamed;

/**
 * The content of a custom IM message: the page's data bytes and the sub type that tells the
 * receiving page how to read them.
 */
public class DataMessageBuilder {
    private byte[] data;
    private int subType;

    public DataMessageBuilder setData(byte[] data) {
        this.data = data;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public DataMessageBuilder setSubType(int subType) {
        this.subType = subType;
        return this;
    }

    public int getSubType() {
        return subType;
    }
}
