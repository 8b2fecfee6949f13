/*
 * Holds log group names and tag or event strings as static constants. A private constructor keeps
 * the class from being instantiated. The three group names share the "paas." prefix, and the rest
 * are short strings written in mixed styles.
 */
package com.valdevia.android.alc.api.constant;

/**
 * amap log
 *
 */
public class AmapLogConstant {
    /**
     * Private so the class is used only through its static fields.
     */
    private AmapLogConstant(){

    }

    /**
     * The three group names share the "paas." prefix, followed by the group.
     */
    public static final String GROUP_NAME_MAIN = "paas.main";

    public static final String GROUP_NAME_BIZ_ORDER = "paas.bizOrder";

    public static final String GROUP_NAME_PERFORMANCE = "paas.performance";

    // 下面是APP内使用的tag，以及event

    public static final String KEY_DATA_ACTION = "action";

    public static final String AJX_SERVICE_SWITCH = "ajxServiceSwitch";

    public static final String SYSTEM_EXIT = "systemExit";

    public static final String FOUR_IN_ONE = "fourInOne";

    /**
     * The values are written in mixed case, such as "IM" and "oneAPP", so they are distinct
     * strings and must be copied exactly.
     */
    public static final String ALC_CRASH = "crash";
    public static final String ALC_MOCK_LOCATION = "m_loc";
    public static final String ALC_FROM_NATIVE = "native";
    public static final String ALC_NAVI_TTS = "naviTTS";
    public static final String ALC_ALI_TTS = "aliyunTTS";
    public static final String ALC_YYFACE = "yyface";

    /**
     * The AJX tags mix snake case "ajx_effect" with camel case "ajxUpdate" and
     * "ajxBundleRollBack".
     */
    public static final String ALC_AJX_EFFECT = "ajx_effect";
    public static final String ALC_AJX_INFO = "ajxUpdate";
    public static final String ALC_AJX_BUNDLE_ROLLBACK = "ajxBundleRollBack";

    public static final String ALC_ALC_EVENTCODE_TCSDK = "tcsdk";
    public static final String ALC_EVENTCODE_TOAST = "toast";
    public static final String ALC_EVENTCODE_AUDIO_RECORD = "audio_record";
    public static final String ALC_EVENTCODE_H5_AUDIO_RECORD = "h5_audio_record";
    public static final String ALC_EVENTCODE_DINGTALK_AUDIO_RECORD = "dingtalk_audio_record";
    public static final String ALC_EVENTCODE_AUDIO_SILENCE = "audio_silence";
    public static final String ALC_EVENTCODE_IM = "IM";
    public static final String ALC_EVENTCODE_REGISTER_PUSH = "register_push";
    public static final String ALC_EVENTCODE_APPINIT = "appInit";
    /**
     * The constant name and its value differ ("ajxHotUpdate"), so a search for the value will not
     * find the name.
     */
    public static final String ALC_EVENTCODE_AJXPATCHUPDATE = "ajxHotUpdate";
    public static final String ALC_ONE_KEY_LOGIN = "onekeyLogin";
    public static final String ALC_EVENTCODE_KSSDK = "kssdk";

    public static final String ALC_EVENTCODE_RPSDK = "rpsdk";

    /**
     * CRO服务上报所使用的tag
     */
    public static final String ALC_EVENTCODE_CRO_SERVICE = "cro_service";

    /**
     * oneAPP上报相关event所使用的tag
     */
    public static final String ALC_EVENTCODE_ONE_APP = "oneAPP";

    /**
     * cpid有效性检测上报相关event所使用的tag
     */
    public static final String ALC_EVENTCODE_CPID_CHECK = "cpidEffectiveCheck";
}
