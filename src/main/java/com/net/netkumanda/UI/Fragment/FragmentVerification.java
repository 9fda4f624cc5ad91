/*
 * Runs the second login step. The fragment takes its Subscriber from its arguments and starts a
 * two-minute countdown on the progress bar when its view is built. It compares the typed key
 * locally before asking the Subscriber to verify the session. The reply arrives through EventBus
 * from another thread and is handled on the main thread: success stores the subscriber and opens
 * MainActivity in a fresh task, and failure shows the status in a dialog. When the countdown ends,
 * Back is pressed on the activity, and the countdown is cancelled when the view goes.
 */
package com.net.netkumanda.UI.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.net.netkumanda.Model.EventBusString;
import com.net.netkumanda.Model.Subscriber;
import com.net.netkumanda.R;
import com.net.netkumanda.UI.Activity.MainActivity;
import com.net.netkumanda.Util.ApplicationUtils;
import com.net.netkumanda.Util.Constants;
import com.net.netkumanda.Util.SharedPreferencesUtil;
import com.net.netkumanda.Util.VerificationCountDownTimer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Verification step: the key that came by SMS, sent while the progress bar counts down. When time
 * runs out the login form comes back, as Back brings it. A verified subscriber is stored and the
 * main screen opens.
 */
public class FragmentVerification extends Fragment implements VerificationCountDownTimer.CounterListener {
    /**
     * Both the bar's maximum and the timer's length come from this value, so 120 s becomes 120000
     * ms for the timer.
     */
    private static final int VERIFICATION_SECONDS = 120;

    @BindView(R.id.etVerificationKey) EditText etVerificationKey;
    @BindView(R.id.pbVerification) ProgressBar pbVerification;

    private Subscriber mSubscriber;
    private VerificationCountDownTimer mCountDownTimer;

    private ApplicationUtils mApplicationUtils;

    /**
     * The framework recreates fragments through this empty constructor, so data must go through
     * newInstance's arguments to survive that.
     */
    public FragmentVerification() {
    }

    public static FragmentVerification newInstance(Subscriber subscriber) {
        FragmentVerification fragment = new FragmentVerification();
        Bundle args = new Bundle();
        // Stored under INTENT_SUBSCRIBER, the key that onCreate reads back.
        args.putParcelable(Constants.INTENT_SUBSCRIBER, subscriber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment is created through newInstance; otherwise mSubscriber stays
        // null, and both verify and onMessageEvent read it.
        if (getArguments() != null) {
            mSubscriber = getArguments().getParcelable(Constants.INTENT_SUBSCRIBER);
        }
        mApplicationUtils = new ApplicationUtils();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification, container, false);
        ButterKnife.bind(this, view);
        // The bar counts in seconds, the timer in milliseconds.
        pbVerification.setMax(VERIFICATION_SECONDS);
        pbVerification.setProgress(VERIFICATION_SECONDS);
        // The 1000L keeps the product in long arithmetic.
        mCountDownTimer = new VerificationCountDownTimer(VERIFICATION_SECONDS * 1000L, 1000, pbVerification, this);
        mCountDownTimer.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView starts its own timer, so it is stopped here when the view goes, for
        // example after Back.
        mCountDownTimer.cancel();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void counterFinished() {
        if (getActivity() != null) {
            // Takes the same path as a user pressing Back, which returns to the login form as
            // LoginTest's timeout case expects.
            getActivity().onBackPressed();
        }
    }

    /**
     * Every EventBusString arrives here, so only "verification" answers are read, on the main
     * thread.
     */
    @Subscribe
    public void onMessageEvent(EventBusString eventBusString) {
        if (getActivity() != null && eventBusString.getType().equals(Constants.EVENT_BUS_VERIFICATION)) {
            getActivity().runOnUiThread(() -> {
                String status = mSubscriber.parseVerificationStatusJson(eventBusString.getResponse());
                if (status.equals(Constants.MESSAGE_SUCCESS)) {
                    // The token and device data are parsed into the subscriber before it is saved,
                    // so the stored copy carries them.
                    mSubscriber.parseTokenIdJson(eventBusString.getResponse());
                    mSubscriber.parseVerificationJson(eventBusString.getResponse());
                    new SharedPreferencesUtil(getActivity()).setSubscriber(mSubscriber);
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    // Clearing the task removes LoginActivity, so Back from the main screen does
                    // not lead back here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    mApplicationUtils.createErrorAlertDialog(getString(R.string.header_error), status, getActivity());
                }
            });
        }
    }

    @OnClick(R.id.btnVerification)
    void verify() {
        mApplicationUtils.closeKeyboard(getActivity());
        // Compared with the key from the login answer; a mismatch shows a field error and sends
        // nothing, and a null key never matches because String.equals(null) is false.
        if (!etVerificationKey.getText().toString().equals(mSubscriber.getSmsKey())) {
            etVerificationKey.setError(getString(R.string.error_sms_key));
        } else {
            mSubscriber.verificationSession();
        }
    }
}
