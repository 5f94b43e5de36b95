/*
 * A screen where the user enters a train number and chooses a start day to look up its running
 * status. onAttach stores the Activity as context, and onCreateView builds the connectivity
 * checker, full-screen progress dialog, presenter and no-internet dialog, then binds the views and
 * the spinner. A submit tap is validated, checked for connectivity, and passed to the presenter
 * with the day offset. The presenter replies through onStatusLoaded or onStatusError. On success
 * the request is saved and TrainStatusActivity is started. If the arguments carry trainNumber and
 * startDay, the form is filled and the lookup starts at once.
 */
package com.lorvitec.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvitec.R;
import com.lorvitec.activites.TrainStatusActivity;
import com.lorvitec.analytics.AnalyticsManager;
import com.lorvitec.core.jsonparser.TrainStatusApi;
import com.lorvitec.core.model.TrainRequest;
import com.lorvitec.dialog.NoInternetDialog;
import com.lorvitec.presenter.TrainStatusPresenter;
import com.lorvitec.presenter.TrainStatusView;
import com.lorvitec.service.TrainStatusService;
import com.lorvitec.util.network.ConnectivityChecker;

public class TrainStatusFragment extends Fragment implements View.OnClickListener,
        View.OnFocusChangeListener,
        View.OnTouchListener,
        AdapterView.OnItemSelectedListener, TrainStatusView {

    private EditText trainNumberField;
    private Spinner daySpinner;
    /**
     * A day offset from today, with negative values in the past. For example, "Yesterday" gives -1
     * and "Tomorrow" gives 1. It is sent to the presenter as a string and passed to
     * TrainStatusActivity.
     */
    private int selectedDay;
    /**
     * The raw spinner label, stored in the saved TrainRequest as its start day.
     */
    private String selectedDayText;
    private Button submitButton;
    /**
     * Package-private and set in onAttach. TrainSearchClickListener reads it to build its Intent.
     */
    Context context;
    private TextView errorMessage;
    private TrainStatusService presenter;
    private ConnectivityChecker connectivity;
    private NoInternetDialog noInternetDialog;
    /*Full screen progress dialog*/
    private Dialog progressDialog;
    /**
     * Set only by enableSubmit and disableSubmit. validateTrainNumber reads it to reject a
     * non-empty number that has not enabled the button.
     */
    boolean valid = false;

    private void setupToolbarTitle() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        String toolbarTitle = getActivity().getResources().getString(R.string.lorvitec_logo_text);
        toolbar_title.setText(styleTitle(toolbarTitle));
    }

    private void setupSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                R.array.select_day, R.layout.spinner_item_train_start_day);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_train_start_day);
        daySpinner.setAdapter(adapter);
        // Setting the adapter lets the spinner report a selection through onItemSelected, which
        // fills selectedDay and selectedDayText.
        daySpinner.setOnItemSelectedListener(this);
    }

    final void enableSubmit() {
        submitButton.setBackgroundResource(R.drawable.submit_button_enable_state);
        submitButton.setTextColor(getResources().getColorStateList(
                R.color.submit_button_text_enable_state));
        valid = true;
    }

    final void disableSubmit() {
        submitButton.setBackgroundResource(R.drawable.btn_submit_disabled);
        submitButton.setTextColor(getResources().getColorStateList(
                R.color.submit_button_text_color_disable_state));
        valid = false;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the train number field's window token, so the keyboard tied to that window is
        // closed.
        imm.hideSoftInputFromWindow(trainNumberField.getWindowToken(), 0);
    }

    private void createProgressDialog() {
        // The translucent, title-less theme lets the progress layout cover the whole screen. The
        // dialog is rebuilt each time the view is created and nulled in onDestroyView.
        progressDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        progressDialog.setContentView(R.layout.progress_full_screen);
    }

    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }

    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    private void trackSubmit() {
        // Called on every valid submit, even when fetchTrainStatus stops because there is no
        // connection.
        AnalyticsManager.getInstance().trackEvent("useraction", "trainstatus", "home");
    }

    private void fetchTrainStatus() {
        // checkConnectivity returns true when the device is offline, so the request is sent only
        // on a false result.
        boolean isConnected = checkConnectivity();
        if (!isConnected) {
            showProgress();
            presenter.getTrainStatus(trainNumberField.getText().toString(), String.valueOf(selectedDay));
        }
    }

    private boolean validateTrainNumber() {
        boolean isValidTrainNumber = false;
        // An empty field gets its own message, checked before the validity flag. A field holding
        // text that never enabled the button gets the "enter valid number" message.
        if (trainNumberField.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(context, getResources().getString(R.string.enter_train_number), Toast.LENGTH_SHORT).show();
        } else if (!valid) {
            Toast.makeText(context, getResources().getString(R.string.enter_valid_train_number), Toast.LENGTH_SHORT).show();
        } else {
            isValidTrainNumber = true;
        }
        return isValidTrainNumber;
    }

    /*Check internet connection*/
    private boolean checkConnectivity() {
        boolean isConnected = false;

        // When offline, this shows the no-internet dialog and returns true. When connected, it
        // returns false.
        if (!connectivity.isConnected()) {
            noInternetDialog.show(context);
            isConnected = true;
        }
        return isConnected;
    }

    final void hideError() {
        errorMessage.setVisibility(View.INVISIBLE);
    }

    /*Colour the toolbar title in two parts*/
    private SpannableString styleTitle(String title) {
        SpannableString styledTitle = new SpannableString(title);
        int lorvitecColor = getResources().getColor(R.color.lorvitec_heading_color);
        int comColor = getResources().getColor(R.color.com_heading_color);

        // The first colour covers everything except the last four characters, and the second runs
        // from index 11 to the end. For a 15-character title these are 0–11 and 11–15. The title
        // must be at least 11 characters long for the second span to be valid.
        styledTitle.setSpan(new ForegroundColorSpan(lorvitecColor), 0, styledTitle.length() - 4, 0);
        styledTitle.setSpan(new ForegroundColorSpan(comColor), 11, styledTitle.length(), 0);
        return styledTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_base, container, false);
        // The application context is passed so the checker does not hold on to the Activity.
        connectivity = new ConnectivityChecker(context.getApplicationContext());
        createProgressDialog();
        presenter = new TrainStatusPresenter(context, this);
        noInternetDialog = new NoInternetDialog();
        bindViews(view);
        setupSpinner();
        Bundle bundle = getArguments();
        // Only arguments from a caller trigger a restore and an immediate fetch. Without them the
        // form starts empty.
        if (bundle != null) {
            restoreState(bundle);
        }
        return view;
    }

    @Override
    public void onStatusError() {
        dismissProgress();
        Toast.makeText(context, getResources().getString(R.string.pls_try_again_message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TrainSearchClickListener.ACTIVITY_REQ_CODE:
                    if (trainNumberField != null) {
                        // Copies the train number that TrainSearchActivity returned into the
                        // field. This fires the text watcher as if the user had typed it.
                        trainNumberField.setText(data.getStringExtra("trainNumber"));
                    }
                    break;
            }
        }
    }

    private void bindViews(View view) {
        trainNumberField = (EditText) view.findViewById(R.id.train_number);
        // A tap on the field opens the train search screen rather than only placing the cursor.
        trainNumberField.setOnClickListener(trainNumberClickListener);
        daySpinner = (Spinner) view.findViewById(R.id.spinner);
        trainNumberField.addTextChangedListener(trainNumberTextWatcher);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        errorMessage = (TextView) view.findViewById(R.id.error_message);
        trainNumberField.setOnFocusChangeListener(this);
        // A touch on the spinner clears focus from the train number field. onFocusChange then
        // hides the keyboard.
        daySpinner.setOnTouchListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    private void saveRequest(TrainStatusApi trains) {
        TrainRequest trainRequest = new TrainRequest();
        // Prefers the train number in the response and falls back to what the user typed when the
        // response's number is null or empty.
        if (trains.getTrainNumber() != null && !trains.getTrainNumber().equals("")) {
            trainRequest.setTrainNumber(trains.getTrainNumber());
        } else {
            trainRequest.setTrainNumber(trainNumberField.getText().toString());
        }
        if (trains.getTrainName() != null && !trains.getTrainName().equals("")) {
            trainRequest.setDate(trains.getTrainName());
        } else {
            trainRequest.setDate(trains.getTrainName());
        }
        trainRequest.setStartDay(selectedDayText);
        presenter.saveTrainRequest(trainRequest);
    }

    private TrainSearchClickListener trainNumberClickListener =
            new TrainSearchClickListener(this);

    private void setTrainNumber(String trainNumber) {
        trainNumberField.setText(trainNumber);
    }

    /**
     * Needs a non-null "startDay", because dayToPosition switches on it and a null String there
     * throws. The fetch runs right after setting the fields, using the selectedDay that
     * dayToPosition just set.
     */
    private void restoreState(Bundle bundle) {
        String trainNumber = bundle.getString("trainNumber");
        String startDay = bundle.getString("startDay");
        setTrainNumber(trainNumber);
        setSpinnerDay(startDay);
        fetchTrainStatus();
    }

    private void setSpinnerDay(String dayText) {
        int day = dayToPosition(dayText);
        daySpinner.setSelection(day);
    }

    /**
     * Maps a day label to its spinner position and sets selectedDay as a side effect. "3 Days
     * Back", for example, gives position 4 and offset -3. An unknown label gives position 0 and
     * offset 0. This mapping repeats the one in onItemSelected, so both must change together.
     */
    private int dayToPosition(String dayText) {
        int dayPos = 0;
        switch (dayText) {
            case "Today":
                selectedDay = 0;
                dayPos = 0;
                break;
            case "Yesterday":
                selectedDay = -1;
                dayPos = 1;
                break;
            case "Tomorrow":
                selectedDay = 1;
                dayPos = 2;
                break;
            case "2 Days Back":
                selectedDay = -2;
                dayPos = 3;
                break;
            case "3 Days Back":
                selectedDay = -3;
                dayPos = 4;
                break;
            case "4 Days Back":
                selectedDay = -4;
                dayPos = 5;
                break;
            case "5 Days Back":
                selectedDay = -5;
                dayPos = 6;
                break;
            default:
                selectedDay = 0;
                break;
        }
        return dayPos;
    }

    /**
     * Built during construction with this fragment, before bindViews attaches it to the train
     * number field.
     */
    private final TextWatcher trainNumberTextWatcher = new TrainNumberTextWatcher(this);

    @Override
    public void onStatusLoaded(TrainStatusApi trains) {
        dismissProgress();
        // An error response keeps the user on this screen with the server's message shown. Only a
        // response without an error is saved and opened.
        if (trains.isError()) {
            errorMessage.setVisibility(View.VISIBLE);
            errorMessage.setText(trains.getErrorMessage());
        } else {
            saveRequest(trains);
            Intent trainStatusIntent = new Intent(context, TrainStatusActivity.class);
            // The whole response and the numeric day offset go to TrainStatusActivity under the
            // keys "result" and "selectedDay".
            trainStatusIntent.putExtra("result", trains);
            trainStatusIntent.putExtra("selectedDay", selectedDay);
            startActivity(trainStatusIntent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbarTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled here. The train number field has its own click
        // listener.
        switch (v.getId()) {
            case R.id.submit_button:
                hideError();
                // Submission stops here unless the field is non-empty and the flag set by
                // enableSubmit is true.
                boolean isValidTrainNum = validateTrainNumber();
                if (isValidTrainNum) {
                    /*Send API call*/
                    fetchTrainStatus();
                    trackSubmit();
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.train_number:
                if (!hasFocus) {
                    hideKeyboard();
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        hideError();
        // Reads the label from the adapter at the chosen position and maps it to a day offset. Any
        // label not listed gives 0, the same as "Today".
        String selectedItem = String.valueOf(parent.getItemAtPosition(position));
        selectedDayText=selectedItem;
        switch (selectedItem) {
            case "Today":
                selectedDay = 0;
                break;
            case "Yesterday":
                selectedDay = -1;
                break;
            case "Tomorrow":
                selectedDay = 1;
                break;
            case "2 Days Back":
                selectedDay = -2;
                break;
            case "3 Days Back":
                selectedDay = -3;
                break;
            case "4 Days Back":
                selectedDay = -4;
                break;
            case "5 Days Back":
                selectedDay = -5;
                break;

            default:
                selectedDay = 0;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.spinner:
                trainNumberField.clearFocus();
                break;
        }
        // Returning false leaves the touch unconsumed, so the spinner still opens normally.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Dismisses before dropping the dialog so it cannot outlive the view. The presenter is
        // then released so it stops reporting to this fragment.
        dismissProgress();
        progressDialog = null;
        presenter.release();
        super.onDestroyView();
    }
}
