/*
 * Acts as the single step-counting manager that businesses call to register, check or request
 * pedometer permission and read today's steps. Outcomes are posted to an IResultCallback as a JSON
 * string holding a code, a message and optional extra data. A register count decides when the
 * pedometer SDK is set up and released. BusinessPersistenceHelper keeps the registered businesses
 * and the last data source: 1 for the default pedometer, 2 for a SpecifiedBrandAbility one, -1 for
 * none. The permission, step and unregister calls first pass isCurBusinessRegister, which also
 * sets the SDK up lazily; interactive permission requests finish through listener classes that
 * call back into the singleton.
 */
package com.amap.bundle.stepcounter;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.health.pedometer.core.PedometerSDK;
import com.alibaba.health.pedometer.core.datasource.Pedometer;
import com.alibaba.health.pedometer.core.datasource.PedometerFactory;
import com.alibaba.health.pedometer.core.datasource.feature.OnStepChangedListener;
import com.alibaba.health.pedometer.core.datasource.feature.PedometerStatus;
import com.alibaba.health.pedometer.core.datasource.feature.PermissionChecker;
import com.alibaba.health.pedometer.core.datasource.feature.RequestPermissionListener;
import com.alibaba.health.pedometer.core.datasource.feature.SpecifiedBrandAbility;
import com.alibaba.health.pedometer.core.proxy.ConfigCenter;
import com.alibaba.health.pedometer.core.proxy.Environment;
import com.alibaba.health.pedometer.core.proxy.Logger;
import com.alibaba.health.pedometer.core.proxy.ThreadExecutor;
import com.alibaba.health.pedometer.core.proxy.api.HealthProxy;
import com.alibaba.health.pedometer.core.trigger.TriggerPointAgent;
import com.amap.api.services.support.StringFormatter;
import com.amap.api.services.support.DefaultConfigCenter;
import com.amap.api.services.support.StepCounterBrandConfig;
import com.amap.api.services.support.BusinessPersistenceHelper;
import com.amap.api.services.support.StepThreadExecutor;
import com.amap.bundle.stepcounter.api.IStepCountManager;
import com.amap.bundle.stepcounter.api.inter.IResultCallback;
import com.amap.bundle.stepcounter.api.result.CheckPermResultData;
import com.amap.bundle.stepcounter.api.result.ReqPermResultData;
import com.amap.bundle.stepcounter.api.result.ResultData;
import com.amap.bundle.stepcounter.api.result.StepResultData;
import com.amap.bundle.stepcounter.api.util.StepAlcLogUtil;
import com.amap.bundle.stepcounter.pedometer.AMapDefaultPedometer;
import com.amap.bundle.stepcounter.proxy.SdkProcessProxy;
import com.amap.bundle.stepcounter.proxy.StepTrigger;
import com.valdevia.global.AMapAppGlobal;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import unnamed.PedometerLogger;

public class SdkProxyManager implements IStepCountManager {

    /**
     * Shorthand for the full variant with no status report to StepCounterBrandConfig.
     */
    private void doRequestPermission(int pedometerCode, String msg, int mScource, IResultCallback cb) {
        doRequestPermission(pedometerCode, msg, mScource, cb, false);
    }

    /**
     * Every reply goes through here. When cb is present it posts {code, message, extra}, and a
     * source other than -1 is put under "dataSource" and saved through
     * BusinessPersistenceHelper.setDataSource whatever the code is, failure codes included. With
     * isReportHotFix the source and code are also reported to StepCounterBrandConfig, even when cb
     * is null.
     */
    private void doRequestPermission(int code, String msg, int scource, IResultCallback cb,
            boolean isReportHotFix) {
        StepAlcLogUtil.info(TAG, new Object[]{
                "权限请求结果： dataSource:", scource, ",code:", code, ",msg:", msg
        });
        if (null != cb) {
            JSONObject extraData = new JSONObject();
            // -1 marks replies not tied to a source, such as "business not register" or the plain
            // success of isBusinessRegistered, so the stored source is left untouched.
            if (scource != -1) {
                try {
                    extraData.put("dataSource", scource);
                } catch (Exception e) {
                }
                StepAlcLogUtil.debug(TAG, new Object[]{
                        "请求权限成功，当前已授权数据源为：", scource
                });
                BusinessPersistenceHelper.setDataSource(scource);
            }
            cb.postResult(createCallbackJson(code, msg, extraData).toString());
        }

        if (isReportHotFix) {
            StepCounterBrandConfig.reportStatus(scource, code);
        }
    }

