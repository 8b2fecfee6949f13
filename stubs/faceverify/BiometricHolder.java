// Stand-in for the face-verification SDK's BiometricHolder (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package faceverify;

public class BiometricHolder {
    public com.dtf.toyger.base.ToygerBiometricInfo biometricInfo;
    public java.util.List<faceverify.MediaItem> biometrics;
    public boolean released;
    public BiometricHolder() {
    }
    public java.util.List<faceverify.MediaItem> getEvidences() {
        return null;
    }
    public java.util.List<faceverify.MediaItem> getConfigExtras() {
        return null;
    }
}
