/*
 * Logs a user in to the messaging engine as a state machine: start the engine, create or reuse a
 * per-user DPSManager, then run auth login. Each stage's asynchronous listener advances loginState
 * under a shared lock. Callers that arrive while a stage is running only queue a callback, and all
 * queued callbacks are answered together on success or failure. The handler also forwards engine
 * statistics to AppMonitor, passes connection and kick-out events to the session's context
 * manager, and logs the user out through logout2.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.base.DPSAuthListener;
import com.alibaba.dingpaas.base.DPSAuthService;
import com.alibaba.dingpaas.base.DPSConnectionStatus;
import com.alibaba.dingpaas.base.DPSEngineStartListener;
import com.alibaba.dingpaas.base.DPSError;
import com.alibaba.dingpaas.base.DPSLogoutListener;
import com.alibaba.dingpaas.base.DPSManager;
import com.alibaba.dingpaas.base.DPSManagerCreateListener;
import com.alibaba.dingpaas.base.DPSUserId;
import com.alibaba.dingpaas.base.DPSUtListener;
import com.alibaba.dingpaas.base.DPSUtService;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImAuthHandler {
    private static final String LOG_TAG = "IMAuthHandler";

    public final SelectionData config;

    public final ImSessionManager session;

    /**
     * An empty byte array used only as a monitor. It guards loginState and every state transition;
     * setLoginState re-enters it safely.
     */
    public final byte[] lock = new byte[0];
    /**
     * Pending login callers. notifyLoginSuccess and notifyLoginFailure answer them and then clear
     * the list; copy-on-write lets those loops run over a snapshot.
     */
    public final CopyOnWriteArrayList<ActionCallback> loginCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Stages in the order a login passes through them; failures drop back to an earlier stage so a
     * later login resumes from there.
     */
    public enum LoginState {
        NOT_START,
        START_ING,
        START_ED,
        MANAGER_CREATING,
        MANAGER_CREATED,
        LOGIN_ING,
        LOGIN_ED
    }
    public LoginState loginState = LoginState.NOT_START;
    public DPSUserId currentUserId;

    public ImAuthHandler(final SelectionData config, ImSessionManager session) {
        this.config = config;
        this.session = session;
    }

    /**
     * The three checks run in sequence on the state as each step leaves it: a caller arriving at
     * START_ED goes straight to manager creation, and one at MANAGER_CREATED starts auth at once.
     * A caller arriving mid-stage (START_ING, MANAGER_CREATING, LOGIN_ING) only queues its
     * callback. Each call still replaces currentUserId.
     */
    public void login(String userId, final ActionCallback callback) {
        synchronized (lock) {
            if (loginState == LoginState.LOGIN_ED) {
                ImLog.info(LOG_TAG, "Already login, uid: " + userId);
                callback.onSuccess();
                return;
            }

            currentUserId = new DPSUserId(userId, session.getAppKey());
            session.setUserId(currentUserId);
            loginCallbacks.add(callback);

            if (loginState == LoginState.NOT_START) {
                setLoginState(LoginState.START_ING);
                startEngine();
            }

            if (loginState == LoginState.START_ED) {
                createManagerForUser(currentUserId);
            }

            if (loginState == LoginState.MANAGER_CREATED) {
                startAuthLogin();
            }
        }

    }

    public final void startEngine() {
        MediaEngineManager.startEngine(engineStartListener);
    }

    /**
     * If the state has moved off START_ING before the engine reports, pending logins fail, but the
     * state is set to START_ED because the engine is running.
     */
    public final DPSEngineStartListener engineStartListener = new DPSEngineStartListener() {
        @Override
        public void onSuccess() {
            synchronized (lock) {
                if (loginState == LoginState.START_ING) {
                    setLoginState(LoginState.START_ED);
                    createManagerForUser(currentUserId);
                } else {
                    notifyLoginFailure(-3, "login fail, engine success, illegal current Status: " + loginState);
                    setLoginState(LoginState.START_ED);
                }
            }
        }

        @Override
        public void onFailure(DPSError error) {
            synchronized (lock) {
                // Returning to NOT_START makes the next login restart the engine.
                setLoginState(LoginState.NOT_START);
                notifyLoginFailure(error.code, "login fail, init engine error: " + error.toString());
            }
            ImLog.warn(LOG_TAG, "init engine error: " + error.toString());
        }
    };

    /**
     * An existing manager for the user is reused synchronously. Otherwise creation is requested
     * with the config extras entry keyed by the user's domain, and the answer arrives in
     * managerCreateListener. The callers shown hold the lock.
     */
    public final void createManagerForUser(@NonNull final DPSUserId userId) {
        setLoginState(LoginState.MANAGER_CREATING);
        DPSManager dpsManager = MediaEngineManager.getManager(userId);
        if (dpsManager != null) {
            onManagerCreated(dpsManager);
        } else {
            MediaEngineManager.createManager(userId, config.extras.get(userId.getDomain()), null, managerCreateListener);
        }
    }

    public final DPSManagerCreateListener managerCreateListener = new DPSManagerCreateListener() {
        @Override
        public void onSuccess(DPSManager dpsManager) {
            synchronized (lock) {
                // A logout or failure in the meantime changes the state, so a late manager is not
                // used for login.
                if (loginState == LoginState.MANAGER_CREATING) {
                    onManagerCreated(dpsManager);
                } else {
                    notifyLoginFailure(-3, "login fail, manager create success, illegal status: " + loginState);
                    setLoginState(LoginState.START_ED);
                }
            }
        }

        @Override
        public void onFailure(DPSError error) {
            synchronized (lock) {
                notifyLoginFailure(error.code, "create im manager error: " + error.toString());
                // START_ED lets the next login retry manager creation without restarting the
                // engine.
                setLoginState(LoginState.START_ED);
            }
            ImLog.warn(LOG_TAG, "create im manager error: " + error.toString());
        }
    };

    /**
     * The manager and module are stored in the session before auth starts, because startAuthLogin
     * reads the manager back from the session. If the module is missing, pending logins fail and
     * the state stays as it was.
     */
    public final void onManagerCreated(@NonNull DPSManager dpsManager) {
        AIMModule aimModule = AIMModule.getModuleInstance(dpsManager.getUserId());
        if (aimModule == null) {
            notifyLoginFailure(-3, "login fail, AIMModule create fail, illegal status: " + loginState);
            return;
        }
        session.setDpsManager(dpsManager);
        session.setImModule(aimModule);
        setLoginState(LoginState.MANAGER_CREATED);

        session.getContextManager().notifyManagerCreated();

        // 注册UT监听
        registerUtListener(dpsManager);
        // AUTH登录
        startAuthLogin();
        ImLog.info(LOG_TAG, "imManagerCreated() dpsManager:" + dpsManager + ",aimModule :" + aimModule + ",aimModule.getConvService():" + aimModule.getConvService() + ",aimModule.getGroupService():" + aimModule.getGroupService() +
                ",aimModule.getMsgService():" + aimModule.getMsgService() + ",aimModule.getMediaService():" + aimModule.getMediaService()
        );
    }

    public final void startAuthLogin() {
        //登录
        setLoginState(LoginState.LOGIN_ING);

        DPSAuthService authService = session.getDpsManager().getAuthService();
        // Removing before adding keeps one registration of the listener when login is retried on
        // the same manager.
        authService.removeListener(authListener);
        authService.addListener(authListener);
        authService.login();
    }

    public final void registerUtListener(DPSManager dpsManager) {
        if (dpsManager == null) {
            return;
        }
        DPSUtService utService = dpsManager.getUtService();
        if (utService != null) {
            utService.removeListener(utListener);
            utService.addListener(utListener);
        }
    }

    public final DPSUtListener utListener =  new DPSUtListener() {
        @Override
        public void onStatRegister(@NonNull String module, @NonNull String metric, @Nullable ArrayList<String> dimensions, @Nullable ArrayList<String> measures) {
            MeasureSet measureSet = MeasureSet.create();
            if (measures != null && !measures.isEmpty()) {
                for (String measureName : measures) {
                    measureSet.addMeasure(measureName);
                }
            }
            DimensionSet dimensionSet = DimensionSet.create();
            if (dimensions != null && !dimensions.isEmpty()) {
                for (String dimensionName : dimensions) {
                    dimensionSet.addDimension(dimensionName);
                }
            }
            AppMonitor.register(module, metric, measureSet, dimensionSet);
        }

        @Override
        public void onSuccessReport(@NonNull String module, @NonNull String metric, @Nullable HashMap<String, String> dimension_values) {
            AppMonitor.Alarm.commitSuccess(module, metric, ExtensionParser.toDimensionValueSet(dimension_values));
        }

        @Override
        public void onFailReport(@NonNull String module, @NonNull String metric, int errorCode, @Nullable String errorMsg,
                                 @Nullable HashMap<String, String> dimension_values) {
            // The numeric error code is passed to AppMonitor as a string.
            AppMonitor.Alarm.commitFail(module, metric, ExtensionParser.toDimensionValueSet(dimension_values), String.valueOf(errorCode), errorMsg);
        }

        @Override
        public void onStatReport(@NonNull String module, @NonNull String metric, @Nullable HashMap<String, String> dimension_values,
                                 @Nullable HashMap<String, Double> measure_values) {
            // Each measure entry is copied into the value set; a null dimension map leaves the
            // dimension set empty.
            MeasureValueSet measureValueSet = MeasureValueSet.create();
            if (measure_values != null && !measure_values.isEmpty()) {
                Set<Map.Entry<String, Double>> measureValues = measure_values.entrySet();
                for (Map.Entry<String, Double> values : measureValues) {
                    measureValueSet.setValue(values.getKey(), values.getValue());
                }
            }
            DimensionValueSet dimensionValueSet = DimensionValueSet.create();
            if (dimension_values != null) {
                dimensionValueSet.setMap(dimension_values);
            }
            AppMonitor.Stat.commit(module, metric, dimensionValueSet, measureValueSet);
        }

        @Override
        public void onCountReport(@NonNull String module, @NonNull String metric, double value, @Nullable HashMap<String, String> dimension_values) {
            AppMonitor.Counter.commit(module, metric, ExtensionParser.toDimensionValueSet(dimension_values), value);
        }
    };

    public final DPSAuthListener authListener = new DPSAuthListener() {
        @Override
        public void onConnectionStatusChanged(DPSConnectionStatus status) {
            synchronized (lock) {
                ImLog.info(LOG_TAG, "onConnectionStatusChanged: " + status.toString());
                if (status == DPSConnectionStatus.CS_AUTHED) {
                    if (loginState == LoginState.LOGIN_ING) {
                        setLoginState(LoginState.LOGIN_ED);

                        notifyLoginSuccess();
                    } else if (loginState != LoginState.LOGIN_ED) {
                        notifyLoginFailure(-3, "onConnectionStatusChanged：auth-ed, but in error status: " + loginState);
                    }
                }
                session.getContextManager().onConnectionStatusChanged(ImStatusMapper.fromValue(status.getValue()));
            }


        }

        @Override
        public void onKickout(String reason) {
            ImLog.info(LOG_TAG, "onKickout: " + reason);
            synchronized (lock) {
                // A kick-out drops a started login back to START_ED, so the next login reuses or
                // recreates the manager. NOT_START and START_ING are left alone. A null reason is
                // sent on as an empty string.
                if (loginState != LoginState.NOT_START && loginState != LoginState.START_ING) {
                    setLoginState(LoginState.START_ED);
                }
            }
            session.getContextManager().onKickout(reason == null ? "" : reason);
        }

        @Override
        public void onLocalLogin() {
            ImLog.info(LOG_TAG, "onLocalLogin: ");

        }

        @Override
        public void onDeviceStatus(int deviceType, int deviceStatus, int uid, long ext) {
            ImLog.info(LOG_TAG, "onDeviceStatus: " + deviceType + "/" + deviceStatus + "/" + uid + "/" + ext);
        }

        @Override
        public void onMainServerCookieRefresh(String cookie) {
            ImLog.debug(LOG_TAG, "onMainServerCookieRefresh: " + cookie);
        }

        @Override
        public void onGetAuthCodeFailed(int statusCode, String detail) {
            // Falling back to MANAGER_CREATED makes the next login call startAuthLogin directly.
            // The failure also goes to the context manager as error -52.
            synchronized (lock) {
                notifyLoginFailure(statusCode, "onGetAuthCodeFailed:" + detail);
                setLoginState(LoginState.MANAGER_CREATED);
            }
            session.getContextManager().onError(new IMException(-52, "onGetAuthCodeFailed : " + statusCode + "/" + detail));
            ImLog.warn(LOG_TAG, "onGetAuthCodeFailed: " + statusCode + "/" + detail);
        }
    };

    /**
     * Answers every queued non-null callback once and then empties the queue. In the code shown it
     * is called with the lock held.
     */
    public final void notifyLoginSuccess() {
        final String msg = "login success.";
        ImLog.info(LOG_TAG, msg);
        if (!loginCallbacks.isEmpty()) {
            for (ActionCallback callback : loginCallbacks) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }
        loginCallbacks.clear();
    }

    public final void notifyLoginFailure(int code, String msg) {
        ImLog.info(LOG_TAG, "login fail: " + code + "/" + msg);
        if (!loginCallbacks.isEmpty()) {
            for (ActionCallback callback : loginCallbacks) {
                if (callback != null) {
                    callback.onFailure(new IMException(code, msg));
                }
            }
        }
        loginCallbacks.clear();
    }

    /**
     * Synchronized so it can be called both from inside locked listeners and on its own.
     */
    public final void setLoginState(LoginState state) {
        synchronized (lock) {
            loginState = state;
        }
    }

    public void logout2(final ActionCallback callback) {
        synchronized (lock) {
            final DPSManager dpsManager = session.getDpsManager();
            // Manager stages: pending logins fail and the state drops to START_ED before the auth
            // service logs out. The caller is answered through LogoutHandler, or at once when no
            // manager is held yet.
            switch (loginState) {
                case MANAGER_CREATING:
                case MANAGER_CREATED:
                case LOGIN_ING:
                case LOGIN_ED:
                    notifyLoginFailure(-3, "you are signing out.");
                    setLoginState(LoginState.START_ED);
                    LogoutHandler listener = new LogoutHandler(callback);
                    if (dpsManager != null) {
                        dpsManager.getAuthService().logout(listener);
                    } else {
                        callback.onSuccess();
                    }
                    break;
                // NOT_START, START_ING and START_ED: with no current uid the call fails. Otherwise
                // pending logins fail, the state resets to NOT_START and the caller succeeds at
                // once without contacting the auth service.
                default:
                    if (TextUtils.isEmpty(session.getCurrentUid())) {
                        callback.onFailure(new IMException(-3, "you are not login."));
                        ImLog.warn(LOG_TAG, String.format("%s, you are not login.", "logout fail"));
                    } else {
                        notifyLoginFailure(-3, "you are signing out.");
                        setLoginState(LoginState.NOT_START);
                        callback.onSuccess();
                    }
            }
        }
    }

    /**
     * Keeps the logout caller only through a weak reference, so a callback that is no longer
     * referenced elsewhere gets no answer. Success sets START_ED again; failure leaves the state
     * that logout2 set.
     */
    public class LogoutHandler implements DPSLogoutListener {
        public final WeakReference<ActionCallback> callbackRef;

        public LogoutHandler(ActionCallback callback) {
            this.callbackRef = new WeakReference<>(callback);
        }
        @Override
        public void onSuccess() {
            synchronized (lock) {
                setLoginState(LoginState.START_ED);
                ActionCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
            ImLog.info(LOG_TAG, "login success, uid is " + session.getCurrentUid());
        }

        @Override
        public void onFailure(DPSError error) {
            synchronized (lock) {
                ActionCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onFailure(new IMException(error));
                }
            }
            ImLog.warn(LOG_TAG, "login fail, uid is " + session.getCurrentUid());
        }
    }
}