    /**
     * Synchronous grant test for one source. It returns false only when the SDK offers no
     * permission checker or the chosen one is not granted. Because getPermissionChecker treats
     * every value but 2 alike, a source of -1 is checked like 1.
     */
    private boolean checkPermission(int dataSource) {
        PermissionChecker permissionChecker = getPermissionChecker(dataSource);
        if (permissionChecker == null) {
            return false;
        }
        boolean permissionState = permissionChecker.
                checkPermission(AMapAppGlobal.getApplication());
        return permissionState;
    }

    /**
     * Used by the public checkPermission. A null checker answers 202 "not init", and a granted
     * checker answers 1 "success". Otherwise the checker's own status code and message are
     * forwarded; a null status leaves cb without any reply.
     */
    private void checkPermission(PermissionChecker permissionChecker, int dataSource,
            IResultCallback cb) {
        if (null == permissionChecker) {
            if (null != cb) {
                doRequestPermission(202, "not init", dataSource, cb);
            }
            return;
        }
        boolean permissionState = permissionChecker.
                checkPermission(AMapAppGlobal.getApplication());
        if (permissionState) {
            doRequestPermission(1, "success", dataSource, cb);
        } else {
            PedometerStatus pedometerStatus = permissionChecker.
                    getPedometerStatus(AMapAppGlobal.getApplication());
            if (null != pedometerStatus) {
                doRequestPermission(pedometerStatus.code, pedometerStatus.message, dataSource, cb);
            }
        }
    }

    /**
     * Requests permission for source 1 only. Success and unsupported outcomes are answered here
     * with status reporting. When the request is still being applied, the reply comes later from
     * PermissionRequestListener, so nothing is posted here.
     */
    private void requestSensorPermission(IResultCallback<ReqPermResultData> cb) {
        PermissionChecker sensorChecker = getPermissionChecker(1);
        int resultState = requestPermission(sensorChecker,
                1, cb);
        if (REQ_PERM_STATE_SUCCESS == resultState) {
            doRequestPermission(1, "success",
                    1, cb, true);
        } else if (REQ_PERM_STATE_NOT_SUPPORT == resultState) {
            PedometerStatus pedometerStatus = sensorChecker.
                    getPedometerStatus(AMapAppGlobal.getApplication());
            if (null != pedometerStatus) {
                doRequestPermission(pedometerStatus.code, pedometerStatus.message,
                        1, cb, true);
            }
        }
    }

    /**
     * Compares the stored granted source with the source mapped from bisType. When they differ and
     * the business maps to nothing (-1), sources 1 and 2 are swapped. The result is stored, and
     * true is returned only if that source is not yet granted. Example: stored 2, unknown bisType
     * gives -1, which becomes 1; if 1 is not granted, storage now holds 1 and the result is true.
     */
    private boolean isChangeGrantAuthDataSource(String bisType) {
        boolean isChange = false;
        int grantDataSouce = BusinessPersistenceHelper.getDataSource();//当前已授权的数据源
        int curDataSource = convertDataSource(bisType);//需要注册的业务类型对应的数据源
        StepAlcLogUtil.debug(TAG, new Object[]{
                "已授权数据源：", grantDataSouce,
                StringFormatter.appendInt(",步数来源对应的数据源：", curDataSource)
        });
        if (grantDataSouce != curDataSource) {//已经授权的数据源和业务类型对应的数据源不同
            //业务类型没有对应的数据源时，切换为另一个数据源
            if (-1 == curDataSource) {
                if (2 == grantDataSouce) {
                    curDataSource = 1;
                } else if (1 == grantDataSouce) {
                    curDataSource = 2;
                }
            }
            boolean grantState = checkPermission(curDataSource);
            StepAlcLogUtil.debug(TAG, new Object[]{
                    "待重新授权数据源：", curDataSource, ",是否granted:", grantState
            });
            // The new source is saved before the grant result is used, so storage changes even
            // when false is returned.
            BusinessPersistenceHelper.setDataSource(curDataSource);
            if (!grantState) {
                isChange = true;
            }
        }
        return isChange;
    }

