/*
 * Settings for a repeating task built on AsyncHttpRequest: a label, a 1000 ms interval, and flags
 * for active, checked, paused and dismissed state. setLimited(true) is counted, and shouldTrigger
 * compares that count with the inherited retryCount.
 */
package unnamed;

public class TaskOptions extends AsyncHttpRequest {
	public String label;
	public long intervalMillis = 1000L;
	public boolean limited = false;
	public boolean active;
	public boolean checked;
	public boolean dismissed = false;
	public boolean paused = false;

	public int triggerCount = 0;

	public TaskOptions(String label) {
		this.label = label;
		this.active = true;
	}

	/**
	 * Each call with true increments the count, even if the task was already limited; false never
	 * resets it.
	 */
	public void setLimited(boolean limited) {
		if (limited) {
			this.triggerCount++;
		}
		this.limited = limited;
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public String getLabel() {
		return label;
	}

	public long getIntervalMillis() {
		return intervalMillis;
	}

	public boolean isDismissed() {
		return dismissed;
	}

	/**
	 * Unlimited tasks always trigger. With retryCount 3, two setLimited(true) calls leave the
	 * count at 2 and return true, while a third makes it 3 and returns false.
	 */
	public boolean shouldTrigger() {
		return !limited || triggerCount < retryCount;
	}
}
