package unnamed;

/**
 * One answered permission request: the code it was asked with, the permissions and their grant
 * results.
 */
public class PermissionRequestResult {
    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    public PermissionRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public int[] getGrantResults() {
        return grantResults;
    }
}