    /**
     * Matches the business type against getDataSource() of the SDK's supported pedometers. A match
     * on a SpecifiedBrandAbility gives 2 and any other match gives 1. An empty type, an empty list
     * or no match gives -1, overriding the default of 1.
     */
    private int convertDataSource(String bisType) {
        int dataSource = 1;//默认是传感器
        boolean isFound = false;
        List<Pedometer> list = PedometerSDK.getSupportPedometer();
        if (!TextUtils.isEmpty(bisType) && !isEmpty(list)) {
            for (Pedometer pedometer : list) {
                if (TextUtils.equals(bisType, pedometer.getDataSource())) {
                    if (pedometer instanceof SpecifiedBrandAbility) {
                        dataSource = 2;
                    }
                    isFound = true;
                    break;
                }
            }
        }
        if (!isFound) {//业务类型跟本地定义的都不相同
            dataSource = -1;
        }
        return dataSource;
    }

    /**
     * Gatekeeper for the business calls. An unregistered type other than "step_business_common" is
     * answered with 2021 when cb exists and makes the caller stop. A passing type triggers
     * setupSDK if the SDK is not set up, so later PedometerSDK calls find it initialized.
     */
    private boolean isCurBusinessRegister(String bizType, IResultCallback cb) {
        boolean isRegister = BusinessPersistenceHelper.isBusinessRegistered(bizType);
        if (!isRegister && !"step_business_common".equals(bizType)) {
            if (null != cb) {
                doRequestPermission(2021, "business not register",
                        -1, cb);
                StepAlcLogUtil.info(TAG, new Object[]{
                        "business not register"
                });
            }
            return false;
        }
        if (!isSetupSdk) {
            setupSDK();
        }
        return true;
    }

    /**
     * Source 2 looks for the first SpecifiedBrandAbility checker and any other value for the first
     * AMapDefaultPedometer. If none matches, the list's first entry is returned, so only an empty
     * or null list yields null.
     */
    private PermissionChecker getPermissionChecker(int dataSource) {
        List<PermissionChecker> permissionCheckNeedList = PedometerSDK.
                getPermissionPedometer(AMapAppGlobal.getApplication());
        if (isEmpty(permissionCheckNeedList)) {
            return null;
        }
        boolean findWalkMan = false;
        if (2 == dataSource) {
            findWalkMan = true;
        }
        for (PermissionChecker pedometerPermissionCheck : permissionCheckNeedList) {
            if (findWalkMan) {
                if (pedometerPermissionCheck instanceof SpecifiedBrandAbility) {
                    return pedometerPermissionCheck;
                }
            } else {
                if (pedometerPermissionCheck instanceof AMapDefaultPedometer) {
                    return pedometerPermissionCheck;
                }
            }
        }
        return permissionCheckNeedList.get(0);
    }

