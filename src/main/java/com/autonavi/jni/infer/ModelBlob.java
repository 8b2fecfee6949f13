/*
 * Carries one named feature between Java and native inference: its dimensions, dimension format
 * and data in one of four typed arrays. dataType starts at -1, and each setter records which array
 * it filled. A later setter does not clear an earlier array, so several can be non-null while
 * dataType names only the last.
 */
package com.autonavi.jni.infer;

public class ModelBlob {
    public static final int DATATYPE_INT = 0;
    public static final int DATATYPE_STRING = 1;
    public static final int DATATYPE_FLOAT = 2;
    public static final int DATATYPE_DOUBLE = 3;

    private String featureName;
    private int[] dims;
    private int dimFormat = 0;
    private int dataType;
    private int[] listInt;
    private String[] listString;
    private float[] listFloat;
    private double[] listDouble;

    public ModelBlob(){
        // -1 matches no DATATYPE constant, which marks a blob with no data set yet.
        dataType = -1;
    }

    public ModelBlob(String featureName, int[] dims, int dimFormat) {
        dataType = -1;
        this.featureName = featureName;
        this.dims = dims;
        this.dimFormat = dimFormat;
    }

    public int getDataType() {
        return dataType;
    }

    public int getDimFormat() {
        return dimFormat;
    }

    public int[] getDims() {
        return dims;
    }

    public String getFeatureName() {
        return featureName;
    }

    public double[] getListDouble() {
        return listDouble;
    }

    public float[] getListFloat() {
        return listFloat;
    }

    public int[] getListInt() {
        return listInt;
    }

    public String[] getListString() {
        return listString;
    }

    public void setListDouble(double[] listDouble) {
        // The double setter stores DATATYPE_DOUBLE, which is 3, so code comparing against the
        // constant will match.
        dataType = DATATYPE_DOUBLE;
        this.listDouble = listDouble;
    }

    public void setListFloat(float[] listFloat) {
        // 2 is the value of DATATYPE_FLOAT. The int and string setters likewise write 0 and 1.
        dataType = 2;
        this.listFloat = listFloat;
    }

    public void setListInt(int[] listInt) {
        dataType = 0;
        this.listInt = listInt;
    }

    public void setListString(String[] listString) {
        dataType = 1;
        this.listString = listString;
    }
}
