package unnamed;

/**
 * A request for the local path of a cloud resource (CloudResourceService.getPath).
 */
public class ResourceRequest {
}
