// Stand-in for the network SDK's ExceptionStatistic (not served by any registry reached here): only the members the project calls; an error code with the request's statistics.
package anet.channel.statist;

public class ExceptionStatistic {
    public final int resultCode;
    public final String errorMsg;
    public final RequestStatistic requestStatistic;
    public final String url;
    public ExceptionStatistic(int resultCode, String errorMsg, RequestStatistic requestStatistic, String url) {
        this.resultCode = resultCode;
        this.errorMsg = errorMsg;
        this.requestStatistic = requestStatistic;
        this.url = url;
    }
}
