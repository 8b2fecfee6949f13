/*
 * Runs as a background work service that acts on intents with the action
 * "com.umeng.message.action.notify", choosing the branch from the "um_command" extra and sending
 * all network work through the shared ConnManager singleton. Enable, disable and third-party token
 * commands build a task that runs at once when the connection is both authed and connected;
 * otherwise the task is cached under a key, and a connect attempt starts only if already authed.
 * Incoming messages are decrypted, reported, checked for duplicates, stored and then handed on as
 * a "handle" intent. Reconnect requests report connection-state changes and reschedule a single
 * delayed reconnect task.
 */
package com.umeng.message.component;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.UTrack;
import com.umeng.message.common.UPLog;
import com.umeng.message.entity.UMessage;
import com.umeng.message.proguard.AppContext;
import com.umeng.message.proguard.ArrivalTracker;
import com.umeng.message.proguard.AppConfig;
import com.umeng.message.proguard.AppConfigHolder;
import com.umeng.message.proguard.BaseWorkService;
import com.umeng.message.proguard.ConnManager;
import com.umeng.message.proguard.DeviceUtils;
import com.umeng.message.proguard.DisableTask;
import com.umeng.message.proguard.EnableTask;
import com.umeng.message.proguard.IntentRouter;
import com.umeng.message.proguard.MessageCrypto;
import com.umeng.message.proguard.ReconnectTask;
import com.umeng.message.proguard.ReportTokenTask;
import com.umeng.message.proguard.Scheduler;
import com.umeng.message.proguard.SilentMode;
import com.umeng.ut.device.UTDevice;

import java.lang.reflect.Method;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.android.agoo.common.MsgDO;
import org.android.agoo.control.AgooFactory;
import org.android.agoo.message.MessageService;
import org.json.JSONObject;

public final class UmengMessageReceiverService extends BaseWorkService {
	private static final String TAG = "MsgConnSvc";

	@Override
	public void onHandleWork(Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		String command = intent.getStringExtra("um_command");
		UPLog.i(TAG, "cmd:", command);
		// Intents with any other action are dropped, though their command has already been logged.
		if (!TextUtils.equals("com.umeng.message.action.notify", action)) {
			return;
		}
		handleCommand(command, intent);
	}

