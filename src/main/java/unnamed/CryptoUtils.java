/*
 * Static shortcuts that look up the default IBasaltService implementation through ServiceLookup on
 * every call, pass the arguments on unchanged and return the service's result. No state is kept
 * between calls.
 */
package unnamed;

import com.valdevia.android.basalt.api.IBasaltService;

public class CryptoUtils
{
    /**
     * Passes the input and key to amapDecodeV2; amapEncode is the counterpart and calls
     * amapEncodeV2.
     */
    public static String amapDecode(String input, String key)
    {
        return ((IBasaltService)ServiceLookup.getDefaultImpl(IBasaltService.class)).amapDecodeV2(input, key);
    }

    public static String amapEncode(String input, String key)
    {
        return ((IBasaltService)ServiceLookup.getDefaultImpl(IBasaltService.class)).amapEncodeV2(input, key);
    }

    public static byte[] decryptBytes2(byte[] data)
    {
        return ((IBasaltService)ServiceLookup.getDefaultImpl(IBasaltService.class)).decryptBytes(data);
    }

    public static String decryptText(String text)
    {
        return ((IBasaltService)ServiceLookup.getDefaultImpl(IBasaltService.class)).decrypt(text);
    }

    /**
     * Calls the same decrypt method as decryptText, so both return the same result for the same
     * text.
     */
    public static String decrypt2(String text)
    {
        return ((IBasaltService)ServiceLookup.getDefaultImpl(IBasaltService.class)).decrypt(text);
    }

    public static byte[] encryptBytes2(byte[] data)
    {
        return ((IBasaltService)ServiceLookup.getDefaultImpl(IBasaltService.class)).encryptBytes(data);
    }

    public static String encryptText(String text)
    {
        return ((IBasaltService)ServiceLookup.getDefaultImpl(IBasaltService.class)).encrypt(text);
    }

    /**
     * Like encryptText, this delegates to the service's encrypt.
     */
    public static String encrypt2(String text)
    {
        return ((IBasaltService)ServiceLookup.getDefaultImpl(IBasaltService.class)).encrypt(text);
    }
}
