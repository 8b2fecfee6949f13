/*
 * Implements INetwork over a NetworkClient with a pool of 5 threads, consulting a LocalGateway
 * before and after each call. Each get or post first asks the gateway, and a non-null gateway
 * answer is returned without touching the network. Otherwise the generic HttpRequest is turned
 * into a GetRequest or PostRequest and sent. The library response is then copied into a generic
 * HttpResponse as bytes or as an InputStream, per returnBytes, and shown to the gateway. Async
 * calls deliver through ICallback, with failures classified by resolveErrorCode, and the gateway's
 * config is rebuilt on every "gateway" cloud update on the work looper.
 */
package com.amap.location.sdk.network;

import com.amap.location.support.AmapContext;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.cloud.IAmapCloudListener;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.network.gateway.LocalGateway;
import com.amap.location.support.network.gateway.LocalGatewayConfig;
import com.amap.location.support.network.gateway.LocalHttpResponse;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.autonavi.core.network.inter.NetworkClient;
import com.autonavi.core.network.inter.request.GetRequest;
import com.autonavi.core.network.inter.request.PostRequest;
import com.autonavi.core.network.inter.response.ByteResponse;
import com.autonavi.core.network.inter.response.InputStreamResponse;
import com.autonavi.core.network.inter.response.ResponseCallback;
import com.autonavi.core.network.inter.response.ResponseException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpNetwork implements INetwork {

  // 网络请求相关
  private final NetworkClient client;

  /**
   * Shared by the sync and async paths; its enabled state and config follow the cloud listener
   * below.
   */
  private final LocalGateway gateway;

  public HttpNetwork() {
    client = new NetworkClient();
    client.initThreadPool(5);

    gateway = new LocalGateway();
    // Each update builds a fresh LocalGatewayConfig and hands it to the gateway; the listener is
    // never removed here.
    AmapCloudManager.getInstance().addListener(new IAmapCloudListener("gateway") {
      @Override
      public void onUpdated() {
        LocalGatewayConfig config = LocalGatewayConfig.build();
        gateway.update(config);
      }

      @Override
      public void onDisabled() {
      }

    }, AmapContext.getWorkLooper());
  }

  @Override
  public void cancelRequest(HttpRequest request) {
    // requestImpl is set only by toPostRequest, so a request built by toGetRequest ends at one of
    // these early returns; the weak reference also yields null once the library request has been
    // collected.
    if (client == null || request == null) {
      return;
    }

    if (request.requestImpl == null || request.requestImpl.get() == null) {
      return;
    }

    Object impl = request.requestImpl.get();
    // Guards against any other object stored in requestImpl.
    if (!(impl instanceof com.autonavi.core.network.inter.request.HttpRequest)) {
      return;
    }

    client.cancel((com.autonavi.core.network.inter.request.HttpRequest) impl);
  }

  @Override
  public void upLoadFile(String url, String fileName, File file, ICallback callback) {
  }

  @Override
  public HttpResponse get(HttpRequest request) {
    // A non-null gateway answer is returned as is, with no network request and no handleResponse
    // call.
    if (gateway.isEnable()) {
      LocalHttpResponse netgateResponse = gateway.handleRequest(request);
      if (netgateResponse != null) {
        return netgateResponse;
      }
    }
    GetRequest getRequest = toGetRequest(request);
    // Null when the request or its url is null.
    if (getRequest == null) {
      return null;
    }
    com.autonavi.core.network.inter.response.HttpResponse response
        = sendRequest(request, getRequest);
    // A null library response becomes a null HttpResponse, which still goes to handleResponse.
    HttpResponse httpResponse = toHttpResponse(response);
    if (gateway.isEnable()) {
      gateway.handleResponse(httpResponse, request);
    }
    return httpResponse;
  }

  @Override
  public HttpResponse post(HttpRequest request) {
    if (gateway.isEnable()) {
      LocalHttpResponse netgateResponse = gateway.handleRequest(request);
      if (netgateResponse != null) {
        return netgateResponse;
      }
    }
    PostRequest postRequest = toPostRequest(request);
    // toPostRequest also returns null for a missing body, so a post without body yields null here.
    if (postRequest == null) {
      return null;
    }
    com.autonavi.core.network.inter.response.HttpResponse response
        = sendRequest(request, postRequest);
    HttpResponse httpResponse = toHttpResponse(response);
    if (gateway.isEnable()) {
      gateway.handleResponse(httpResponse, request);
    }
    return httpResponse;
  }

  @Override
  public void get(HttpRequest request, ICallback callback) {
    // false selects toGetRequest inside sendAsync.
    sendAsync(request, callback, false);
  }

  @Override
  public void post(HttpRequest request, ICallback callback) {
    sendAsync(request, callback, true);
  }

  private HttpResponse toHttpResponse(
      com.autonavi.core.network.inter.response.HttpResponse response) {
    if (response == null) {
      return null;
    }

    // body is filled for ByteResponse and stream for InputStreamResponse; any other response type
    // carries only status and headers.
    HttpResponse httpResponse = new HttpResponse();
    httpResponse.statusCode = response.getStatusCode();
    httpResponse.headers = response.getHeaders();

    if (response instanceof ByteResponse) {
      httpResponse.body = ((ByteResponse) response).getResult();
    } else if (response instanceof InputStreamResponse) {
      httpResponse.stream = (InputStream) ((InputStreamResponse) response).getResult();
    }
    return httpResponse;
  }

  // 按请求要求的返回类型同步发送
  private com.autonavi.core.network.inter.response.HttpResponse
      sendRequest(HttpRequest request, com.autonavi.core.network.inter.request.HttpRequest req) {
    // The response class chosen here decides whether toHttpResponse fills body or stream.
    if (request.returnBytes) {
      return client.send(req, ByteResponse.class);
    } else {
      return client.send(req, InputStreamResponse.class);
    }
  }

  private void sendAsync(HttpRequest httpRequest, ICallback callback, boolean isPost) {
    // Without a request or callback nothing is sent and no callback fires.
    if (httpRequest == null || callback == null) {
      return;
    }

    //如果命中本地网关逻辑，则直接返回
    if (gateway.isEnable()) {
      LocalHttpResponse netGateResponse = gateway.handleRequest(httpRequest);
      if (netGateResponse != null) {
        callback.onResponse(netGateResponse, httpRequest);
        return;
      }
    }

    // The two branches differ only in response type: each callback casts the success response to
    // the class this branch asked for and fills body or stream.
    if (httpRequest.returnBytes) {
      ResponseCallback responseCallback = new ResponseCallback() {
        @Override
        public void onSuccess(com.autonavi.core.network.inter.response.HttpResponse response) {
          handleBytes((ByteResponse) response);
        }

        private void handleBytes(ByteResponse response) {
          if (response == null) {
            callback.onResponse(null, httpRequest);
            return;
          }

          HttpResponse resp = new HttpResponse();
          resp.statusCode = response.getStatusCode();
          resp.headers = response.getHeaders();
          resp.body = response.getResult();

          // The caller sees the response before the gateway does.
          callback.onResponse(resp, httpRequest);

          if(gateway.isEnable()){
            gateway.handleResponse(resp, httpRequest);
          }
        }

        @Override
        public void onFailure(com.autonavi.core.network.inter.request.HttpRequest request,
            ResponseException exception) {
          HttpResponse response = new HttpResponse();
          // 1 remains only when the library gives no exception object; otherwise resolveErrorCode
          // classifies it.
          response.errorCode = 1;
          if (exception != null) {
            response.errorCode = resolveErrorCode(exception.exception, exception.errorCode);
            response.errorException = exception.exception;
          }

          callback.onResponse(response, httpRequest);
        }
      };

      if (client != null) {
        // The request is converted only here, after the gateway check, so a gateway hit never
        // builds one.
        client.send(isPost ? toPostRequest(httpRequest) : toGetRequest(httpRequest), responseCallback);
      }
    } else {
      ResponseCallback responseCallback = new ResponseCallback() {
        @Override
        public void onSuccess(com.autonavi.core.network.inter.response.HttpResponse response) {
          handleStream((InputStreamResponse) response);
        }

        private void handleStream(InputStreamResponse response) {
          if (response == null) {
            callback.onResponse(null, httpRequest);
            return;
          }

          HttpResponse resp = new HttpResponse();
          resp.statusCode = response.getStatusCode();
          resp.headers = response.getHeaders();
          resp.stream = (InputStream) response.getResult();

          callback.onResponse(resp, httpRequest);

          if(gateway.isEnable()){
            gateway.handleResponse(resp, httpRequest);
          }
        }

        @Override
        public void onFailure(com.autonavi.core.network.inter.request.HttpRequest request, ResponseException exception) {
          HttpResponse response = new HttpResponse();
          response.errorCode = 1;
          if (exception != null) {
            // 处理和分类错误码
            response.errorCode = resolveErrorCode(exception.exception, exception.errorCode);
            response.errorException = exception.exception;
          }

          callback.onResponse(response, httpRequest);
        }
      };

      if (client != null) {
        client.send(isPost ? toPostRequest(httpRequest) : toGetRequest(httpRequest), responseCallback);
      }
    }

  }

  /**
   * Headers are copied one by one, skipping null entries, and timeout and retry count carry over
   * unchanged; unlike toPostRequest it does not store the library request in requestImpl.
   */
  private GetRequest toGetRequest(HttpRequest request) {
    if (request == null) {
      return null;
    }
    if (request.url == null) {
      return null;
    }

    GetRequest getRequest = new GetRequest();
    if (request.headers != null) {
      for (Map.Entry<String, String> entry : request.headers.entrySet()) {
        if (entry != null) {
          getRequest.addHeader(entry.getKey(), entry.getValue());
        }
      }
    }
    getRequest.setUrl(request.url);
    getRequest.setTimeout(request.timeout);
    getRequest.setRetryTimes(request.retryTimes);
    return getRequest;
  }

  /**
   * Needs url and body, else null; the built request is stored weakly in requestImpl so
   * cancelRequest can find it without keeping it alive.
   */
  private PostRequest toPostRequest(HttpRequest request) {
    if (request == null) {
      return null;
    }
    if (request.url == null) {
      return null;
    }
    if (request.body == null) {
      return null;
    }

    PostRequest postRequest = new PostRequest();
    if (request.headers != null) {
      for (Map.Entry<String, String> entry : request.headers.entrySet()) {
        if (entry != null) {
          postRequest.addHeader(entry.getKey(), entry.getValue());
        }
      }
    }
    postRequest.setBody(request.body);
    postRequest.setUrl(request.url);
    postRequest.setTimeout(request.timeout);
    postRequest.setRetryTimes(request.retryTimes);

    request.requestImpl = new WeakReference<Object>(postRequest);

    return postRequest;
  }

  /**
   * Gives callers outside this class the same classification the async callbacks use.
   */
  public static int getErrorCode(Exception e, int result) {
    return resolveErrorCode(e, result);
  }

  /**
   * Checks run in order and the first match wins: no network (coarse type 0) overrides any
   * exception, and IOException is tested last because UnknownHostException,
   * SocketTimeoutException, ConnectException, SSLException, MalformedURLException and
   * ProtocolException all extend it. A null or unmatched exception keeps 2. E.g. a connected
   * device with a SocketTimeoutException returns the caller's result unchanged, while a plain
   * IOException gives 5.
   */
  private static int resolveErrorCode(Exception e, int result) {
    int errorCode = 2;
    int netType = AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();
    do {
      if (netType == 0) {
        // 未连接网络
        errorCode = 20;
        break;
      }
      if (e instanceof UnknownHostException) {
        // 域名解析失败
        errorCode = 23;
        break;
      }
      // Timeouts keep the caller-supplied code; in the async callbacks that is the library's own
      // errorCode.
      if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
        // socket超时
        errorCode = result;
        break;
      }
      if (e instanceof ConnectException) {
        // 连接失败
        errorCode = 21;
        break;
      }
      if(e instanceof SSLException){
        // SSL错误
        errorCode = 22;
        break;
      }
      if (e instanceof CancellationException) {
        // 网络请求取消
        errorCode = 7;
        break;
      }
      if(e instanceof MalformedURLException || e instanceof URISyntaxException){
        //url格式不合法
        errorCode = 3;
        break;
      }
      if(e instanceof ProtocolException){
        //http协议错误
        errorCode = 26;
        // A message containing "Too many follow-up" turns 26 into 25; a null or empty message
        // keeps 26.
        String msg = e.getMessage();
        if(!TextUtils.isEmpty(msg)
            && msg.contains("Too many follow-up")) {
          errorCode = 25;
        }
        break;
      }
      if (e instanceof IOException) {
        // IO错误
        errorCode = 5;
        break;
      }
    } while (false);
    return errorCode;
  }
}
