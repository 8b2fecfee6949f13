/*
 * Calls the held scanner's stopScan when run, so stopping can be posted or scheduled as a task.
 */
package com.amap.api.services.support;

public final class DelegatingRunnable implements Runnable {
  public final BlueScanner task;

  public DelegatingRunnable(BlueScanner task) {
    this.task = task;
  }

  @Override
  public final void run() {
    this.task.stopScan();
  }
}