	private void handleCommand(String command, Intent intent) {
		// Silent mode blocks every command, including register.
		if (SilentMode.isSilent()) {
			UPLog.e(TAG, "silent mode!");
			return;
		}
		if ("register".equals(command)) {
			ConnManager.INSTANCE.register(true);
			return;
		}
		if ("enable".equals(command)) {
			ConnManager connManager = ConnManager.INSTANCE;
			try {
				// Enable is refused with code -1 until register has set the registered flag.
				if (!connManager.registered) {
					UPLog.e("ConnMgr", "enable failed:", "please first call PushAgent#register().");
					connManager.notifyEnableResult(false, -1, "please first call PushAgent#register().");
				} else {
					EnableTask task = new EnableTask(connManager);
					// Running the task needs both flags; with only connected set, the task is
					// cached and no connect is tried, so it waits for auth to complete.
					if (connManager.authed && connManager.connected) {
						task.run();
					} else {
						UPLog.i("ConnMgr", "enable task cached auth:", connManager.authed, "connect:",
								connManager.connected);
						connManager.cacheTask(task, "enable");
						if (connManager.authed) {
							connManager.tryConnect();
						}
					}
				}
			} catch (Throwable e) {
				UPLog.e("ConnMgr", e);
			}
			return;
		}
		if ("disable".equals(command)) {
			ConnManager connManager = ConnManager.INSTANCE;
			try {
				if (!connManager.registered) {
					UPLog.e("ConnMgr", "disable failed:", "please first call PushAgent#register().");
					connManager.notifyDisableResult(false, -1, "please first call PushAgent#register().");
				} else {
					DisableTask task = new DisableTask(connManager);
					if (connManager.authed && connManager.connected) {
						task.run();
					} else {
						UPLog.i("ConnMgr", "disable task cached auth:", connManager.authed, "connect:",
								connManager.connected);
						connManager.cacheTask(task, "disable");
						if (connManager.authed) {
							connManager.tryConnect();
						}
					}
				}
			} catch (Throwable e) {
				UPLog.e("ConnMgr", e);
			}
			return;
		}
		if ("msg_tx".equals(command)) {
			MsgDO msgDO = MsgDO.fromIntent(intent);
			// A transmit request without message ids is not sent.
			if (TextUtils.isEmpty(msgDO.msgIds)) {
				return;
			}
			ConnManager.INSTANCE.sendJson(MsgDO.toJson(msgDO));
			return;
		}
		if ("click".equals(command)) {
			String msgId = intent.getStringExtra("msg_id");
			String source = intent.getStringExtra("source");
			UPLog.i(TAG, "click msgId:", msgId, "source", source);
			if (TextUtils.isEmpty(msgId)) {
				return;
			}
			MsgDO msgDO = new MsgDO();
			msgDO.evokeAppStatus = 1;
			msgDO.msgIds = msgId;
			msgDO.messageSource = source;
			// Status "8" is saved locally before the report is sent, and the caller's source is
			// kept; an empty msg_id is ignored.
			msgDO.msgStatus = "8";
			AgooFactory.updateMsgStatus(msgId, "8");
			ConnManager.INSTANCE.sendJson(MsgDO.toJson(msgDO));
			return;
		}
		if ("dismiss".equals(command)) {
			String msgId = intent.getStringExtra("msg_id");
			UPLog.i(TAG, "dismiss msgId:", msgId);
			if (TextUtils.isEmpty(msgId)) {
				return;
			}
			MsgDO msgDO = new MsgDO();
			msgDO.evokeAppStatus = 1;
			msgDO.msgIds = msgId;
			// Unlike click, dismiss always reports the source "accs", together with status "9".
			msgDO.messageSource = "accs";
			msgDO.msgStatus = "9";
			AgooFactory.updateMsgStatus(msgId, "9");
			ConnManager.INSTANCE.sendJson(MsgDO.toJson(msgDO));
			return;
		}
		if ("msg_rx".equals(command)) {
			onMessageReceived(AppContext.get(), intent);
			return;
		}
		if ("third_token".equals(command)) {
			String token = intent.getStringExtra("third_token");
			if (TextUtils.isEmpty(token)) {
				UPLog.i(TAG, "third token report skipped, data empty!");
				return;
			}
			ConnManager connManager = ConnManager.INSTANCE;
			try {
				ReportTokenTask task = new ReportTokenTask(connManager, token);
				if (connManager.authed && connManager.connected) {
					task.run();
				} else {
					UPLog.i("ConnMgr", "report token task cached, auth:", connManager.authed, "connect:",
							connManager.connected);
					// The cache key contains the token's hash, so different tokens get separate
					// entries and a repeated token reuses the same key.
					connManager.cacheTask(task, "report_" + token.hashCode());
					if (connManager.authed) {
						connManager.tryConnect();
					}
				}
			} catch (Throwable e) {
				UPLog.e("ConnMgr", e);
			}
			return;
		}
		if ("reconnect".equals(command)) {
			onReconnectCommand(intent);
			return;
		}
	}

