// Stand-in for the face-verification SDK's VerifyContentBody (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package faceverify;

public class VerifyContentBody {
    public int meta;
    public VerifyContentBody() {
    }
}
