// Stand-in for the outside SDK class ExceptionStatistic (not served by any registry reached here): only the members the project calls.
package anet.channel.statist;

public class ExceptionStatistic {
    public ExceptionStatistic(int a0, java.lang.Object a1, anet.channel.statist.RequestStatistic a2, java.lang.Object a3) {
    }
}
