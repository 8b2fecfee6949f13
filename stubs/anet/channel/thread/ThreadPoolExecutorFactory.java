// Stand-in for the outside SDK class ThreadPoolExecutorFactory (not served by any registry reached here): only the members the project calls.
package anet.channel.thread;

public class ThreadPoolExecutorFactory {
    public ThreadPoolExecutorFactory() {
    }
}
