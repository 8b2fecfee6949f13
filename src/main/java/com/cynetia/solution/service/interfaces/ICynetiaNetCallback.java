/*
 * Receives an HTTP outcome: the status and body, plus an error message on failure.
 */
package com.cynetia.solution.service.interfaces;

public interface ICynetiaNetCallback {
    void onSuccess(int statusCode, String body);
    void onFailure(int statusCode, String errMsg, String body);
}
