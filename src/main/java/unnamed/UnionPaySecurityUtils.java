/*
 * Helpers around a payment SDK's stored configuration and the signing certificates of installed
 * apps. getAppCaFromConfig reads three stored values. It checks that a SHA-1 digest of the decoded
 * config matches a signature the SDK returns for the stored mode, and only then extracts the CA of
 * the entry whose type is app. bytesToHex supplies the last encoding step of that check.
 * getCertificateFingerprint hashes the first signing certificate of a package. Parse, digest and
 * SDK failures are caught and turned into an empty string or null.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.UPPayWapActivity;
import com.unionpay.utils.UPUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UnionPaySecurityUtils {
    public static final HashMap cache = new CodeTable();

    /**
     * Reads the whole stream in 2048-byte chunks and decodes the result as UTF-8. A null stream
     * gives null, and so does any error while reading.
     */
    public static String readStreamToString(InputStream stream) {
        if (stream == null) {
            return null;
        } else {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];

                while (true) {
                    int length = stream.read(buf);
                    // End of stream stops the loop and returns what was collected, which is an
                    // empty string for an empty stream.
                    if (length <= 0) {
                        return bos.toString("UTF-8");
                    }

                    bos.write(buf, 0, length);
                }
            } catch (Throwable ex) {
                return null;
            }
        }
    }

    /**
     * Returns the decoded CA of the first array entry whose type is app. Returns an empty string
     * when a stored value is missing, the signature check fails, the config is not a JSON array,
     * or no entry matches.
     */
    public static String getAppCaFromConfig() {
        String configs = UPUtils.o0o0o(null, "configs");
        String mode = UPUtils.o0o0o(null, "mode");
        String orValue = UPUtils.o0o0o(null, "or");
        String configJson;
        // All three stored values must be non-empty. Otherwise configJson becomes empty, the
        // JSONArray parse below fails, and the result is empty.
        if (!TextUtils.isEmpty(configs) && !TextUtils.isEmpty(mode) && !TextUtils.isEmpty(orValue)) {
            try {
                JSONObject configObject = new JSONObject(configs);
                String sign = com.amap.api.services.a.JsonFieldReader.readString("sign", configObject);
                int modeValue = 0;

                try {
                    // A non-numeric mode falls back to 0, which is still passed to the SDK.
                    modeValue = Integer.parseInt(mode);
                } catch (Exception ex) {
                }

                // The actual config array sits Base64-encoded under the inner key configs. This
                // decoded text is both what gets hashed and, if the check passes, what gets
                // parsed.
                configJson = new String(Base64.decode(configObject.getString("configs"), 2));
                String sePayConf;
                // sePayConf is optional. When present, its decoded text is hashed between the
                // config and the or value.
                if (configObject.has("sePayConf")) {
                    sePayConf = new String(Base64.decode(configObject.getString("sePayConf"), 2));
                } else {
                    sePayConf = "";
                }

                // The hashed text is the config, then sePayConf if it is non-empty, then orValue.
                // For example, config [] with no sePayConf and orValue X hashes the text []X.
                String content = configJson + (TextUtils.isEmpty(sePayConf) ? "" : sePayConf) + orValue;
                String digest = null;

                try {
                    // getBytes with no argument uses the platform default charset.
                    byte[] contentBytes = content.getBytes();
                    MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                    sha1.reset();
                    sha1.update(contentBytes);
                    byte[] hash = sha1.digest();
                    // Each byte becomes two lowercase hex digits, high nibble first, giving 40
                    // characters for SHA-1's 20 bytes; a byte of 0x3A gives 3a. If hashing throws,
                    // digest stays null.
                    StringBuilder hex = new StringBuilder(hash.length * 2);
                    for (byte b : hash) {
                        int value = b & 0xff;
                        hex.append("0123456789abcdef".charAt(value >> 4));
                        hex.append("0123456789abcdef".charAt(value & 0xf));
                    }
                    digest = hex.toString();
                } catch (Throwable ex) {
                }

                // Hex-encodes the bytes of the lowercase digest text, so each digest character
                // becomes two uppercase digits: a (0x61) becomes 61 and 3 (0x33) becomes 33,
                // making the expected sign 80 characters. A null digest yields an empty string,
                // which can never satisfy the check below.
                String expectedSign = bytesToHex(digest);

                // Signature returned by the SDK for this mode; null if the SDK call failed
                String actualSign;
                try {
                    // The SDK derives the signature from the mode and the sign field. A null
                    // result becomes an empty string and an exception becomes null, and both fail
                    // the check.
                    byte[] signBytes = UPUtils.forConfig(modeValue, sign);
                    if (signBytes != null) {
                        try {
                            actualSign = new String(signBytes, "utf-8");
                        } catch (Throwable ex) {
                            actualSign = "";
                        }
                    } else {
                        actualSign = "";
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    actualSign = null;
                }

                // A rejected config is blanked rather than returned, so the array parse below
                // fails and the method returns an empty string.
                if (TextUtils.isEmpty(actualSign) || !actualSign.equals(expectedSign)) {
                    configJson = "";
                }
            } catch (Exception ex) {
                configJson = "";
            }
        } else {
            configJson = "";
        }

        JSONArray array;
        try {
            array = new JSONArray(configJson);
        } catch (Exception ex) {
            return "";
        }

        int length = array.length();
        // Entries are scanned in order and the first one whose type is app wins; any later app
        // entries are ignored.
        for (int index = 0; index < length; ++index) {
            Object item;
            if (index < array.length() && index >= 0) {
                try {
                    item = array.get(index);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    item = null;
                }
            } else {
                item = null;
            }

            if (item != null) {
                JSONObject entry = (JSONObject) item;
                if ("app".equals(com.amap.api.services.a.JsonFieldReader.readString("type", entry))) {
                    String ca = com.amap.api.services.a.JsonFieldReader.readString("ca", entry);
                    // The ca field is Base64-decoded and returned as text.
                    return new String(Base64.decode(ca, 2));
                }
            }
        }

        return "";
    }

    /**
     * Returns the uppercase hex digest, without separators, of the first signing certificate of
     * packageName, using the given MessageDigest algorithm. A missing context, package, signature
     * or certificate, or an unknown algorithm, yields an empty string.
     */
    public static String getCertificateFingerprint(UPPayWapActivity context, String packageName, String algorithm) {
        String fingerprint = null;

        try {
            PackageManager packageManager;
            if (context != null) {
                packageManager = context.getPackageManager();
            } else {
                packageManager = null;
            }

            PackageInfo packageInfo;
            if (packageManager != null) {
                try {
                    // Flag 64 is the platform's GET_SIGNATURES value, which fills
                    // packageInfo.signatures read below.
                    packageInfo = packageManager.getPackageInfo(packageName, 64);
                } catch (PackageManager.NameNotFoundException ex) {
                    ex.printStackTrace();
                    packageInfo = null;
                }
            } else {
                packageInfo = null;
            }

            if (packageInfo != null) {
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length > 0) {
                    // Only the first signature is hashed; any others are ignored.
                    Signature signature = signatures[0];
                    if (signature != null) {
                        byte[] signatureBytes = signature.toByteArray();
                        ByteArrayInputStream input = new ByteArrayInputStream(signatureBytes);
                        CertificateFactory factory;

                        try {
                            factory = CertificateFactory.getInstance("X509");
                        } catch (CertificateException ex) {
                            ex.printStackTrace();
                            factory = null;
                        }

                        Certificate certificate;
                        if (factory != null) {
                            try {
                                certificate = (X509Certificate) factory.generateCertificate(input);
                            } catch (CertificateException ex) {
                                ex.printStackTrace();
                                certificate = null;
                            }
                        } else {
                            certificate = null;
                        }

                        try {
                            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                            if (certificate != null) {
                                byte[] digest = messageDigest.digest(certificate.getEncoded());
                                StringBuilder builder = new StringBuilder(digest.length * 2);

                                for (int i = 0; i < digest.length; ++i) {
                                    // toHexString sign-extends negative bytes, so -1 gives
                                    // ffffffff and only the last two characters are kept, giving
                                    // FF. A byte of 5 gives 5, which is padded to 05. hexLength is
                                    // taken before padding, so the padded value is not trimmed.
                                    String hex = Integer.toHexString(digest[i]);
                                    int hexLength = hex.length();
                                    if (hexLength == 1) {
                                        hex = "0".concat(hex);
                                    }

                                    if (hexLength > 2) {
                                        hex = hex.substring(hexLength - 2, hexLength);
                                    }

                                    builder.append(hex.toUpperCase());
                                    if (i < digest.length - 1) {
                                        // Colons separate the bytes here but are stripped again
                                        // before returning, so the result is plain hex such as
                                        // 0AFF.
                                        builder.append(':');
                                    }
                                }

                                fingerprint = builder.toString();
                            }
                        } catch (NoSuchAlgorithmException | CertificateEncodingException ex) {
                            ex.printStackTrace();
                        }

                        if (fingerprint != null) {
                            return fingerprint.replaceAll(":", "");
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }

        return "";
    }

    /**
     * Turns each byte of src, in the platform default charset, into two uppercase hex digits; AB
     * gives 4142, and null gives an empty string.
     */
    public static String bytesToHex(String src) {
        if (src == null) {
            return "";
        } else {
            char[] strArr = "0123456789ABCDEF".toCharArray();
            StringBuilder sb = new StringBuilder("");

            for (byte b : src.getBytes()) {
                sb.append(strArr[(b & 0xF0) >> 4]);
                sb.append(strArr[b & 0x0F]);
            }
            return sb.toString().trim();
        }
    }
}
