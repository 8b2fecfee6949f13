// Stand-in for the face-verification SDK's AudioManager2 (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package faceverify;

public class AudioManager2 {
    public static boolean audioIds;
    public static java.lang.Object currentName;
    public static boolean loadedIds;
    public static int soundPool;
    public AudioManager2() {
    }
    public static void initSoundPool() {
    }
    public static void loadFromDir(java.lang.String a0, java.lang.String a1, boolean a2) {
    }
    public static boolean isCached(java.lang.String a0) {
        return false;
    }
    public static java.lang.Object stopAll() {
        return null;
    }
}
