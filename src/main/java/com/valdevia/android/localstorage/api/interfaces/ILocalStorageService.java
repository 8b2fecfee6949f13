package com.valdevia.android.localstorage.api.interfaces;

/**
 * Each name selects one store, and passing the same name again addresses the same store.
 */
public interface ILocalStorageService {

    /**
     * 获取ILocalStorage接口
     *
     * @param sharedPreferenceName SharedPreferences名称
     * @return
     */
    ILocalStorage get(String sharedPreferenceName);

    /**
     * 清除指定名称的存储
     *
     * @param sharedPreferenceName SharedPreferences名称
     */
    void clear(String sharedPreferenceName);

}
