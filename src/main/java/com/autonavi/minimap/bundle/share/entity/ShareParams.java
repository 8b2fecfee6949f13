/*
 * Holds the per-channel parameter objects for a share request, one public field per channel, each
 * null until a caller fills it. Every channel type extends BaseParam for the shared enabled flag,
 * title and url. The two ShareTypeBaseParam subclasses add text, a thumbnail and type ids, and
 * differ only in the channelId their constructors set.
 */
package com.autonavi.minimap.bundle.share.entity;

import android.graphics.Bitmap;

import com.amap.api.services.a.IntArrayHolder;
import com.valdevia.android.share.api.entity.ShareParam;

public final class ShareParams {
    public DingTalkParam dingTalkShare;
    public IntArrayHolder jgParam;
    public MailParam mailShare;
    public MicarParam micarShare;
    public NinebotParam ninebotShare;
    public ShortLinkParam shortLinkShare;
    public ShareTypeDefaultParam shareChannel;
    public ShareTypeParam shareTypeParam;
    public SmsParam smsShare;
    public WeixinFileParam weixinFileShare;
    public WeixinImageParam weixinImageShare;
    public ChatParam chatShare;
    public QqParam qqShare;

    public static class BaseParam {
        /**
         * New params start enabled; a caller has to clear this flag explicitly to turn a channel
         * off.
         */
        public boolean enabled = true;
        /**
         * Boxed so it can hold null, its default, as well as true and false.
         */
        public Boolean extra = null;
        public String title;
        public String url;
    }

    public abstract static class ShareTypeBaseParam extends BaseParam {
        /**
         * Set to 1 by ShareTypeParam and to 0 by ShareTypeDefaultParam; shareType is left at the
         * int default of 0.
         */
        public int channelId;
        public int shareType;
        public String text;
        public Bitmap thumbnail;
    }

    /**
     * Adds no fields of its own; MicarShare and NinebotShare both take this type as their param.
     */
    public static final class MicarParam extends BaseParam {
    }

    public static final class WeixinFileParam extends BaseParam {
        public String path;
        public String text;
        public Bitmap thumbnail;
    }

    public static final class WeixinImageParam extends BaseParam {
        public String path;
        public String text;
        public Bitmap thumbnail;
    }

    public static final class DingTalkParam extends BaseParam {
        public String imageUrl;
        /**
         * Starts as Unknown rather than null.
         */
        public ShareParam.DingDingParam.SendType sendType = ShareParam.DingDingParam.SendType.Unknown;
        public Bitmap thumbnail;
    }

    public static final class MailParam extends BaseParam {
        public String address;
        /**
         * Off by default, unlike the inherited enabled flag, which starts on.
         */
        public boolean sendEnabled = false;
    }

    public static final class ShortLinkParam extends BaseParam {
        /**
         * Starts at zero for a new link, while shortUrl starts null until it is filled.
         */
        public int clickCount = 0;
        public String shortUrl;
    }

    public static final class ChatParam extends BaseParam {
    }

    public static final class QqParam extends BaseParam {
    }

    public static final class SmsParam extends BaseParam {
    }

    public static final class NinebotParam extends BaseParam {
    }

    public static final class ShareTypeParam extends ShareTypeBaseParam {
        public ShareTypeParam() {
            channelId = 1;
        }
    }

    public static final class ShareTypeDefaultParam extends ShareTypeBaseParam {
        public ShareTypeDefaultParam() {
            channelId = 0;
        }
    }
}
