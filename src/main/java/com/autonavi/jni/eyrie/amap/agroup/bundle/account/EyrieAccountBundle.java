/*
 * Acts as the account state listener handed to native code, keeping one static instance between
 * init and unInit. init creates the instance if absent, then passes it to the registration helper
 * and to nativeInitAccount. unInit undoes these steps in reverse order and clears the instance, so
 * a later init builds a fresh one. Login changes and user info updates that arrive through the
 * listener are forwarded to native methods, with user info sent as an EyrieAccountUserInfo copy.
 */
package com.autonavi.jni.eyrie.amap.agroup.bundle.account;

import com.amap.AppInterfaces;
import com.autonavi.bundle.account.api.IAccountStateChangeListener;
import com.autonavi.bundle.account.entity.UserInfo;

/**
 * Account 模块与 native 层之间的同步桥接
 */
public class EyrieAccountBundle implements IAccountStateChangeListener {

    /**
     * Null until init, and null again after unInit.
     */
    private static EyrieAccountBundle sInstance = null;

    private EyrieAccountBundle() {
        // 确保相关 So 被加载
        AppInterfaces.getModuleService().require(9, 49);//Account模块
    }

    private static void create() {
        // A second init reuses the existing instance instead of creating another.
        if (sInstance == null) {
            sInstance = new EyrieAccountBundle();
        }
    }

    private static void destroy() {
        sInstance = null;
    }

    public static void init() {
        create();
        // 注册监听回调
        registerAccountStateChangeObserver(sInstance); // Account模块
        // Any Throwable from native setup, including a link error, is printed and swallowed, and
        // the observer stays registered.
        try{
            nativeInitAccount(sInstance); // 同步 Account
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public static void unInit() {
        // Not wrapped like nativeInitAccount, so a native failure here throws before the observer
        // is unregistered and the instance is cleared.
        nativeUnInitAccount(); // 同步 Account
        unRegisterAccountStateChangeObserver(sInstance);//account模块
        destroy();
    }

    //------------------------------- 以下是同步 Jave 层的方法 -------------------------------//

    /**
     * 同步 Account 相关 API
     */
    private static native void nativeInitAccount(EyrieAccountBundle eyrieAccount);
    private static native void nativeUnInitAccount();
    private static native void nativeOnLoginStateChanged(boolean isLogin, boolean isChanged);
    private static native void nativeonUserInfoUpdate(EyrieAccountUserInfo userInfo);

    /**
     * 同步 Account 实现代码
     */
    private static void registerAccountStateChangeObserver(IAccountStateChangeListener eyrieAccount) {
    }
    private static void unRegisterAccountStateChangeObserver(IAccountStateChangeListener eyrieAccount) {
    }

    /**
     * Returns null whatever the account state; getUserInfo likewise returns null and isLogin
     * returns false.
     */
    public String getUid() {
        String uid = null;
        return uid;
    }

    public EyrieAccountUserInfo getUserInfo() {
        EyrieAccountUserInfo userInfo = null;
        return userInfo;
    }

    public boolean isLogin() {
        boolean isLogin = false;
        return isLogin;
    }

    @Override
    public void onLoginStateChanged(boolean isLogined, boolean callBackWhileInit) {
        nativeOnLoginStateChanged(isLogined, callBackWhileInit);
    }

    @Override
    public void onUserInfoUpdate(UserInfo userInfo) {
        // A null userInfo is wrapped too, giving an object whose fields are all null except the
        // empty token map.
        nativeonUserInfoUpdate(new EyrieAccountUserInfo(userInfo));
    }
}