    private boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * JSON errors from put are swallowed, so a partly filled object may still be returned. The
     * extra-data key is left out when extraData is null.
     */
    private JSONObject createCallbackJson(int i, String s, JSONObject extraData) {
        JSONObject json = new JSONObject();
        try {
            json.put(IResultCallback.KEY_RESULT_CODE, i);
            json.put(IResultCallback.KEY_RESULT_MESSAGE, s);
            if (extraData != null) {
                json.put(IResultCallback.KEY_RESULT_EXTRA_DATA, extraData);
            }
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Reorders a two-element list in place so the checker for curDataSource comes first; lists of
     * any other size are left as they are. Example: [default, brand] with curDataSource 2 puts 1
     * first, which differs, so the list becomes [brand, default].
     */
    private void orderCheckerList(List<PermissionChecker> checkerList, int curDataSource) {
        if (isEmpty(checkerList)) {
            return;
        }
        int size = checkerList.size();
        if (size == 2) {
            PermissionChecker one = checkerList.get(0);
            int checkDataSource = 2;
            if (!(one instanceof SpecifiedBrandAbility)) {
                checkDataSource = 1;
            }
            if (checkDataSource == curDataSource) {
                return;
            }
            PermissionChecker two = checkerList.get(1);
            checkerList.clear();
            checkerList.add(0, two);
            checkerList.add(1, one);
        }
    }

    /**
     * A status code of 200 or higher means the source is unsupported. A null status or a code
     * below 200 starts an interactive request on the top activity, whose outcome is posted to cb
     * for dataSource.
     */
    private int requestPermission(PermissionChecker PedometerPermissionCheck,
            int dataSource, IResultCallback<ReqPermResultData> cb) {
        Application application = AMapAppGlobal.getApplication();
        // An already granted checker returns SUCCESS without showing any UI or touching cb.
        boolean isGrant = PedometerPermissionCheck.checkPermission(application);
        if (isGrant) {
            return REQ_PERM_STATE_SUCCESS;
        } else {
            PedometerStatus pedometerStatus = PedometerPermissionCheck.
                    getPedometerStatus(application);
            StepAlcLogUtil.debug(TAG, new Object[]{
                    "code:", pedometerStatus == null ? null : pedometerStatus.code
            });
            if (pedometerStatus != null && pedometerStatus.code >= 200) {
                StepAlcLogUtil.debug(TAG, new Object[]{
                        "请求权限,数据源不支持,code:", pedometerStatus.code
                });
                return REQ_PERM_STATE_NOT_SUPPORT;
            } else {
                StepAlcLogUtil.debug(TAG, new Object[]{
                        "请求权限，开始请求权限"
                });
                // The listener posts the reply later, so callers must not reply on NOW_APPLYING;
                // the public requestPermission returns at once in that state.
                PedometerPermissionCheck.requestPermission(AMapAppGlobal.getTopActivity(),
                        new PermissionRequestListener(PedometerPermissionCheck, dataSource, cb));
                return REQ_PERM_STATE_NOW_APPLYING;
            }
        }
    }

    /**
     * Called only from the constructor, so the receiver is registered once, when the singleton is
     * first created.
     */
    private void initReceiver() {
        mSdkProcessProxy = new SdkProcessProxy();
        mSdkProcessProxy.registerReceiver();
        StepAlcLogUtil.info(TAG, new Object[]{"注册记步 sdk receiver"});
    }

    /**
     * The custom pedometer class from the support PedometerFactory, when one is supplied, is
     * registered with the SDK factory before AMapDefaultPedometer.
     */
    private void customRegisterPedometer() {
        Class customClazz = com.amap.api.services.support.PedometerFactory.getPedometerClass();
        if (null != customClazz) {
            PedometerFactory.registerPedometer(customClazz);
        }
        PedometerFactory.registerPedometer(AMapDefaultPedometer.class);
    }

    /**
     * The instance is created on first access through SingletonHolder, and creating it registers
     * the receiver.
     */
    public static SdkProxyManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Counts a registration, and the first one (count 0) sets up the SDK. Only "watch_family" is
     * persisted as a business; other types just raise the count. An empty type returns without
     * calling cb and without counting. Example: two registrations and one removeRegister leave the
     * count at 1 with the SDK still set up.
     */
    @Override
    public void applyRegister(String str, IResultCallback<ResultData> cb) {
        StepAlcLogUtil.debug(TAG, new Object[]{
                "applyRegister--bisType:", str, "--calllback:" + cb
        });
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (mRegisterCount.intValue() == 0) {
            setupSDK();
        }
        if ("watch_family".equals(str)) {
            BusinessPersistenceHelper.addBusiness(str);
        }
        mRegisterCount.incrementAndGet();
        if (cb != null) {
            cb.postResult(createCallbackJson(1,
                    "success", null).toString());
        }
    }

    /**
     * No stored source (-1) means no request was ever made, so 2020 is posted instead of
     * consulting a checker.
     */
    @Override
    public void checkPermission(String bizType, final IResultCallback<CheckPermResultData> cb) {
        if (!isCurBusinessRegister(bizType, cb)) {
            return;
        }

        int dataSource = BusinessPersistenceHelper.getDataSource();
        StepAlcLogUtil.info(TAG, new Object[]{
                "检查权限，数据源:", dataSource
        });
        if (-1 == dataSource) {//未进行过授权
            cb.postResult(createCallbackJson(2020,
                    "not request permission", null).toString());
            return;
        }
        checkPermission(getPermissionChecker(dataSource), dataSource, cb);
    }

    /**
     * Success with source -1 is posted only when the gate passes; a failing business has already
     * been answered by the gate. "step_business_common" always passes.
     */
    @Override
    public void isBusinessRegistered(String bizType, IResultCallback<ResultData> cb) {
        if (isCurBusinessRegister(bizType, cb)) {
            doRequestPermission(1, "success",
                    -1, cb);
        }
    }

    /**
     * True exactly when the persisted business list is non-empty; the register count is not
     * consulted.
     */
    @Override
    public boolean isHavBusinessRegister() {
        List<String> businessList = BusinessPersistenceHelper.getBusinessList();
        boolean isEmptyBusiness = businessList == null || businessList.size() == 0;
        if (isEmptyBusiness) {
            return false;
        }
        if (businessList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * The stored source must be granted, or 2020 is posted. The step count is delivered through
     * DailyStepListener.
     */
    @Override
    public void readDailyStep(String bizType, IResultCallback<StepResultData> cb) {
        StepAlcLogUtil.debug("testInvoke", new Object[]{
                "Invoke end"
        });
        if (!isCurBusinessRegister(bizType, cb)) {
            return;
        }
        int dataSource = BusinessPersistenceHelper.getDataSource();
        if (!checkPermission(dataSource)) {
            if (null != cb) {
                cb.postResult(createCallbackJson(2020,
                        "not request permission", null).toString());
            }
            return;
        }
        PedometerSDK.readDailyStep(new DailyStepListener(cb));
    }

    /**
     * Clearing the flag makes the next gated call set the SDK up again; the register count is not
     * changed.
     */
    @Override
    public void release() {
        PedometerSDK.destroy();
        isSetupSdk = false;
    }

    /**
     * Goes through the gate, which may set the SDK up just before the count check. The count never
     * drops below 0. Release runs whenever the count is 0 afterwards, including when it was
     * already 0. Only "watch_family" is removed from persistence.
     */
    @Override
    public void removeRegister(String str, IResultCallback cb) {
        if (!isCurBusinessRegister(str, cb)) {
            return;
        }
        if ("watch_family".equals(str)) {
            BusinessPersistenceHelper.removeBusiness(str);
        }
        if (mRegisterCount.intValue() > 0) {
            mRegisterCount.decrementAndGet();
        }
        if (mRegisterCount.intValue() == 0) {
            release();
        }
        if (cb != null) {
            cb.postResult(createCallbackJson(1,
                    "success", null).toString());
        }
    }

    /**
     * No checkers answers 202 "not init", reported for source 2. With no stored source, the brand
     * source 2 is preferred. The loop stops on the first granted checker, which reads steps before
     * replying through PermissionGrantedStepListener. It also stops on a request still being
     * applied. An unsupported checker moves on, and only the last one has its status posted.
     * Example: [brand, default] with brand status 250 is skipped; a granted default reads steps
     * and answers with source 1.
     */
    @Override
    public void requestPermission(String bizType, final IResultCallback<ReqPermResultData> cb) {
        if (!isCurBusinessRegister(bizType, cb)) {
            return;
        }
        List<PermissionChecker> permissionCheckList = PedometerSDK.
                getPermissionPedometer(AMapAppGlobal.getApplication());
        if (isEmpty(permissionCheckList)) {
            doRequestPermission(202, "not init",
                    2, cb, true);
            return;
        }

        int curDataSource = BusinessPersistenceHelper.getDataSource();
        if (-1 == curDataSource) {//没有记录，优先走神行者
            curDataSource = 2;
        }
        orderCheckerList(permissionCheckList, curDataSource);

        int size = permissionCheckList.size();
        for (int i = 0; i < size; i++) {
            PermissionChecker pedometerPermissionCheck = permissionCheckList.get(i);
            // The source follows the checker type, not curDataSource, so the reply and stored
            // value name the checker actually used.
            int dataSource = 1;
            if (pedometerPermissionCheck instanceof SpecifiedBrandAbility) {
                dataSource = 2;
            }
            int resultState = requestPermission(pedometerPermissionCheck, dataSource, cb);
            if (REQ_PERM_STATE_SUCCESS == resultState) {
                PedometerSDK.readDailyStep(new PermissionGrantedStepListener(dataSource, cb));
                return;
            }

            if (REQ_PERM_STATE_NOW_APPLYING == resultState) {
                return;
            }

            if ((REQ_PERM_STATE_NOT_SUPPORT == resultState) && (i == size - 1)) {
                PedometerStatus pedometerStatus = pedometerPermissionCheck.
                        getPedometerStatus(AMapAppGlobal.getApplication());
                if (null != pedometerStatus) {
                    doRequestPermission(pedometerStatus.code, pedometerStatus.message,
                            dataSource, cb, true);
                }
            }
        }
    }

    /**
     * Proxies, pedometer classes and the trigger point are all installed before PedometerSDK.init
     * runs. The step read at the end only logs the count through InitialStepListener.
     */
    @Override
    public void setupSDK() {
        AppEnvironment env = new AppEnvironment();
        HealthProxy.set(Environment.class, env);
        DefaultConfigCenter configCenter = new DefaultConfigCenter();
        HealthProxy.set(ConfigCenter.class, configCenter);
        StepThreadExecutor executor = new StepThreadExecutor();
        HealthProxy.set(ThreadExecutor.class, executor);
        PedometerLogger logger = PedometerLogger.getInstance();
        HealthProxy.set(Logger.class, logger);

        customRegisterPedometer();
        TriggerPointAgent.getInstance().addTriggerPoint(StepTrigger.get());
        PedometerSDK.init(AMapAppGlobal.getApplication());
        PedometerSDK.readDailyStep(new InitialStepListener());
        isSetupSdk = true;
    }

    /**
     * Set by setupSDK and cleared by release. The gate reads it, while applyRegister relies on the
     * register count instead.
     */
    private boolean isSetupSdk;

    /**
     * Outcomes of the private requestPermission: already granted, interactive request started, or
     * status code of 200 or above.
     */
    private final int REQ_PERM_STATE_SUCCESS = 10;
    private final int REQ_PERM_STATE_NOW_APPLYING = 11;
    private final int REQ_PERM_STATE_NOT_SUPPORT = 12;
    /**
     * Number of applyRegister calls not yet matched by removeRegister. Going from 0 sets the SDK
     * up, and reaching 0 releases it.
     */
    private AtomicInteger mRegisterCount;
    private SdkProcessProxy mSdkProcessProxy;
    private final String TAG = "SdkProxyManager";

    private SdkProxyManager() {
        mRegisterCount = new AtomicInteger(0);
        initReceiver();
    }

    /**
     * Installed as the SDK's Environment in setupSDK, with no members of its own.
     */
    public static final class AppEnvironment implements Environment {
    }

    /**
     * Used only by setupSDK; the count is logged and not posted anywhere.
     */
    public static final class InitialStepListener implements OnStepChangedListener {
        @Override
        public void onStepChanged(int step) {
            StepAlcLogUtil.debug("SdkProxyManager", new Object[]{"初始化步数:", step});
        }
    }

    /**
     * Posts today's steps to the business that asked, under "step" in the extra data.
     */
    public static final class DailyStepListener implements OnStepChangedListener {
        private final IResultCallback<StepResultData> cb;

        public DailyStepListener(IResultCallback<StepResultData> cb) {
            this.cb = cb;
        }

        @Override
        public void onStepChanged(int step) {
            // Without a callback the step count is dropped.
            if (null == cb) {
                return;
            }
            JSONObject extraData = new JSONObject();
            try {
                extraData.put("step", step);
            } catch (Exception e) {
            }
            cb.postResult(getInstance().createCallbackJson(1, "success", extraData).toString());
        }
    }

    /**
     * The granted source has read its steps: it is saved and the permission request answered.
     */
    public static final class PermissionGrantedStepListener implements OnStepChangedListener {
        private final int dataSource;
        private final IResultCallback<ReqPermResultData> cb;

        public PermissionGrantedStepListener(int dataSource, IResultCallback<ReqPermResultData> cb) {
            this.dataSource = dataSource;
            this.cb = cb;
        }

        @Override
        public void onStepChanged(int step) {
            // The step value is ignored; the read only confirms the source works before answering
            // success with status reporting.
            getInstance().doRequestPermission(1, "success", dataSource, cb, true);
        }
    }

    /**
     * The outcome of the permission dialog: granted answers success, denied the checker's status.
     */
    public static final class PermissionRequestListener implements RequestPermissionListener {
        private final PermissionChecker checker;
        private final int dataSource;
        private final IResultCallback<ReqPermResultData> cb;

        public PermissionRequestListener(PermissionChecker checker, int dataSource,
                IResultCallback<ReqPermResultData> cb) {
            this.checker = checker;
            this.dataSource = dataSource;
            this.cb = cb;
        }

        @Override
        public void onPermissionGranted() {
            getInstance().doRequestPermission(1, "success", dataSource, cb, true);
        }

        @Override
        public void onPermissionDenied() {
            // A denial with a null status posts nothing to cb.
            PedometerStatus pedometerStatus = checker.getPedometerStatus(AMapAppGlobal.getApplication());
            if (null != pedometerStatus) {
                getInstance().doRequestPermission(pedometerStatus.code, pedometerStatus.message,
                        dataSource, cb, true);
            }
        }
    }

    /**
     * The interface field is implicitly static and final, so the instance is built once, when the
     * holder is first touched.
     */
    public interface SingletonHolder {
        SdkProxyManager instance = new SdkProxyManager();
    }
}
