/*
 * Checks whether classes of optional face, OCR, Toyger, eID and wish/voice libraries can be
 * loaded, with one static method per group. Each method calls Class.forName on a fixed list of
 * fully qualified names, most of them assembled piece by piece in a StringBuilder, and stops at
 * the first class that fails. Each method returns an empty string when every class loads, and
 * otherwise the message of the exception it caught. The methods share no state and can be called
 * in any order.
 */
package unnamed;

public class ClassProbe {

    /**
     * Catches Throwable, so linkage and static-initializer errors are reported as the return
     * value, not only a missing class.
     */
    public static String probeNetworkModel() {
        try {
            Class.forName(new StringBuilder().append("com.dtf.face.").append("network.").append("model.").append("NetworkEnv").toString());
            return "";
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    public static String probeCoreClasses() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("com.dtf.face.").append("api.").append("IDTCrashCallback");
            Class.forName(sb.toString());
            // setLength(0) empties the builder so it can hold the next name.
            sb.setLength(0);
            sb.append("com.dtf.face.").append("network.").append("APICallback");
            Class.forName(sb.toString());
            sb.setLength(0);
            sb.append("com.dtf.face.").append("config.").append("DeviceSetting");
            Class.forName(sb.toString());
            return "";
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    public static String probeOcrClasses() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("com.dtf.face.").append("verify.").append("IOcrResultCallback");
            Class.forName(sb.toString());
            sb.setLength(0);
            sb.append("com.dtf.face.").append("ocr.").append("verify.").append("DTFOcrFacade");
            Class.forName(sb.toString());
            return "";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    public static String probeToygerClasses() {
        try {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("com.dtf.toyger.").append("base.").append("algorithm.").append("IToygerDelegate");
            Class.forName(sb2.toString());
            sb2.setLength(0);
            sb2.append("com.dtf.toyger.").append("base.").append("doc.").append("ToygerDocAlgorithmConfig");
            Class.forName(sb2.toString());
            sb2.setLength(0);
            sb2.append("com.dtf.toyger.").append("base.").append("ToygerLogger");
            Class.forName(sb2.toString());
            sb2.setLength(0);
            sb2.append("com.dtf.toyger.").append("base.").append("ToygerLog");
            Class.forName(sb2.toString());
            sb2.setLength(0);
            sb2.append("com.dtf.toyger.").append("base.").append("face.").append("FaceBlobManager");
            Class.forName(sb2.toString());
            return "";
        } catch (ClassNotFoundException e) {
            return e.getMessage();
        }
    }

    public static String probeEidClasses() {
        // The builder collects the failure message. It stays empty when all three classes load, so
        // "" is returned.
        StringBuilder sb = new StringBuilder();
        try {
            Class.forName("com.eidlink.idocr.sdk.EidLinkSE");
            Class.forName("org.jmrtd.cbeff.BiometricDataBlock");
            Class.forName("org.ejbca.cvc.PublicKeyEC");
        } catch (ClassNotFoundException e) {
            // StringBuilder.append turns a null message into the text "null".
            sb.append(e.getMessage());
        }
        return sb.toString();
    }

    public static String probeWishClasses() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("com.dtf").append(".wish").append(".api").append(".WishResponse");
            Class.forName(sb.toString());
            sb.setLength(0);
            sb.append("com.dtf").append(".wish").append(".ui").append(".WishFragment");
            Class.forName(sb.toString());
            sb.setLength(0);
            sb.append("com.dtf").append(".voice").append(".api").append(".IVoiceCallBack");
            Class.forName(sb.toString());
            return "";
        } catch (Throwable th) {
            return th.getMessage();
        }
    }


}