	private void onMessageReceived(Context context, Intent intent) {
		try {
			Object oriData = null;
			UPLog.i(TAG, "onMessage");
			String body = intent.getStringExtra("body");
			String msgId = intent.getStringExtra("msg_id");
			String taskId = intent.getStringExtra("task_id");
			if (body == null) {
				return;
			}
			String encrypted = intent.getStringExtra("encrypted");
			// Only bodies marked with encryption type "4" are handled; any other value, including
			// none, drops the message.
			if (!TextUtils.equals("4", encrypted)) {
				UPLog.e(TAG, "body: no encrypt, skipped.");
				return;
			}
			AppConfig config = AppConfigHolder.config;
			// Decryption is keyed by the configured app key, the secret and this device's token.
			String decrypted = MessageCrypto.decrypt(config.getMessageAppkey(),
					config.getMessageSecret(),
					DeviceUtils.getDeviceToken(context), body, true);
			UPLog.i(TAG, "body:", decrypted);

			MsgDO msgDO = new MsgDO();
			msgDO.msgIds = msgId;
			msgDO.extData = intent.getStringExtra("extData");
			msgDO.messageSource = intent.getStringExtra("message_source");
			msgDO.msgStatus = "4";
			msgDO.reportStr = intent.getStringExtra("report");
			msgDO.fromPkg = intent.getStringExtra("source");
			msgDO.notifyEnable = DeviceUtils.isNotifyEnabled(context);
			if (!TextUtils.isEmpty(msgDO.reportStr)) {
				try {
					// The report value must parse as an integer of at least -1: "0" sends the
					// status-4 report, "-2" does not, and non-numeric text is logged while
					// processing continues.
					if (Integer.parseInt(msgDO.reportStr) >= -1) {
						ConnManager.INSTANCE.sendJson(MsgDO.toJson(msgDO));
					}
				} catch (Throwable e) {
					UPLog.e(TAG, e);
				}
			}
			oriData = intent.getStringExtra("oriData");
			MessageService messageService = MessageService.getInstance();
			// The raw payload is stored with status "0" before the duplicate check runs.
			messageService.addMessage(msgId, (String) oriData, "0");
			String type = intent.getStringExtra("type");

			// notify stays -1 when the extra is missing or cannot be parsed.
			int notify = -1;
			try {
				String notifyValue = intent.getStringExtra("notify");
				if (!TextUtils.isEmpty(notifyValue)) {
					notify = Integer.parseInt(notifyValue);
				}
			} catch (Throwable e) {
				notify = -1;
			}
			// A duplicate stops here, before the decrypted record is stored, before arrival is
			// tracked and before dispatch.
			if (messageService.hasMessageDuplicate(msgId)) {
				UPLog.w(TAG, "hasMessageDuplicate, messageId:", msgId);
				return;
			}
			messageService.addMessage(msgId, decrypted, type, 1, notify);
			// A null decryption result is stored but goes no further.
			if (decrypted == null) return;
			JSONObject json = new JSONObject(decrypted);
			// The agoo message and task ids are merged into the payload so the UMessage and the
			// forwarded body both carry them.
			json.put("agoo_msg_id", msgId);
			json.put("agoo_task_id", taskId);
			UMessage message = new UMessage(json);
			// The arrival tracker is created on first use with this context and reused afterwards.
			if (ArrivalTracker.instance == null) {
				ArrivalTracker.instance = new ArrivalTracker(context);
			}
			ArrivalTracker.instance.recordArrival(message.getMsgId(), 0, System.currentTimeMillis());
			UTrack.getInstance().trackMsgArrival(message);
			// Every display type except "ad" is forwarded to the handler class with the enriched
			// JSON; "ad" messages instead go on to the device-id reset below.
			if (!TextUtils.equals("ad", message.getDisplayType())) {
				Intent handleIntent = new Intent("com.umeng.message.action.handle");
				handleIntent.putExtra("um_command", "handle");
				handleIntent.putExtra("body", json.toString());
				IntentRouter.dispatch(handleIntent, IntentRouter.getHandlerClass(context));
				return;
			}
			String custom = message.getCustom();
			String id;
			long timestamp;
			try {
				// The reset needs a custom string whose JSON has an "id_res" object; without one,
				// the ad message ends here quietly.
				if (custom == null || custom.isEmpty()) {
					return;
				}
				JSONObject idRes = new JSONObject(custom).optJSONObject("id_res");
				if (idRes == null) {
					return;
				}
				id = idRes.optString("id");
				// Missing fields default to an empty id and a timestamp of 0.
				timestamp = idRes.optLong("d_ts", 0L);
			} catch (Throwable e) {
				UPLog.e(TAG, e);
				return;
			}
			try {
				// resetDid is called reflectively
				Class[] parameterTypes = {Context.class, String.class, long.class};
				Object[] arguments = {context, id, timestamp};
				// resetDid is looked up as a static UTDevice method taking (Context, String, long)
				// and called with a null receiver; any failure is only logged.
				Method resetDid = UTDevice.class.getDeclaredMethod("resetDid", parameterTypes);
				resetDid.setAccessible(true);
				resetDid.invoke(null, arguments);
			} catch (Throwable e) {
				UPLog.e("Helper", e);
			}
		} catch (Throwable e) {
			// Any exception in the message path, including malformed JSON, is logged and the
			// message is dropped.
			UPLog.e(TAG, e);
		}
	}

	private void onReconnectCommand(Intent intent) {
		ConnManager connManager = ConnManager.INSTANCE;
		boolean connected = connManager.connected;
		// The current state is the default, so a missing extra never triggers a state
		// notification.
		boolean lastConnected = intent.getBooleanExtra("cur_conn_status", connected);
		// Listeners in UmengMessageHandlerService hear only about changes, carrying the live
		// connected value.
		if (lastConnected != connected) {
			Intent stateIntent = new Intent("com.umeng.message.action.handle");
			stateIntent.putExtra("um_command", "connect_state");
			stateIntent.putExtra("connect_state", connected);
			IntentRouter.dispatch(stateIntent, UmengMessageHandlerService.class);
		}
		// When tryConnect returns true, any pending keep-alive future is cancelled without
		// interrupting it, and a ReconnectTask scheduled 10 seconds out takes its place in the
		// same field.
		if (connManager.tryConnect()) {
			Future future = connManager.keepAliveTask;
			if (future != null) {
				boolean done = future.isDone();
				if (!done && !future.isCancelled()) {
					future.cancel(false);
				}
			}
			connManager.keepAliveTask = Scheduler.schedule(new ReconnectTask(
					connManager), 10L, TimeUnit.SECONDS);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context is set up before any work runs; the msg_rx branch reads it
		// through AppContext.get().
		AppContext.init(getApplicationContext());
	}

	@Override
	public String getTag() {
		// The same tag is used for this class's own log lines.
		return TAG;
	}
}
