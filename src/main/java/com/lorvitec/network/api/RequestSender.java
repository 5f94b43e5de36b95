package com.lorvitec.network.api;

import java.util.HashMap;

/**
 * Sends GET requests, or POST requests with form parameters, and reports to one callback.
 */
public interface RequestSender {
    void setCallback(RequestCallback callback);

    void clearCallback();

    void sendRequest(String url, String tag);

    void sendRequestWithParams(String url, String tag, HashMap params);
}
