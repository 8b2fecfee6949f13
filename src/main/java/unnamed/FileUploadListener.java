package unnamed;

/**
 * Hears the end of a security file upload; the uploaders only hand it on.
 */
public interface FileUploadListener {
}
