package unnamed;

/**
 * The version code of this build, as the manifest gives it; a release build reports the same.
 */
public final class AppBuildInfo {
    public static final int VERSION_CODE = 1;
    public static final int VERSION_CODE_FOR_RELEASE = VERSION_CODE;

    private AppBuildInfo() {
    }
}
