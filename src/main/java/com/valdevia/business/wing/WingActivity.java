/*
 * Base activity whose lifecycle callbacks are all final, so subclasses cannot override them
 * directly. Each callback calls super first, then an empty hook that subclasses may override, then
 * forwards the event to the PluginDispatcher singleton. Plugins therefore see every lifecycle
 * event after the subclass has handled it. Both onCreate overloads also attach the activity to
 * ActivityTrackingInitializer and PluginDispatcher, so plugins can reach it from creation on.
 */
package com.valdevia.business.wing;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;

import com.valdevia.lifecycle.component.ComponentActivity;

import unnamed.ActivityTrackingInitializer;
import unnamed.PluginDispatcher;

/**
 * 用这里去拦截系统的生命周期，插件也可以监听过来
 */
public class WingActivity extends ComponentActivity {


    /**
     * The hook methods below do nothing by default, and they are the only lifecycle extension
     * points a subclass has, because the real callbacks are final.
     */
    public void onNewIntentHook(Intent intent) {

    }

    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {

    }

    public void onStopHook() {

    }

    public void onResumeHook() {

    }

    public void onStartHook() {

    }

    /**
     * Only the two-argument onCreate calls this hook; the one-argument onCreate calls
     * onCreateLegacyHook instead.
     */
    public void onCreateHook(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {

    }

    public void onPauseHook() {

    }

    public void onRestartHook() {

    }

    public void onCreateLegacyHook(@Nullable Bundle savedInstanceState) {

    }

    public void onDestroyHook() {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState,
                                  @Nullable PersistableBundle persistentState) {
        // super runs before the hook, so the framework's activity state is set up before subclass
        // or plugin code sees the event.
        super.onCreate(savedInstanceState, persistentState);
        onCreateHook(savedInstanceState, persistentState);
        // Attaching happens after the subclass hook, so plugins see an activity that the subclass
        // has already initialized.
        ActivityTrackingInitializer.getInstance().attachContext(this);
        PluginDispatcher.getInstance().attachActivity(this);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        onRestartHook();
        PluginDispatcher.getInstance().dispatchActivityResume(this);

    }

    @Override
    public final void onStop() {
        super.onStop();
        onStopHook();
        PluginDispatcher.getInstance().dispatchActivityStop(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        onStartHook();
        // Unlike the other forwards, the start dispatch carries no activity reference.
        PluginDispatcher.getInstance().dispatchStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        onResumeHook();
        PluginDispatcher.getInstance().dispatchActivityResume(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        onPauseHook();
        PluginDispatcher.getInstance().dispatchActivityPause(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResultHook(requestCode, resultCode, data);
        PluginDispatcher.getInstance().dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onNewIntentHook(intent);
        PluginDispatcher.getInstance().dispatchNewIntent(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        onDestroyHook();
        // The plugin dispatch runs after super.onDestroy and the subclass hook, so it is the last
        // step of the teardown.
        PluginDispatcher.getInstance().dispatchActivityDestroy(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateLegacyHook(savedInstanceState);
        ActivityTrackingInitializer.getInstance().attachContext(this);
        PluginDispatcher.getInstance().attachActivity(this);
    }
}
