package com.lorvitec.service;

/**
 * Sends the feedback form to the server.
 */
public interface FeedbackService {
    void submitFeedback(String name, String email, String mobile, String feedback);

    void release();
}
