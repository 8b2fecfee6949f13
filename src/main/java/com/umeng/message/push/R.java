package com.umeng.message.push;

public final class R {
	private R() {
	}

	public static final class color {
		public static final int upush_notification_content_color = 2131100586;
		public static final int upush_notification_title_color = 2131100587;

		private color() {
		}
	}

	public static final class drawable {
		public static final int umeng_p_btn_blue = 2131233049;
		public static final int umeng_p_fb_close;
		public static final int umeng_p_fb_mark;
		public static final int umeng_p_fi_close = 2131233052;
		public static final int umeng_p_fi_mark;
		public static final int umeng_p_interstitial_mark = 2131233054;
		public static final int umeng_p_sound_off;
		public static final int umeng_p_sound_on;

		private drawable() {
		}

		static {
			umeng_p_fb_close = 2131233050;
			umeng_p_fb_mark = 2131233051;
			umeng_p_fi_mark = 2131233053;
			umeng_p_sound_off = 2131233055;
			umeng_p_sound_on = 2131233056;
		}
	}

	public static final class id {
		public static final int um_interstitial_bottom;
		public static final int um_interstitial_btn_detail = 2131297672;
		public static final int um_interstitial_content;
		public static final int um_interstitial_frame;
		public static final int um_interstitial_iv_close;
		public static final int um_interstitial_iv_logo;
		public static final int um_interstitial_mark = 2131297677;
		public static final int um_interstitial_tv_content;
		public static final int um_interstitial_tv_title;
		public static final int umeng_fi_close;
		public static final int umeng_fi_img;
		public static final int umeng_fi_mark;
		public static final int upush_notification_app_name;
		public static final int upush_notification_banner;
		public static final int upush_notification_content;
		public static final int upush_notification_content_layout = 2131297691;
		public static final int upush_notification_date;
		public static final int upush_notification_large_iv;
		public static final int upush_notification_shade_iv;
		public static final int upush_notification_small_icon;
		public static final int upush_notification_title;
		public static final int upush_notification_top_layout = 2131297697;

		private id() {
		}

		static {
			um_interstitial_bottom = 2131297671;
			um_interstitial_content = 2131297673;
			um_interstitial_frame = 2131297674;
			um_interstitial_iv_close = 2131297675;
			um_interstitial_iv_logo = 2131297676;
			um_interstitial_tv_content = 2131297678;
			um_interstitial_tv_title = 2131297679;
			umeng_fi_close = 2131297680;
			umeng_fi_img = 2131297681;
			umeng_fi_mark = 2131297682;
			upush_notification_app_name = 2131297688;
			upush_notification_banner = 2131297689;
			upush_notification_content = 2131297690;
			upush_notification_date = 2131297692;
			upush_notification_large_iv = 2131297693;
			upush_notification_shade_iv = 2131297694;
			upush_notification_small_icon = 2131297695;
			upush_notification_title = 2131297696;
		}
	}

	public static final class layout {
		public static final int umeng_p_fi_layout;
		public static final int umeng_p_interstitial_btm_layout = 2131493236;
		public static final int umeng_p_interstitial_layout;
		public static final int upush_notification_banner_layout;
		public static final int upush_notification_shade_layout;

		private layout() {
		}

		static {
			umeng_p_fi_layout = 2131493235;
			umeng_p_interstitial_layout = 2131493237;
			upush_notification_banner_layout = 2131493238;
			upush_notification_shade_layout = 2131493239;
		}
	}

	public static final class string {
		public static final int umeng_p_btn_detail = 2131693566;

		private string() {
		}
	}
}
