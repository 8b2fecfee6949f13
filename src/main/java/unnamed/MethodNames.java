/*
 * Builds parsed response objects from raw HTTP responses and maps numeric method codes to HTTP
 * method names. createInstance creates the given response class by reflection, attaches the raw
 * response and the request, then calls parseData before returning it.
 */
package unnamed;

/**
 * Description: 网络请求工具类。
 */
public class MethodNames {

    /**
     * Returns null when there is no raw response, and turns a missing accessible no-argument
     * constructor into a RuntimeException naming the class.
     */
    public static <T extends ParsedHttpResponse> T createInstance(NetworkClientRequest request, Class<T> clazz,
                                                            HttpStackResponse rawResponse) throws RuntimeException {
        if (rawResponse == null) {
            return null;
        }
        try {
            T response = clazz.newInstance();
            response.setRawResponse(rawResponse);
            response.setRequest(request);
            response.parseData();
            return response;
        } catch (InstantiationException e) {
            throw new RuntimeException(clazz.getName() + " 必须有无参数public默认构造方法 ");
        } catch (IllegalAccessException e) {
            throw new RuntimeException(clazz.getName() + " 必须有无参数public默认构造方法 ");
        }
    }

    /**
     * 方法描述:取得HTTP方法名
     *
     * @param method HTTP方法名编号
     * @return java.lang.String
     */
    public static String httpMethodName(int method) {

        // Codes 0, 1 and 2 map to GET, POST and HEAD; any other code falls back to GET.
        if (method == 0) {
            return "GET";
        } else if (method == 1) {
            return "POST";
        } else if (method == 2) {
            return "HEAD";
        } else {
            return "GET";
        }
    }
}
