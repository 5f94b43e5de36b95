/*
 * Opens TrainSearchActivity when the train number field is tapped. Its request code lets
 * TrainStatusFragment.onActivityResult recognise the result and copy the returned train number
 * into the field.
 */
package com.lorvitec.screens;

import android.content.Intent;
import android.view.View;

import com.lorvitec.activites.TrainSearchActivity;

class TrainSearchClickListener implements View.OnClickListener {
    /**
     * Must match the case in TrainStatusFragment.onActivityResult. Otherwise the chosen train
     * number is ignored.
     */
    static final int ACTIVITY_REQ_CODE = 100;
    final TrainStatusFragment fragment;

    TrainSearchClickListener(TrainStatusFragment trainStatusFragment) {
        this.fragment = trainStatusFragment;
    }

    @Override
    public void onClick(View v) {
        Intent trainsearch = new Intent(fragment.context, TrainSearchActivity.class);
        // Started through the fragment, not the Activity, so the result is delivered to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(trainsearch, ACTIVITY_REQ_CODE);
    }
}
