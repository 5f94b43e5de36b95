package com.lorvitec.screens;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hides the form's error on each edit and allows submit only for a five-digit train number.
 */
class TrainNumberTextWatcher implements TextWatcher {
    final TrainStatusFragment fragment;

    TrainNumberTextWatcher(TrainStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.hideError();
        if (s.toString().matches("[0-9]{5}")) {
            fragment.enableSubmit();
        } else {
            fragment.disableSubmit();
        }
    }
}
