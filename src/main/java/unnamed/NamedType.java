/*
 * Serializable base for a named logger. Deserialization replaces the object with the factory's
 * logger for the same name, and level checks delegate to a shared helper.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

public abstract class NamedType implements Logger6, Serializable {
    private static final long serialVersionUID = 7535258609338176893L;
    public String name;

    public Object readResolve() throws ObjectStreamException {
        return LoggerFactory.getLogger(getName());
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isEnabled(LogLevel logLevel) {
        return LoggerUtil.isLevelEnabled(this, logLevel);
    }
}
