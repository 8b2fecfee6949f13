/*
 * Enumerates the places a resource can come from; all builds a new array holding the fourteen
 * constants in declaration order, so a caller may change it freely.
 */
package unnamed;

/**
 * This enumeration indicates where the resource comes from.
 */
public enum ResourceOrigin {

    None(-1),
    Network(0),
    AjxMemory(1),
    ContentStream(2),
    Asset(3),
    Web(4),
    Web3(5),
    AjxSVG(6),
    AjxResource(7),
    Oss(8),
    Resource(9),
    File(10),
    IM(11),
    PreDownload(12);

    ResourceOrigin(int code) {
    }

    public static ResourceOrigin[] all() {
        return new ResourceOrigin[]{None, Network, AjxMemory, ContentStream, Asset, Web, Web3,
                AjxSVG, AjxResource, Oss, Resource, File, IM, PreDownload};
    }
}
