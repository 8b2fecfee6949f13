/*
 * Requests and releases transient audio focus through one lazily fetched AudioManager shared by
 * both focus methods, and caches the status bar height read from the platform dimension resource.
 * requestAudioFocus stores a new listener and, on API 26 and later, the built AudioFocusRequest in
 * static fields. abandonAudioFocus reads those fields to release the same focus, then clears them.
 * Exceptions from either focus path are passed to ExceptionUtils.rethrowUnlessIgnorable.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusHelper {
	public static AudioManager.OnAudioFocusChangeListener focusListener;
	@TargetApi(Build.VERSION_CODES.FROYO)
	public static void requestAudioFocus(Context context , boolean duck) {

		if(context == null) return;

		try {
			// The service is looked up only while the field is null; if the lookup also yields
			// null, the method returns without requesting focus.
			if(audioManager == null) {
				audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			}
			if(audioManager == null) return;

			// Each call replaces the stored listener, so a later abandon releases only the most
			// recent request.
			focusListener = new AudioManager.OnAudioFocusChangeListener() {

				@Override
				public void onAudioFocusChange(int focusChange) {

				}
			};


			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				int duration = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
				// With duck set, other audio may keep playing at lower volume; otherwise exclusive
				// transient focus is asked for.
				if(duck) duration = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;

				focusRequest = new AudioFocusRequest.Builder( duration )
						.setAudioAttributes(new AudioAttributes.Builder()
								.setUsage(AudioAttributes.USAGE_MEDIA)
								.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
								.build())
						.setAcceptsDelayedFocusGain(true)
						.setOnAudioFocusChangeListener(focusListener)
						.build();
				// The request object is kept in focusRequest because abandonAudioFocusRequest must
				// receive that same object.
				audioManager.requestAudioFocus(focusRequest);
			}else{
				if(duck) {
					audioManager.requestAudioFocus( focusListener,AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
				}else{
					audioManager.requestAudioFocus( focusListener,AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
				}
			}
		}catch(Exception e) {
			ExceptionUtils.rethrowUnlessIgnorable(e);
		}
	}

	public static AudioFocusRequest focusRequest;

	public static int statusBarHeight = 0;

	public static int getStatusBarHeight(Context context) {
		// Zero means not yet read, so a device without the resource is queried again on every
		// call.
		if(statusBarHeight != 0) return statusBarHeight;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			int result = context.getResources().getDimensionPixelSize(resourceId);
			statusBarHeight = result;
		}else {
			statusBarHeight = 0;
		}
		return statusBarHeight;
	}


	@TargetApi(Build.VERSION_CODES.FROYO)
	public static void abandonAudioFocus(Context context) {
		if(context == null) return;

		try {
			if(audioManager == null) {
				audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			}
			if(audioManager == null) return;

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				if(focusRequest != null) {
					audioManager.abandonAudioFocusRequest(focusRequest);
				}
				// Clearing the request and listener makes a second abandon call skip the release.
				focusRequest = null;
			}else{
				if(focusListener != null) {
					audioManager.abandonAudioFocus(focusListener);
				}
			}
			focusListener = null;
		}catch(Exception e) {
			ExceptionUtils.rethrowUnlessIgnorable(e);
		}
	}

	public static AudioManager audioManager;
}
