package unnamed;

/**
 * A resource that does work of its own (e.g. preparing a bitmap for drawing) once it is loaded,
 * before it is shown.
 */
public interface Initializable {
    void initialize();
}
