package unnamed;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * The event thread of the async sockets: what it is given runs there one at a time, in the order
 * of the times it is due, so socket callbacks never run concurrently.
 */
public class SocketEventLoop {
    public static final SocketEventLoop defaultServer = new SocketEventLoop("AsyncServer");

    /** IPv4 addresses first, then IPv6, so a connect tries the more reachable kind first. */
    public static final Comparator<InetAddress> addressComparator = new Comparator<InetAddress>() {
        @Override
        public int compare(InetAddress a, InetAddress b) {
            return rank(a) - rank(b);
        }

        private int rank(InetAddress address) {
            if (address instanceof Inet4Address) {
                return 0;
            }
            return address instanceof Inet6Address ? 1 : 2;
        }
    };

    /** A connect under way; it completes with the socket once the connect is done. */
    public static class PendingConnection extends SimpleFuture<AsyncSocket> {
    }

    public static final class Scheduled implements Comparable<Scheduled> {
        public final Runnable runnable;
        public final long time;
        public final long sequence;

        public Scheduled(Runnable runnable, long time, long sequence) {
            this.runnable = runnable;
            this.time = time;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(Scheduled other) {
            if (time != other.time) {
                return time < other.time ? -1 : 1;
            }
            return Long.compare(sequence, other.sequence);
        }
    }

    public final String name;
    public final PriorityQueue<Scheduled> queue = new PriorityQueue<>();
    public long sequence;
    public Thread thread;

    public SocketEventLoop(String name) {
        this.name = name;
    }

    /** Queues the runnable to run on the server thread after delay ms, starting the thread if needed. */
    public void postDelayed(Runnable runnable, long delay) {
        synchronized (this) {
            queue.add(new Scheduled(runnable, System.currentTimeMillis() + Math.max(0L, delay), sequence++));
            if (thread == null) {
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loop();
                    }
                }, name);
                thread.setDaemon(true);
                thread.start();
            }
            notifyAll();
        }
    }

    public void post(Runnable runnable) {
        postDelayed(runnable, 0L);
    }

    public void loop() {
        while (true) {
            Scheduled next;
            synchronized (this) {
                next = queue.peek();
                long wait = next == null ? 0L : next.time - System.currentTimeMillis();
                if (next == null || wait > 0) {
                    try {
                        wait(wait);
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
                queue.poll();
            }
            try {
                next.runnable.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
