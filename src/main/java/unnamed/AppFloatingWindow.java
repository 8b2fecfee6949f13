/*
 * Shows an overlay window that hosts an AmapAjxView loaded from a JSON config, lets the user drag
 * it, and snaps it to the left or right screen edge on release. The constructor must run its steps
 * in order: parse the config, inflate the layout, create the WindowManager and params, then build
 * the content, because the content step reads the display size and the config path. Touch down,
 * move and up go through recordTouchDown, dragTo and snapToEdge, which share the touch-down
 * coordinates, the dragging flag and layoutParams. Positions are saved through
 * FloatingWindowStorage, and load brings the app forward before routing a path to an H5 or Ajx
 * page.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.common.R;
import com.valdevia.ajx3.Ajx3Page;
import com.valdevia.ajx3.views.AmapAjxView;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.webivew.page.WebViewPage;

import org.json.JSONException;
import org.json.JSONObject;

public class AppFloatingWindow {

	public AmapAjxView ajxView;
	public boolean attached;
	public WindowConfig config;
	public View contentView;
	public Context context;
	/**
	 * Set once a move passes the drag threshold and cleared on release; while it is false, a
	 * release counts as a tap.
	 */
	public boolean dragging;
	public FrameLayout rootLayout;
	public int screenHeight;
	public int screenWidth;
	/**
	 * Raw screen coordinates of the last touch down; -1 until the first touch.
	 */
	public int touchDownX = -1;
	public int touchDownY = -1;
	public WindowManager windowManager;
	public WindowManager.LayoutParams layoutParams;
	/**
	 * Offsets that clamp and snap keep from the screen edges; this class never assigns them, so
	 * they stay zero unless set from outside.
	 */
	public Margins margins = new Margins();

	public class WindowConfig {
		public int height;
		public int width;
		public int positionX;
		public int positionY;
		public String path;
		public String data;
	}

	public class Margins {
		public int bottomMargin;
		public int leftMargin;
		public int rightMargin;
		public int topMargin;
	}

	public AppFloatingWindow(Context context, String configString) {
		this.context = context;
		this.config = parseConfig(configString);
		this.contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_app_floating_window, null);
		initWindowManager();
		initContentView();
	}

	public static void onTouchUp(AppFloatingWindow window, MotionEvent event) {
		window.snapToEdge(event);
	}

	public static void onTouchMove(AppFloatingWindow window, MotionEvent event) {
		window.dragTo(event);
	}

	public static void onTouchDown(AppFloatingWindow window, MotionEvent event) {
		window.recordTouchDown(event);
	}

	public final WindowConfig parseConfig(String configString) {
		WindowConfig config = new WindowConfig();
		try {
			// A missing or mistyped key throws JSONException, which is logged; fields read before
			// it keep their values, later ones stay 0 or null, and the stored position is then
			// never checked.
			JSONObject json = new JSONObject(configString);
			config.path = json.getString("path");
			config.data = json.getString("data");
			config.width = json.getInt("width");
			config.height = json.getInt("height");
			config.positionX = json.getInt("positionX");
			config.positionY = json.getInt("positionY");
			// a stored position overrides the configured one
			int px = FloatingWindowStorage.getWindowX();
			int py = FloatingWindowStorage.getWindowY();
			// A stored position of exactly (0, 0) counts as none saved, so the configured position
			// is kept.
			if (px != 0 || py != 0) {
				config.positionX = px;
				config.positionY = py;
			}
		} catch (JSONException e) {
			Logger7.logException(e);
		}
		return config;
	}

	public final void initWindowManager() {
		if (this.windowManager == null) {
			this.windowManager = (WindowManager) this.context.getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
		}
		this.layoutParams = createLayoutParams();
		// LEFT|TOP gravity makes x and y the window's top-left offset in pixels, which the clamp
		// and snap arithmetic relies on.
		this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
	}

	public final void initContentView() {
		Point point1 = new Point();
		// Screen size is read only here and used by every later clamp and snap.
		this.windowManager.getDefaultDisplay().getSize(point1);
		this.screenWidth = point1.x;
		this.screenHeight = point1.y;
		this.rootLayout = (FrameLayout) this.contentView.findViewById(R.id.fl_root);
		this.ajxView = new AmapAjxView(this.context);
		this.ajxView.load(this.config.path, this.config.data, "AppFloatingWindow");
		// applySize creates FrameLayout params if the Ajx view has none yet, so the size is set
		// before the view is added.
		applySize(this.config.width, this.config.height);
		this.rootLayout.addView(this.ajxView);
		setupTouchListener();
	}

	public final void setupTouchListener() {
		this.contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int action = event.getAction();
				if (action != MotionEvent.ACTION_DOWN) {
					if (action != MotionEvent.ACTION_MOVE) {
						if (action == MotionEvent.ACTION_UP) {
							onTouchUp(AppFloatingWindow.this, event);
						}
					} else {
						onTouchMove(AppFloatingWindow.this, event);
					}
				} else {
					onTouchDown(AppFloatingWindow.this, event);
				}
				// Returning true consumes every event, so this listener receives the whole gesture
				// including move and up.
				return true;
			}
		});
	}

	public final void recordTouchDown(MotionEvent event) {
		this.touchDownX = (int) event.getRawX();
		this.touchDownY = (int) event.getRawY();
	}

	public final void dragTo(MotionEvent event) {
		int newX = (int) event.getRawX();
		int newY = (int) event.getRawY();
		// small movements are not treated as a drag
		if (!this.dragging && Math.abs(newX - this.touchDownX) < this.rootLayout.getMeasuredWidth() / 2
				&& Math.abs(newY - this.touchDownY) < this.rootLayout.getMeasuredHeight() / 2) {
			// Example: with a 200x100 root and touch down at (500, 800), a move to (560, 830) is
			// under both halves (100 and 50) and ignored; a move to (620, 800) starts the drag.
			this.dragging = false;
			return;
		}
		// Once set, the threshold no longer applies until release, so small moves keep tracking.
		this.dragging = true;
		// Centres the window on the finger; from the example, x = 620 - 100 = 520.
		this.layoutParams.x = newX - this.rootLayout.getMeasuredWidth() / 2;
		this.layoutParams.y = newY - this.rootLayout.getMeasuredHeight() / 2;
		clampToScreen();
	}

	public final void clampToScreen() {
		WindowManager.LayoutParams lp = this.layoutParams;
		// Clamps only the top-left corner: the upper limits are screen size minus margin, without
		// subtracting the view size.
		if (lp.y < this.margins.topMargin) {
			lp.y = this.margins.topMargin;
		} else if (lp.y > this.screenHeight - this.margins.bottomMargin) {
			lp.y = this.screenHeight - this.margins.bottomMargin;
		}

		if (lp.x < this.margins.leftMargin) {
			lp.x = this.margins.leftMargin;
		} else if (lp.x > this.screenWidth - this.margins.rightMargin) {
			lp.x = this.screenWidth - this.margins.rightMargin;
		}

		// Each clamp also pushes the params to the window manager, so callers that only change
		// params use this to apply them.
		this.windowManager.updateViewLayout(this.rootLayout, this.layoutParams);
	}

	public final void snapToEdge(MotionEvent event) {
		if (this.ajxView == null) {
			return;
		}

		// A release without a drag is a tap and is forwarded to TouchTracker with the Ajx view.
		if (!this.dragging) {
			TouchTracker.track(event, this.ajxView);
		}
		// Picks the side by the finger's raw x: on a 1080-pixel screen a release at 400 snaps
		// left, one at 600 snaps to 1080 minus view width minus right margin.
		if (this.screenWidth / 2 > (int) event.getRawX()) {
			this.layoutParams.x = this.margins.leftMargin;
		} else {
			this.layoutParams.x = this.screenWidth - this.rootLayout.getMeasuredWidth() - this.margins.rightMargin;
		}

		// The saved y is the value before clamping.
		FloatingWindowStorage.saveWindowPosition(this.layoutParams.x, this.layoutParams.y);
		clampToScreen();
		this.dragging = false;
	}

	/**
	 * Changes only the params; the caller must apply them. The right edge here subtracts the view
	 * width, as snapToEdge does.
	 */
	public final void snapToSide() {
		// Compares the window's left corner, not a finger position, with half the screen width.
		if (this.screenWidth / 2 > this.layoutParams.x) {
			this.layoutParams.x = this.margins.leftMargin;
		} else {
			this.layoutParams.x = this.screenWidth - this.rootLayout.getMeasuredWidth() - this.margins.rightMargin;
		}

	}

	public WindowManager.LayoutParams createLayoutParams() {
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Before Android O overlays use TYPE_SYSTEM_ALERT; from O on, TYPE_APPLICATION_OVERLAY is
		// required.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		} else {
			lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		}
		lp.format = 1;
		lp.flags = 327976;
		return lp;
	}

	public void show(int x, int y) {
		this.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.layoutParams.x = x;
		this.layoutParams.y = y;
		snapToSide();
		if (this.attached) {
			// Removing first lets show be called again to re-add the same view with new params.
			this.windowManager.removeView(this.contentView);
		}
		this.windowManager.addView(this.contentView, this.layoutParams);
		this.attached = true;
		// Saves the requested x and y, not the snapped x.
		FloatingWindowStorage.saveWindowPosition(x, y);
	}

	public void showFromConfig() {
		show(this.config.positionX, this.config.positionY);
	}

	public void destroy() {
		// Acts only while the Ajx view exists, so a second call does nothing.
		if (this.contentView != null && this.ajxView != null) {
			this.ajxView.destroy();
			this.ajxView = null;
			if (this.attached) {
				this.windowManager.removeView(this.contentView);
			}
			this.context = null;
			this.attached = false;
		}
	}

	public boolean isAttached() {
		return this.attached;
	}

	public void load(String path) {
		// Runs even for an empty path, before any check.
		bringAppToFront();
		if (TextUtils.isEmpty(path)) {
			return;
		}

		if (path.startsWith("http://") || path.startsWith("https://")) {
			openH5Page(path);
		} else {
			openAjxPage(path);
		}
	}

	public final void bringAppToFront() {
		Activity topActivity = AMapAppGlobal.getTopActivity();
		if (topActivity == null) {
			return;
		}

		try {
			// Builds a MAIN intent for the top activity's class and sends it through an immutable
			// PendingIntent; any failure is logged and load still opens the page.
			Intent intent = new Intent("android.intent.action.MAIN");
			Class<?> activityClass = topActivity.getClass();
			intent.setClass(context, activityClass);
			PendingIntent pendingIntent = PendingIntent.getActivity(
					context,
					0,
					intent,
					PendingIntent.FLAG_IMMUTABLE);
			pendingIntent.send();
		} catch (Exception e) {
			Logger7.logException(e);
		}
	}

	public final void openAjxPage(String path) {
		PageView currentSession = ComponentRegistry.getCurrentSession();
		if (currentSession == null) {
			return;
		}

		ValueStore valueStore = new ValueStore();
		valueStore.putString("url", path);
		PageRouter2.openPage(currentSession, Ajx3Page.class, valueStore, 99);
	}

	public final void openH5Page(String url) {
		WebPageConfigItem h5Config = new WebPageConfigItem(url);
		PageStarter session = ComponentRegistry.getCurrentSession();

		ValueStore valueStore = new ValueStore();
		valueStore.put("h5_config", h5Config);

		// The value store is built before this check, so a missing session just drops it.
		if (session == null) {
			return;
		}

		session.startPageByClass(WebViewPage.class, valueStore);
	}

	public void resize(int width, int height) {
		applySize(width, height);
		// After resizing, the side is recomputed from the current corner and the clamp applies the
		// params to the window.
		snapToSide();
		clampToScreen();
	}

	public final void applySize(int widthDp, int heightDp) {
		// Sizes arrive in dp and are converted to pixels here.
		int widthPx = DimensionUtils.dipToPixel(widthDp);
		int heightPx = DimensionUtils.dipToPixel(heightDp);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.ajxView.getLayoutParams();
		if (lp == null) {
			lp = new FrameLayout.LayoutParams(widthPx, heightPx);
		} else {
			lp.width = widthPx;
			lp.height = heightPx;
		}
		this.ajxView.setLayoutParams(lp);
	}
}
