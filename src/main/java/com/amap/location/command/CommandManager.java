/*
 * Process-wide singleton that starts and stops one CommandWorker and hands callbacks to it.
 * getInstance uses double-checked locking on a volatile field so one instance is built; start and
 * stop are synchronized and guarded by started, so repeated calls do nothing.
 */
package com.amap.location.command;

import com.amap.location.command.callback.CommandCallback;

public class CommandManager {

    private static volatile CommandManager instance;

    private volatile boolean started = false;

    private CommandWorker worker;

    private CommandManager(){
        worker = new CommandWorker();
    }

    public static CommandManager getInstance(){
        if (instance == null) {
            synchronized (CommandManager.class){
                if (instance == null) {
                    instance = new CommandManager();
                }
            }
        }
        return instance;
    }

    public synchronized void start(){
        if (!started) {
            worker.start();
            started = true;
        }
    }

    public synchronized void stop() {
        if (started) {
            worker.stop();
            started = false;
        }
    }

    /**
     * Registration goes straight to the worker whether or not it has been started.
     */
    public void register(CommandCallback delegate) {

        worker.register(delegate);
    }
}
