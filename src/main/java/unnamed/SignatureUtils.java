/*
 * Reads the signing certificates of an installed package and turns one into a lowercase hex
 * digest, caching the app's own SHA1 in a static field. getSignatureDigest fetches the signers
 * with getSignatures and hashes the first one through digestSignature.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 包签名工具类
 */
public class SignatureUtils {
    // 缓存一下签名-sha1
    public static String cachedSha1;

    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            // From API 28 the signing info is read and its APK content signers are returned; older
            // versions read the signatures field instead.
            if (Build.VERSION.SDK_INT >= 28) {
                SigningInfo signingInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                return signingInfo.getApkContentsSigners();
            }
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            Logger7.logException(e);
            return null;
        }
    }

    public static String digestSignature(Signature signature, String algorithm) {
        byte[] hashText = signature.toByteArray();
        String result = "error!";
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            if (md != null) {
                byte[] digest = md.digest(hashText);
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // OR-ing 0x100 forces three hex digits so the substring keeps the last two,
                    // preserving leading zeros: byte 0x0A gives 10a, then 0a.
                    sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                }
                result = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            Logger7.logException(e);
        }
        return result;
    }

    public static String getAppSha1(Context context) {
        // A null result is not cached, so a failed lookup is tried again on the next call.
        if (TextUtils.isEmpty(cachedSha1)) {
            cachedSha1 = getSignatureDigest(context, context.getPackageName(), "SHA1");
        }
        return cachedSha1;
    }

    public static String getSignatureDigest(Context ctx, String pkgName, String digestAlgorithm) {
        Signature[] signatures = getSignatures(ctx, pkgName);
        if (signatures != null) {
            for (Signature signature : signatures) {
                // Only SHA1 is handled and only the first signer is hashed; any other algorithm
                // name, or an empty array, yields null.
                if ("SHA1".equals(digestAlgorithm)) {
                    return digestSignature(signature, "SHA1");
                }
            }
        }
        return null;
    }
}
