/*
 * Final class whose constructor takes a LottieDownloadCache and keeps nothing.
 */
package unnamed;

public final class DependencyHolder {

    public DependencyHolder(LottieDownloadCache downloadCache) {
    }

}
