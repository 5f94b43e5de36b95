/*
 * Watches one feedback form field. After every edit it hides any server error. If the field is
 * tagged as in error, it also hides that field's message, restores the normal background and
 * retags the field as clear.
 */
package com.lorvitec.screens;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lorvitec.R;

class FeedbackTextWatcher implements TextWatcher {
    View field;
    final FeedbackFragment fragment;

    FeedbackTextWatcher(FeedbackFragment feedbackView, View field) {
        fragment = feedbackView;
        this.field = field;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.hideApiError();
        // Each watched field needs a non-null tag, because the tag is read with toString. The
        // comparison ignores case. Retagging with the "none" value makes the clearing run only on
        // the first edit after an error.
        if (field.getTag().toString().equalsIgnoreCase(fragment.getString(R.string.tag_feedback_error))) {
            fragment.hideFieldError(field);
            fragment.clearFieldError(field);
            field.setTag(fragment.getString(R.string.tag_feedback_none));
        }
    }
}
