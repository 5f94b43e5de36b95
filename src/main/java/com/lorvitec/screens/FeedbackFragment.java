/*
 * A feedback form screen that implements FeedbackView for its presenter. onAttach stores the
 * Activity as the context, and onCreateView uses it to build the presenter and progress dialog,
 * bind the views and attach a FeedbackTextWatcher to each field. The submit path runs through
 * FeedbackClickListener: clear any API error, validate, show progress, then submit. The presenter
 * reports back through showSuccess or showApiError, and both dismiss the progress dialog. When a
 * field is flagged invalid it gets a tag. The watcher uses that tag to clear the error once the
 * user edits the field.
 */
package com.lorvitec.screens;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvitec.R;
import com.lorvitec.activites.BaseActivity;
import com.lorvitec.presenter.FeedbackPresenter;
import com.lorvitec.presenter.FeedbackView;
import com.lorvitec.service.FeedbackService;

public class FeedbackFragment extends Fragment implements FeedbackView {
    private ProgressDialog progressDialog;
    private Context context;

    /**
     * Typed as FeedbackService but created as a FeedbackPresenter in onCreateView.
     * FeedbackClickListener reads it directly.
     */
    FeedbackService presenter;

    /**
     * The form fields are package-private, so FeedbackClickListener can read their text.
     */
    EditText nameField;

    EditText emailField;

    EditText mobileField;

    EditText feedbackField;

    private TextView nameError;

    private TextView mobileError;

    private TextView feedbackError;

    private TextView apiErrorText;

    private Button submitButton;

    public FeedbackFragment() {
    }

    private void addTextWatchers() {
        // Each field gets its own watcher bound to that field, so an edit clears only that field's
        // error.
        nameField.addTextChangedListener(new FeedbackTextWatcher(this, nameField));
        emailField.addTextChangedListener(new FeedbackTextWatcher(this, emailField));
        mobileField.addTextChangedListener(new FeedbackTextWatcher(this, mobileField));
        feedbackField.addTextChangedListener(new FeedbackTextWatcher(this, feedbackField));
    }

    /*Dismiss the progress dialog if it exists*/
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called from the click listener and from every text watcher, so any edit or submit hides a
     * previous server error.
     */
    final void hideApiError() {
        if (apiErrorText.getVisibility() == View.VISIBLE) {
            apiErrorText.setVisibility(View.GONE);
        }
    }

    /**
     * Built when the fragment is constructed, so it exists before bindViews attaches it to the
     * submit button.
     */
    View.OnClickListener submitClickListener = new FeedbackClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_feedback, container, false);
        // Relies on onAttach having set context already. The fragment lifecycle calls onAttach
        // before onCreateView.
        presenter = new FeedbackPresenter(context, this);
        progressDialog = new ProgressDialog(context);
        bindViews(view);
        addTextWatchers();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    /*Toolbar related work*/
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getActivity().getResources().getString(R.string.title_feedback));
        toolbar_title.setTextColor(getActivity().getResources().getColor(R.color.action_bar_icon_color));
    }

    private void bindViews(View view) {
        nameField = (EditText) view.findViewById(R.id.name);
        emailField = (EditText) view.findViewById(R.id.email);
        mobileField = (EditText) view.findViewById(R.id.mobile_number);
        feedbackField = (EditText) view.findViewById(R.id.feedback_content);
        nameError = (TextView) view.findViewById(R.id.error_name);
        mobileError = (TextView) view.findViewById(R.id.error_mobile);
        feedbackError = (TextView) view.findViewById(R.id.error_feedback);
        apiErrorText = (TextView) view.findViewById(R.id.api_error_text);
        submitButton = (Button) view.findViewById(R.id.done);
        submitButton.setOnClickListener(submitClickListener);
    }

    /**
     * Either argument may be null, and the matching text on the dialog is then left as it was.
     * Nothing happens once onDestroyView has nulled the dialog.
     */
    void showProgress(String progressTitle, String progressMessage) {
        if (progressDialog != null) {
            if (progressTitle != null) {
                progressDialog.setTitle(progressTitle);
            }
            if (progressMessage != null) {
                progressDialog.setMessage(progressMessage);
            }
            progressDialog.show();
        }
    }

    /**
     * Checks in a fixed order and flags only the first problem. The order is empty name, empty
     * mobile, empty feedback, then a mobile number that is not exactly 10 characters. Email is
     * never checked. The inputs arrive trimmed, so all-space text counts as empty. For example,
     * name "A", mobile "12345" and feedback "hi" pass the empty checks but fail the length check,
     * so only the mobile field is marked. The method returns true when a check failed.
     */
    boolean validateInputs(String name, String mobile, String feedback) {
        boolean isValidationFailed = true;
        if (name.isEmpty()) {
            markFieldError(nameField);
            nameField.requestFocus();
            // The tag marks the field as in error. FeedbackTextWatcher compares against this tag
            // to decide whether an edit should clear the error.
            nameField.setTag(getString(R.string.tag_feedback_error));
            nameError.setVisibility(View.VISIBLE);
        } else if (mobile.isEmpty()) {
            markFieldError(mobileField);
            mobileField.requestFocus();
            mobileField.setTag(getString(R.string.tag_feedback_error));
            mobileError.setVisibility(View.VISIBLE);
        } else if (feedback.isEmpty()) {
            markFieldError(feedbackField);
            feedbackField.requestFocus();
            feedbackField.setTag(getString(R.string.tag_feedback_error));
            feedbackError.setVisibility(View.VISIBLE);
        } else if (mobile.length() != 10) {
            markFieldError(mobileField);
            mobileField.requestFocus();
            mobileField.setTag(getString(R.string.tag_feedback_error));
            mobileError.setVisibility(View.VISIBLE);
        } else {
            isValidationFailed = false;
        }
        return isValidationFailed;
    }

    private void markFieldError(View view) {
        view.setBackgroundResource(R.drawable.et_error_bkg);
    }

    void clearFieldError(View view) {
        view.setBackgroundResource(R.drawable.et_bkg);
    }

    /**
     * Hides the message matching the field's id. Email has no message view, so an email view
     * changes nothing here.
     */
    void hideFieldError(View view) {
        switch (view.getId()) {
            case R.id.name:
                nameError.setVisibility(View.GONE);
                break;
            case R.id.mobile_number:
                mobileError.setVisibility(View.GONE);
                break;
            case R.id.feedback_content:
                feedbackError.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses before nulling the dialog so it does not stay on screen. presenter.release
        // lets the presenter drop this view before the view hierarchy goes away.
        dismissProgress();
        progressDialog = null;
        presenter.release();
        super.onDestroyView();
    }

    @Override
    public void showSuccess(String message) {
        dismissProgress();
        // getActivity can be null if the fragment is already detached when the result arrives.
        // Navigation is then skipped, but the toast is still shown using the stored context.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.showHomeFragment(null);
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showApiError(String message) {
        dismissProgress();
        // Stays visible until hideApiError runs on the next submit or edit.
        apiErrorText.setVisibility(View.VISIBLE);
        apiErrorText.setText(message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar belongs to the host Activity, so it is looked up once the Activity has been
        // created.
        setupToolbar();
    }
}
