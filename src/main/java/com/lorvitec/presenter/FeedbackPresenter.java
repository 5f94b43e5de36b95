/*
 * Sends the four feedback fields as a form request and turns the reply into a call on
 * FeedbackView. The constructor makes this object the requester's callback until release clears
 * it. A reply is parsed by FeedbackParser, whose success flag chooses between showSuccess and
 * showApiError, both with the server's message.
 */
package com.lorvitec.presenter;

import android.content.Context;

import com.lorvitec.R;
import com.lorvitec.core.jsonparser.FeedbackParser;
import com.lorvitec.network.NetworkManager;
import com.lorvitec.network.api.RequestCallback;
import com.lorvitec.network.api.RequestSender;
import com.lorvitec.service.FeedbackService;

import java.util.HashMap;

/**
 * Posts the feedback form and shows the server's message as a success or an error.
 */
public class FeedbackPresenter implements FeedbackService, RequestCallback {
    private Context context;
    private FeedbackView view;
    private RequestSender requester;

    public FeedbackPresenter(Context context, FeedbackView view) {
        this.context = context;
        this.view = view;
        requester = NetworkManager.getInstance().createRequester(context);
        requester.setCallback(this);
    }

    @Override
    public void submitFeedback(String name, String email, String mobile, String feedback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("email", email);
        params.put("mobile", mobile);
        params.put("feedback", feedback);
        // The path is appended with no separator, so the base URL has to end in a slash;
        // "feedback" is also passed as the request's tag.
        requester.sendRequestWithParams(NetworkManager.getInstance().getBaseUrl() + "feedback",
                "feedback", params);
    }

    @Override
    public void release() {
        requester.clearCallback();
    }

    @Override
    public void onSuccess(String response) {
        FeedbackParser parser = new FeedbackParser(response);
        if (parser.isSuccess()) {
            view.showSuccess(parser.getFeedbackMessage());
        } else {
            view.showApiError(parser.getFeedbackMessage());
        }
    }

    @Override
    public void onFailure(String message) {
        // The failure message is ignored, and the user always sees the generic try-again string.
        view.showApiError(context.getString(R.string.pls_try_again_message));
    }
}
