package com.cynetia.jni.alc.inter;

/**
 * The network that the ALC log uploads through: posts body to url and returns the response.
 */
public interface IALCNetwork {
    String requestSynchronous(String url, String body);
}
