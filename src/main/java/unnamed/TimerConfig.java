/*
 * Plain settings holder, enabled by default, with a one-hour interval (3,600,000 ms).
 */
package unnamed;

public class TimerConfig {
    public boolean enabled = true;
    public long intervalMillis = 3600000L;
}
