/*
 * Maps a voice language code to a numeric voice IP id and its directory and model names, and
 * builds the engine's JSON voice configuration from them. The codes "th" and "en" map to 503 and
 * 681, and everything else falls back to id 9. The path methods keyed by code and by id return the
 * same names for matching inputs.
 */
package com.cynetia.navisdk.audio;

import java.io.File;

import org.json.JSONObject;

public class CynetiaVoiceIpHelper {

    /**
     * Any code other than "th" or "en", including an empty one, gives 9; a null code throws
     * NullPointerException, because a String switch calls hashCode.
     */
    public static int getVoiceIp(String voiceType) {
        int ip;
        switch (voiceType) {
            case "th":
                ip = 503;
                break;
            case "en":
                ip = 681;
                break;
            default:
                ip = 9;
                break;
        }
        return ip;
    }

    /**
     * For each code this gives the same directory name as getVoiceIpPathById(getVoiceIp(code)).
     */
    public static String getVoiceIpPath(String voiceType) {
        String ipPath;
        switch (voiceType) {
            case "th":
                ipPath = "503_1753689399008";
                break;
            case "en":
                ipPath = "681_1758184801005";
                break;
            default:
                ipPath = "9_1626246953207";
                break;

        }
        return ipPath;
    }

    /**
     * For ip 681: root_path is the config path plus "/681_1758184801005", and model_path adds
     * "/amapEn_amap"; an unknown id such as 42 uses the default names but keeps ipId 42, and any
     * exception yields null.
     */
    public static String getVoicePathConfig(int ip) {
        try {
            String ipPath = getVoiceIpPathById(ip);
            String rootPath = CynetiaAudioFileUtil.getVoiceSqureConfigPath() + File.separator + ipPath;
            String subName = getVoiceIpName(ip);
            String modelPath = rootPath + File.separator + subName;
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("ipId", ip);
            jsonObject.put("sourceEngineType", 5);
            jsonObject.put("subName", subName);
            jsonObject.put("root_path", rootPath);
            jsonObject.put("model_path", modelPath);
            jsonObject.put("engineType", 5);

            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Ids other than 503 and 681 share the default model name.
     */
    public static String getVoiceIpName(int ip) {
        String name;
        switch (ip) {
            case 503:
                name = "amapThai_amap";
                break;
            case 681:
                name = "amapEn_amap";
                break;
            default:
                name = "linzhilinyuyin";
                break;

        }
        return name;
    }

    /**
     * Ids other than 503 and 681 share the default directory name, which is the one used for id 9.
     */
    public static String getVoiceIpPathById(int ip) {
        String name;
        switch (ip) {
            case 503:
                name = "503_1753689399008";
                break;
            case 681:
                name = "681_1758184801005";
                break;
            default:
                name = "9_1626246953207";
                break;

        }
        return name;
    }

}
