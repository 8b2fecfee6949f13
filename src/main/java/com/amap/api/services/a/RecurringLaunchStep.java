package com.amap.api.services.a;

/**
 * A core launch step: its isCoreStep() is true, so the launch runners run it on every launch instead of
 * marking it done after the first run.
 */
public abstract class RecurringLaunchStep extends LaunchStep {
}
