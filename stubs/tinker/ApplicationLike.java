// Stand-in for the outside SDK class ApplicationLike (not served by any registry reached here): only the members the project calls.
package tinker;

public class ApplicationLike {
    public ApplicationLike() {
    }
    public android.content.Context getApplication() {
        return null;
    }
}
