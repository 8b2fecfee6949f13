// Stand-in for the face-verification SDK's BiometricHolder, the files the face capture collected: the biometrics (videos), the
// evidence images and the config extras (metadata files).
package faceverify;

import com.dtf.toyger.base.ToygerBiometricInfo;

import java.util.ArrayList;
import java.util.List;

public class BiometricHolder {
    public ToygerBiometricInfo biometricInfo;
    public final List<MediaItem> biometrics = new ArrayList<>();
    public final List<MediaItem> evidences = new ArrayList<>();
    public final List<MediaItem> configExtras = new ArrayList<>();
    public boolean released;

    public List<MediaItem> getEvidences() {
        return evidences;
    }

    public List<MediaItem> getConfigExtras() {
        return configExtras;
    }
}
