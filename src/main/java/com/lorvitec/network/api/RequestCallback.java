package com.lorvitec.network.api;

/**
 * Receives the body of a finished request, or the message of a failed one.
 */
public interface RequestCallback {
    void onSuccess(String response);

    void onFailure(String message);
}
