package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A unit of audio to play: its unique id (the key it is queued under), the type of its owner
 * (so all of one owner's audio can be stopped together) and its task number.
 */
public abstract class AudioEventSource {
    public static final AtomicLong ID_GENERATOR = new AtomicLong();

    public long id = nextId();
    public short type;
    public long task;

    public static long nextId() {
        return ID_GENERATOR.incrementAndGet();
    }

    /** A fresh task number. */
    public long createTask() {
        return nextId();
    }

    public long getId() {
        return id;
    }

    /** The owner type the audio was made for. */
    public short getOwnerId() {
        return type;
    }
}
