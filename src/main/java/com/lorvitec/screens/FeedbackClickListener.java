/*
 * Handles the feedback form's submit tap. It reads and trims the four fields, has FeedbackFragment
 * validate them, and only then shows the progress dialog and asks the presenter to submit.
 */
package com.lorvitec.screens;

import android.view.View;

import com.lorvitec.R;

class FeedbackClickListener implements View.OnClickListener {
    final FeedbackFragment fragment;

    FeedbackClickListener(FeedbackFragment feedbackView) {
        this.fragment = feedbackView;
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the view with id done are acted on. Other ids fall through with no
        // effect.
        switch (v.getId()) {
            case R.id.done:
                fragment.hideApiError();
                String name = fragment.nameField.getText().toString().trim();
                String email = fragment.emailField.getText().toString().trim();
                String mobile = fragment.mobileField.getText().toString().trim();
                String feedback = fragment.feedbackField.getText().toString().trim();
                // validateInputs returns true when validation failed. Submission therefore
                // proceeds only on a false result.
                boolean validInputs = fragment.validateInputs(name, mobile, feedback);
                if (!validInputs) {
                    fragment.showProgress(null, "Please wait...");
                    fragment.presenter.submitFeedback(name, email, mobile, feedback);
                }
        }
    }
}
