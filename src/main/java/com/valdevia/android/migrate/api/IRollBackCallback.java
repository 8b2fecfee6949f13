/*
 * Callback that is handed the folder name of a rollback event.
 */
package com.valdevia.android.migrate.api;

/**
 * @description: 回滚事件回调类
 */
public interface IRollBackCallback {
    void callback(String folderName);

}
