/*
 * Plain holder for camera rotation, translation and intrinsic arrays, with a validity flag.
 */
package unnamed;

public class CameraParams {

    public boolean valid;
    public float[] rotation;
    public float[] translation;
    public float[] intrinsics;
}
