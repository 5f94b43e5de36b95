/*
 * Reads a JSON reply into an error flag and an optional feedback text. The constructor parses the
 * string and passes the object to parseResponse. isSuccess is true only while errorCode is 0,
 * which is also its value when is_error is absent.
 */
package com.lorvitec.core.jsonparser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackParser {

    private int errorCode;
    private String feedbackMessage;

    private final String errorKey = "is_error";
    private final String feedbackKey = "feedback_message";

    public FeedbackParser(String json) {
        try {
            JSONObject response = new JSONObject(json);
            parseResponse(response);
        } catch (JSONException e) {
            // Invalid JSON counts as an error, so isSuccess returns false.
            errorCode = 1;
            e.printStackTrace();
        }
    }

    private void parseResponse(JSONObject response) {
        try {
            if (response.has(errorKey)) {
                errorCode = response.getInt(errorKey);
            }
            if (response.has(feedbackKey)) {
                feedbackMessage = response.getString(feedbackKey);
            }
        } catch (JSONException e) {
            // A value of the wrong type is only logged, and errorCode keeps whatever value it held
            // before the failed read.
            e.printStackTrace();
        }
    }

    public boolean isSuccess(){
        return errorCode == 0;
    }

    public String getFeedbackMessage() {
        return feedbackMessage;
    }
}
