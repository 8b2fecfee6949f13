/*
 * Mutable result record: the two-argument constructor sets the total count and space size, while
 * successByteSize and successNum stay zero until a caller fills them; toString prints all four
 * under cpBundle labels.
 */
package unnamed;

public class BundleResultInfo {
    public int totalNumber;
    public long spaceSize;
    public long successByteSize;

    public long successNum;


    public BundleResultInfo(){}

    public BundleResultInfo(int number, long byteSize){
        totalNumber = number;
        spaceSize = byteSize;
    }

    @Override
    public String toString() {
        return "BundleResultInfo{" +
                "cpBundlesTotalNumber=" + totalNumber +
                ", cpBundleSpaceSize=" + spaceSize +
                ", cpBundleSuccessByteSize=" + successByteSize +
                ", cpBundleSuccessNum=" + successNum +
                '}';
    }
}
