package com.lorvitec.presenter;

/**
 * Shows the server's answer to the feedback form.
 */
public interface FeedbackView {
    void showSuccess(String message);

    void showApiError(String message);
}
