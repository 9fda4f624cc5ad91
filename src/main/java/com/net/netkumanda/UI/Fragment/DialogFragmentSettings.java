/*
 * Shows a full-screen, slide-animated settings dialog with the subscriber's two numbers, the
 * stored action timeline and a logout entry. The subscriber comes in through the newInstance
 * arguments. onCreateView binds the views, and setView formats the numbers and chooses between the
 * timeline list and an empty-state message. Ending the session asks for confirmation when an
 * activity is available. It then deletes the stored subscriber and timeline and restarts at
 * LoginActivity in a fresh task.
 */
package com.net.netkumanda.UI.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.net.netkumanda.Adapter.TimeLineAdapter;
import com.net.netkumanda.Model.Subscriber;
import com.net.netkumanda.Model.TimeLine;
import com.net.netkumanda.R;
import com.net.netkumanda.UI.Activity.LoginActivity;
import com.net.netkumanda.Util.Constants;
import com.net.netkumanda.Util.SharedPreferencesUtil;

import java.util.List;

public class DialogFragmentSettings extends DialogFragment {
    @BindView(R.id.tvSettingsSubscriberNumber) TextView tvSettingsSubscriberNumber;
    @BindView(R.id.tvSettingsPhoneNumber) TextView tvSettingsPhoneNumber;
    @BindView(R.id.rvSettings) RecyclerView rvSettings;
    @BindView(R.id.viewSettingsEmpty)View viewSettingsEmpty;

    /**
     * Set only from the arguments; setView dereferences it unchecked, so the dialog must come from
     * newInstance.
     */
    private Subscriber mSubscriber;

    private SharedPreferencesUtil mSharedPreferencesUtil;

    public DialogFragmentSettings() {
    }

    public static DialogFragmentSettings newInstance(Subscriber subscriber) {
        DialogFragmentSettings fragment = new DialogFragmentSettings();
        Bundle args = new Bundle();
        args.putParcelable(Constants.INTENT_SUBSCRIBER,subscriber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSubscriber = getArguments().getParcelable(Constants.INTENT_SUBSCRIBER);
        }
        // Used by setView to read the timeline and by endSessionAndStartLogin to delete stored
        // data.
        mSharedPreferencesUtil = new SharedPreferencesUtil(getContext());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null){
            dialog.getWindow().setWindowAnimations(R.style.dialog_animation_slide);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null){
            // Must run before DialogFragment sets the dialog's content, which happens after this
            // method returns.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_fragment_settings, container, false);
        ButterKnife.bind(this,view);
        // Needs the bound fields, so it must follow ButterKnife.bind.
        setView();
        return view;
    }

    @Override
    public void onResume() {
        // Resizes the dialog window to fill the screen on every resume.
        if (getDialog() != null && getDialog().getWindow() != null){
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
        super.onResume();
    }

    @OnClick(R.id.ivSettingsClose)
    void closeDialog(){
        if(getDialog() != null){
            getDialog().cancel();
        }
    }

    @OnClick(R.id.tvSettingsEndSession)
    void endSession(){
        // Without an activity there is nothing to host the confirmation dialog, so the session
        // ends at once without asking.
        if (getActivity() != null) {
            createLogoutAlertDialog(getActivity());
        } else {
            endSessionAndStartLogin();
        }
    }

    private void createLogoutAlertDialog(Activity activity) {
        // Inflated with a null parent because AlertDialog places the view in its own container
        // through setView.
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_logout, null);
        Button btnClose = view.findViewById(R.id.btnAlertDialogLogoutClose);
        Button btnCancel = view.findViewById(R.id.btnAlertDialogLogoutCancel);
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();
        if (alertDialog.getWindow() != null) {
            // A transparent window background lets the custom layout's own background show instead
            // of the default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
        // The cancel button only dismisses. The btnAlertDialogLogoutClose button dismisses and
        // then ends the session.
        btnCancel.setOnClickListener(v -> alertDialog.cancel());
        btnClose.setOnClickListener(v -> {
            alertDialog.cancel();
            endSessionAndStartLogin();
        });
    }

    private void endSessionAndStartLogin() {
        // Stored data is removed before LoginActivity starts. NEW_TASK with CLEAR_TASK clears
        // every activity in the current task, so back navigation cannot return to the logged-in
        // screens.
        mSharedPreferencesUtil.deleteSubscriber();
        mSharedPreferencesUtil.deleteTimeLine();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void setView() {
        // The subscriber number gets a "+90 " prefix and the phone number a leading 0. For
        // example, 1234567890 shows as "+90 123 456 7890" and "0123 456 7890".
        String subscriberNumber = "+90 " + formatNumber(mSubscriber.getSubscriberNumber());
        String phoneNumber = "0" + formatNumber(mSubscriber.getPhoneNumber());
        tvSettingsSubscriberNumber.setText(subscriberNumber);
        tvSettingsPhoneNumber.setText(phoneNumber);
        List<TimeLine> timeLineList = mSharedPreferencesUtil.getTimeLine();
        // A null list and an empty list both lead to the empty state.
        if (timeLineList != null && timeLineList.size() != 0) {
            setRecyclerView(timeLineList);
        } else {
            setEmptyView();
        }
    }

    private void setRecyclerView(List<TimeLine> timeLines) {
        viewSettingsEmpty.setVisibility(View.GONE);
        rvSettings.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are installed on each call. setHasFixedSize(true) tells
        // the RecyclerView that adapter changes do not alter its own size.
        rvSettings.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSettings.setHasFixedSize(true);
        TimeLineAdapter myAdapter = new TimeLineAdapter(getContext(), timeLines);
        rvSettings.setAdapter(myAdapter);
    }

    private void setEmptyView() {
        viewSettingsEmpty.setVisibility(View.VISIBLE);
        rvSettings.setVisibility(View.GONE);
        // The message view lives inside the empty-state layout, so it is looked up there instead
        // of being bound.
        TextView tvMessage = viewSettingsEmpty.findViewById(R.id.tvEmptyViewMessage);
        tvMessage.setText(getString(R.string.empty_time_line));
    }

    /**
     * Splits the first ten characters into 3-3-4 groups, so "1234567890" becomes "123 456 7890".
     * Characters after the tenth are dropped, and a string shorter than ten throws
     * StringIndexOutOfBoundsException.
     */
    private String formatNumber(String number){
        return number.substring(0,3) + " " + number.substring(3,6) + " " + number.substring(6,10);
    }
}
