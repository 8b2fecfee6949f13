package unnamed;

/**
 * A page of the immersive (3D) render that hears the render's interaction results.
 */
public interface ImmersiveListener {
}
